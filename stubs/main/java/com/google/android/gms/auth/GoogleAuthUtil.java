package com.google.android.gms.auth;

import android.content.Context;

/**
 * Stand-in for Google Play services' GoogleAuthUtil: Google sign-in is not rebuilt. It keeps the
 * last token that it was told to invalidate.
 */
public final class GoogleAuthUtil
{
	public static String invalidatedToken = null;

	public static void invalidateToken(Context context, String token)
	{
		invalidatedToken = token;
	}
}
