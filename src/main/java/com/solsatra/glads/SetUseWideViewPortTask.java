/*
 * Applies the wide viewport flag to the web view's settings on the container's queue, in order
 * with the other posted tasks.
 */
package com.solsatra.glads;

class SetUseWideViewPortTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final boolean useWideViewPort;

    SetUseWideViewPortTask(AndroidWebView aw, boolean useWideViewPort) {
    	androidWebView = aw;
    	this.useWideViewPort = useWideViewPort;
    }

    @Override
    public void run() {
    	androidWebView.webView.getSettings().setUseWideViewPort(useWideViewPort);
    }
}
