/*
 * Loads an HTML string as UTF-8 text/html, resolving relative links against baseUrl, on the
 * container's queue after the view exists.
 */
package com.solsatra.glads;

class LoadHtmlStringTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final String baseUrl;
	final String html;

    LoadHtmlStringTask(AndroidWebView aw, String baseUrl, String html) {
    	androidWebView = aw;
    	this.baseUrl = baseUrl;
    	this.html = html;
    }

    @Override
    public void run() {
	    androidWebView.webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8",null);
    }
}
