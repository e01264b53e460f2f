/*
 * Handles window requests and permission prompts from the main web view. When script opens a
 * window, the request goes either to the modal web view, with the parameters captured by
 * AndroidWebViewClient, or to a new popup web view whose first page start PopupWebViewClient
 * reports. Returning true tells the platform the request is being handled.
 */
package com.solsatra.glads;

import android.os.Message;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewChromeClient extends WebChromeClient {
	
	AndroidWebView androidWebView;

    WebViewChromeClient(AndroidWebView aw) {
    	androidWebView = aw;
    }
    
    private void handleModalWindow(Message msg) {
    	try {
        	AndroidDevice.LaunchModalWebView(androidWebView.modalWebviewParams, msg);
        	// The modal path has no URL to report, so a placeholder is passed; any exception from
        	// either call is dropped.
        	androidWebView.OnCreateWindow(androidWebView.GetTime(), "ignored");
        } catch (Exception ex) {}
    }

    private void openNewWindow(WebView view, Message resultMsg) {
        long timestamp = androidWebView.GetTime();
        WebView popupWebView = new WebView(view.getContext()); 			
        popupWebView.getSettings().setJavaScriptEnabled(true);
        popupWebView.setWebViewClient(new PopupWebViewClient(this, timestamp));
        // The platform waits for the popup view, which is handed over through this transport;
        // sendToTarget completes the request.
        WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
        transport.setWebView(popupWebView);
        resultMsg.sendToTarget();
    }
    
    public void onCloseWindow(WebView window) { 
        super.onCloseWindow(window);
    }

    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
    	if (androidWebView.openWithModalWebview) {
    		handleModalWindow(resultMsg);
    	} else {
    		openNewWindow(view, resultMsg);
    	}
        return true;
    }
    
    public void onPermissionRequest(PermissionRequest request) {
    	// Grants only the protected media id, and only that resource, as soon as it is found; a
    	// request without it is denied outright.
    	for (String resource : request.getResources()) {
    		if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
    			request.grant(new String[] { resource });
    			return;
    		}
    	}
    	request.deny();
    }
}
