/*
 * Shows the owner's web view full screen on the container's queue. The flag is set first so that
 * CloseFullScreen will undo it. The view is sized to fill its parent and handed to TopLayer, the
 * requested orientation is locked, and the view is made visible last.
 */
package com.solsatra.glads;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import jp.gungho.dmkandroid.GLUtils.TopLayer;

class PresentFullScreenTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final int orientation;

    PresentFullScreenTask(AndroidWebView aw, int orientation) {
    	androidWebView = aw;
    	this.orientation = orientation;
    }

    @Override
    public void run() {
    	androidWebView.isPresentingFullScreen = true;
			
		androidWebView.webView.setLayoutParams( new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT) );
		TopLayer.Present(androidWebView.webView);
		
		// Orientation 2 locks sensor landscape and 1 locks sensor portrait; any other value leaves
		// the activity's orientation unchanged.
		if (orientation == 2) {
			((Activity)AndroidWebView.container.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else if (orientation == 1) {
			((Activity)AndroidWebView.container.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		
		androidWebView.webView.setVisibility(View.VISIBLE);
    }
}
