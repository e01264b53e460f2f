package com.solsatra.glads;

import android.view.View;

class SetVisibleTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final boolean visible;

    SetVisibleTask(AndroidWebView _this, boolean visible) {
    	androidWebView = _this;
    	this.visible = visible;
    }

    @Override
    public void run() {
    	androidWebView.webView.setVisibility( (visible) ? View.VISIBLE : View.GONE );
    }
}
