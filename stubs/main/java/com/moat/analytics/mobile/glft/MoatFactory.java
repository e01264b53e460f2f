package com.moat.analytics.mobile.glft;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Stand-in for the Moat analytics SDK's factory: ad measurement is not rebuilt, and nothing is
 * sent anywhere.
 */
public class MoatFactory
{
	final Activity activity;

	MoatFactory(Activity activity)
	{
		this.activity = activity;
	}

	public static MoatFactory create(Activity activity)
	{
		return new MoatFactory(activity);
	}

	public WebAdTracker createWebAdTracker(WebView webView)
	{
		return new WebAdTracker(activity, webView);
	}
}
