package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's app-events logger: nothing is sent anywhere. It keeps whether
 * the app was last said to be active.
 */
public class AppEventsLogger
{
	public static boolean appActive = false;

	public static void activateApp(Context context)
	{
		appActive = true;
	}

	public static void deactivateApp(Context context)
	{
		appActive = false;
	}
}
