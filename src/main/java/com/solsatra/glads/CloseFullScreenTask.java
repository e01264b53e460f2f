/*
 * Posted by DismissFullScreen so that CloseFullScreen runs on the container's queue.
 */
package com.solsatra.glads;

class CloseFullScreenTask implements Runnable {
	
	final AndroidWebView androidWebView;

    CloseFullScreenTask(AndroidWebView aw) {
    	androidWebView = aw;
    }

    @Override
    public void run() {
    	androidWebView.CloseFullScreen();
    }
}
