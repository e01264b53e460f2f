/*
 * Keeps the newest instance in s_instance, along with the activity it was built with.
 * onActivityResult only stores the codes and raises a flag. onResume then reports that result to
 * native code once and clears the flag. Results therefore reach native code on resume rather than
 * when they arrive, and a second result before a resume overwrites the first.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

/**
 * The GameAPI side of the social library. The outcome of a GameAPI activity is kept until the
 * game resumes, and is then handed to the native engine.
 */
public class GameAPIAndroidGLSocialLib
{
	public static GameAPIAndroidGLSocialLib s_instance = null;

	private final Activity mActivity;
	private boolean mHasResult = false;
	private int mRequestCode;
	private int mResultCode;

	public GameAPIAndroidGLSocialLib(Activity activity, ViewGroup view)
	{
		mActivity = activity;
		s_instance = this;
	}

	public Activity getGameActivity()
	{
		return mActivity;
	}

	public static native void nativeGameAPICompleteWithData(String data, boolean flag, String extra);

	public static native void nativeGameAPIDidNotComplete(String message);

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		mRequestCode = requestCode;
		mResultCode = resultCode;
		mHasResult = true;
	}

	/** Called once the native side has resumed. */
	public void onResume()
	{
		if (mHasResult)
		{
			mHasResult = false;
			// Example: request 5 with RESULT_OK sends the text 5, while RESULT_CANCELED sends a
			// failure message naming 5 and 0.
			if (mResultCode == Activity.RESULT_OK)
			{
				nativeGameAPICompleteWithData(Integer.toString(mRequestCode), false, null);
			}
			else
			{
				nativeGameAPIDidNotComplete("Request " + mRequestCode + " ended with result " + mResultCode);
			}
		}
	}
}
