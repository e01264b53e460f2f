/*
 * Posts Moat tracking for a web view owner only on API 15 and later; on older devices it does
 * nothing.
 */
package com.solsatra.glads;

import android.os.Build;

public class MoatSDK {
	public static void OnCreateWebView(Object arg) {		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			GLAdsV2.parentView.post(new MoatTrackerTask(arg));
		}
	}
}
