/*
 * Looks up the button that AddButtonTask stored under the image index and removes it from the web
 * view.
 */
package com.solsatra.glads;

import android.widget.ImageButton;

class RemoveButtonTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final int imageIndex;

    RemoveButtonTask(AndroidWebView aw, int imageIndex) {
    	androidWebView = aw;
    	this.imageIndex = imageIndex;
    }

    @Override
    public void run() {
		ImageButton button = (ImageButton)androidWebView.buttons.get(imageIndex);
		androidWebView.webView.removeView(button);
    }
}
