/*
 * Loads the given URL in the owner's web view once the container's queue reaches this task.
 */
package com.solsatra.glads;

class LoadUrlTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final String url;

    LoadUrlTask(AndroidWebView aw, String url) {
    	this.androidWebView = aw;
    	this.url = url;
    }

    @Override
    public void run() {
    	androidWebView.webView.loadUrl(url);
    }
}
