package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Play services' advertising-id client, an ad service that is not rebuilt:
 * one id per install, kept in SharedPreferences, and ad tracking not limited.
 */
public class AdvertisingIdClient
{
	/**
	 * There is no main-thread check here, whereas the Play services method throws
	 * IllegalStateException when called on the main thread.
	 */
	public static Info getAdvertisingIdInfo(Context context) throws IOException
	{
		SharedPreferences preferences = context.getSharedPreferences("AdvertisingIdClient", Context.MODE_PRIVATE);
		String id = preferences.getString("id", null);
		if (id == null)
		{
			id = UUID.randomUUID().toString();
			preferences.edit().putString("id", id).commit();
		}
		return new Info(id, false);
	}

	public static final class Info
	{
		private final String id;
		private final boolean limitAdTracking;

		Info(String id, boolean limitAdTracking)
		{
			this.id = id;
			this.limitAdTracking = limitAdTracking;
		}

		public String getId()
		{
			return id;
		}

		public boolean isLimitAdTrackingEnabled()
		{
			return limitAdTracking;
		}
	}
}
