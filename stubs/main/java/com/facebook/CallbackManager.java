package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's CallbackManager: Facebook sign-in is not rebuilt. It keeps the
 * last activity result that it was handed (request code, result code), for a run to see.
 */
public class CallbackManager
{
	public static int[] lastResult = null;

	/**
	 * Void here, unlike the SDK's version, which returns a boolean.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		lastResult = new int[] { requestCode, resultCode };
	}

	public static class Factory
	{
		public static CallbackManager create()
		{
			return new CallbackManager();
		}
	}
}
