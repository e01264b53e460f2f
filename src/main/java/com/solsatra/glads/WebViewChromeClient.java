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
        	androidWebView.OnCreateWindow(androidWebView.GetTime(), "ignored");
        } catch (Exception ex) {}
    }

    private void openNewWindow(WebView paramWebView, Message paramMessage) {
        long timestamp = androidWebView.GetTime();
        WebView localWebView = new WebView(paramWebView.getContext()); 			
        localWebView.getSettings().setJavaScriptEnabled(true);
        localWebView.setWebViewClient(new PopupWebViewClient(this, timestamp));
        WebView.WebViewTransport localWebViewTransport = (WebView.WebViewTransport)paramMessage.obj;
        localWebViewTransport.setWebView(localWebView);
        paramMessage.sendToTarget();
    }
    
    public void onCloseWindow(WebView paramWebView) { 
        super.onCloseWindow(paramWebView);
    }

    public boolean onCreateWindow(WebView paramWebView, boolean paramBoolean1, boolean paramBoolean2, Message paramMessage) {
    	if (androidWebView.openWithModalWebview) {
    		handleModalWindow(paramMessage);
    	} else {
    		openNewWindow(paramWebView, paramMessage);
    	}
        return true;
    }
    
    public void onPermissionRequest(PermissionRequest request) {
    	for (String resource : request.getResources()) {
    		if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
    			request.grant(new String[] { resource });
    			return;
    		}
    	}
    	request.deny();
    }
}
