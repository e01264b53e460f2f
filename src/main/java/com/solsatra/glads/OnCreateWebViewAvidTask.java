/*
 * Passes the owner's web view and the activity to the session stored by StartAvidSessionTask; the
 * argument must be an AndroidWebView.
 */
package com.solsatra.glads;

import android.webkit.WebView;

final class OnCreateWebViewAvidTask implements Runnable {
	
	final Object webViewObject;

    OnCreateWebViewAvidTask(Object o) {
    	webViewObject = o;
    }

    public void run() {
        WebView webview = ((AndroidWebView)webViewObject).GetWebView();
        AvidSDK.avidSession.a(webview, GLAdsV2.activity);
    }
}
