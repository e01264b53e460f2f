package com.solsatra.glads;

import android.os.Build;

public class MoatSDK {
	public static void OnCreateWebView(Object arg) {		
		if (Build.VERSION.SDK_INT >= 15) {
			GLAdsV2.parentView.post(new MoatTrackerTask(arg));
		}
	}
}
