/*
 * Reports a click to the native side with the owner's parent handle and the view id, which
 * AddButtonTask set to the image index.
 */
package com.solsatra.glads;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
	
	final AddButtonTask task;

    ButtonClickListener( AddButtonTask task ) {
    	this.task = task;
    }

    @Override
    public void onClick(View v) {
    	AndroidWebView.NativeButtonClicked(task.androidWebView.parent, v.getId());
    }
}
