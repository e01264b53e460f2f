package com.integralads.avid.library.solsatra.session;

import android.content.Context;

/**
 * Stand-in for the AVID SDK's session manager: ad measurement is not rebuilt, and nothing is sent
 * anywhere.
 */
public class AvidAdSessionManager
{
	public static a startAvidVideoAdSession(Context context, g sessionContext)
	{
		return new a(context, sessionContext, true);
	}

	public static a startAvidDisplayAdSession(Context context, g sessionContext)
	{
		return new a(context, sessionContext, false);
	}
}
