/*
 * Pauses the owner's web view through WebView.onPause on the container's queue.
 */
package com.solsatra.glads;

class PauseTask implements Runnable {
	
	final AndroidWebView androidWebView;

    PauseTask(AndroidWebView aw) {
    	androidWebView = aw;
    }

    @Override
    public void run() {
    	androidWebView.webView.onPause();
    }
}
