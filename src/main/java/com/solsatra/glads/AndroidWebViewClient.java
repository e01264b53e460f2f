/*
 * Forwards page-load results to the AndroidWebView owner and filters navigation. Finished loads
 * and errors call OnFinishLoad and OnFailedLoad, which reach the native side unless the owner has
 * been released.
 */
package com.solsatra.glads;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AndroidWebViewClient extends WebViewClient {
	
	AndroidWebView androidWebView;
	
	AndroidWebViewClient(AndroidWebView aw) {
		androidWebView = aw;
	}
		
    public void onPageFinished(WebView view, String url) {
    	super.onPageFinished(view, url);
    	androidWebView.OnFinishLoad();
    }
	
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	super.onPageStarted(view, url, favicon);
    }
    
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    	super.onReceivedError(view, errorCode, description, failingUrl);
    	androidWebView.OnFailedLoad();
    }
    
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    	super.onReceivedSslError(view, handler, error);
    }
	
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	// URLs with this prefix carry the parameters for the modal web view
    	if (url.startsWith("mwvparams:")) {
    		// Everything after the prefix is kept for the modal web view, so mwvparams:{"a":1}
    		// stores {"a":1}; returning true keeps the web view from navigating there.
    		androidWebView.modalWebviewParams = url.replace("mwvparams:", ""); 
    		return true;
    	} else if (!androidWebView.ShouldOpenURL(url)) {
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
