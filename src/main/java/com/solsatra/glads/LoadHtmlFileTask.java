/*
 * Runnable that makes the wrapped view load a local file, turning the stored path into a file URL.
 */
package com.solsatra.glads;

class LoadHtmlFileTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final String path;

    LoadHtmlFileTask(AndroidWebView aw, String path) {
    	androidWebView = aw;
    	this.path = path;
    }

    @Override
    public void run() {
	    androidWebView.webView.loadUrl("file://" + path);
    }
}
