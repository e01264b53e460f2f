/*
 * Tears down the web view. isReleased is set first so that no callback reaches the native side
 * afterwards. The clients are reset and a blank page is loaded before the view is removed,
 * destroyed and set to null.
 */
package com.solsatra.glads;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

class ReleaseTask implements Runnable {
	
	final AndroidWebView androidWebView;

    ReleaseTask(AndroidWebView aw) {
    	androidWebView = aw;
    }

    @Override
    public void run() {
    	androidWebView.isReleased = true;

		androidWebView.CloseFullScreen();
		androidWebView.webView.setWebViewClient(new WebViewClient());
		androidWebView.webView.setWebChromeClient(new WebChromeClient());
	    androidWebView.webView.loadUrl("about:blank");
		AndroidWebView.container.removeView(androidWebView.webView);
		androidWebView.webView.destroy();
		androidWebView.webView = null;
    }
}
