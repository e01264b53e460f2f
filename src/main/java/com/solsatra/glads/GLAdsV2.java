/*
 * Holds the shared activity and parent view. SetParentView must run before any AndroidWebView is
 * built.
 */
package com.solsatra.glads;

import android.app.Activity;
import android.view.ViewGroup;

public class GLAdsV2 {
	static Activity activity = null;
	static ViewGroup parentView = null;
	
	public static void SetActivity(Activity _activity) {
		activity = _activity;
	}
	
	public static void SetParentView(ViewGroup _parentView) {
		parentView = _parentView;
		AndroidDevice.SetContainer(parentView);
		AndroidWebView.SetContainer(parentView);
	}
}
