/*
 * Shows or hides the web view on the container's queue; hiding uses GONE, so the view takes no
 * layout space.
 */
package com.solsatra.glads;

import android.view.View;

class SetVisibleTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final boolean visible;

    SetVisibleTask(AndroidWebView aw, boolean visible) {
    	androidWebView = aw;
    	this.visible = visible;
    }

    @Override
    public void run() {
    	androidWebView.webView.setVisibility( (visible) ? View.VISIBLE : View.GONE );
    }
}
