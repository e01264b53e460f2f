package com.moat.analytics.mobile.glft;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Stand-in for the Moat SDK's tracker of one web ad: it keeps its activity and view, and the last
 * tracker that started, for a run to see.
 */
public class WebAdTracker
{
	public static WebAdTracker lastTracking = null;

	public final Activity activity;
	public final WebView webView;

	WebAdTracker(Activity activity, WebView webView)
	{
		this.activity = activity;
		this.webView = webView;
	}

	public boolean track()
	{
		lastTracking = this;
		return true;
	}
}
