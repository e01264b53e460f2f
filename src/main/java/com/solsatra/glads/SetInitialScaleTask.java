/*
 * Sets the web view's initial scale on the container's queue, after CreateWebViewTask has built
 * the view.
 */
package com.solsatra.glads;

class SetInitialScaleTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final int scale;

    SetInitialScaleTask(AndroidWebView aw, int scale) {
    	this.androidWebView = aw;
    	this.scale = scale;
    }

    @Override
    public void run() {
    	androidWebView.webView.setInitialScale(scale);
    }
}
