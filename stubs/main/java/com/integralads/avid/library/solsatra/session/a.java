package com.integralads.avid.library.solsatra.session;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for an AVID SDK ad session (named a there): it keeps what it is given, and whether it
 * has ended, for a run to see.
 */
public class a
{
	public final Context context;
	public final g sessionContext;
	public final boolean video;
	public WebView adView = null;
	public Activity activity = null;
	public boolean ended = false;

	a(Context context, g sessionContext, boolean video)
	{
		this.context = context;
		this.sessionContext = sessionContext;
		this.video = video;
	}

	/** Registers the ad's view. */
	public void a(WebView adView, Activity activity)
	{
		this.adView = adView;
		this.activity = activity;
	}

	/** Ends the session. */
	public void b()
	{
		ended = true;
	}
}
