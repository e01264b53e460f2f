/*
 * Catches the first page start in a popup. Its URL and the creation timestamp go to the owner's
 * OnCreateWindow, and then the popup view is destroyed, so it never shows the page.
 */
package com.solsatra.glads;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PopupWebViewClient extends WebViewClient {
	
    final long timestamp;
    final WebViewChromeClient chromeClient;

    PopupWebViewClient(WebViewChromeClient parent, long timestamp) {
    	chromeClient = parent;
        this.timestamp = timestamp;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        chromeClient.androidWebView.OnCreateWindow(timestamp, url);
        view.destroy();
    }
}
