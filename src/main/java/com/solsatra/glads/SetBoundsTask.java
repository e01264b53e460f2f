/*
 * Moves and resizes the web view with the params that GetLayoutParams builds for the container's
 * type.
 */
package com.solsatra.glads;

class SetBoundsTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final int x,y,width,height;

    SetBoundsTask(AndroidWebView aw, int x, int y, int width, int height) {
    	androidWebView = aw;
    	this.x = x;
    	this.y = y;
    	this.width = width;
    	this.height = height;
    }

    @Override
    public void run() {
    	androidWebView.webView.setLayoutParams( androidWebView.GetLayoutParams(x, y, width, height) );
    }
}
