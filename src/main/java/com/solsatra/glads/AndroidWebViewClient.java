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
		
    public void onPageFinished(WebView View, String URL) {
    	super.onPageFinished(View, URL);
    	androidWebView.OnFinishLoad();
    	return;
    }
	
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	super.onPageStarted(view, url, favicon);
    	return;
    }
    
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    	super.onReceivedError(view, errorCode, description, failingUrl);
    	androidWebView.OnFailedLoad();
    	return;
    }
    
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    	super.onReceivedSslError(view, handler, error);
    	return;
    }
	
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
    	// URLs with this prefix carry the parameters for the modal web view
    	if (paramString.startsWith(new String("mwvparams:"))) {
    		androidWebView.modalWebviewParams = paramString.replace( new String("mwvparams:"), ""); 
    		return true;
    	} else if (!androidWebView.ShouldOpenURL(paramString)) {
            return true;
        } else {
            return super.shouldOverrideUrlLoading(paramWebView, paramString);
        }
    }
}
