/*
 * Ties the Facebook SDK to the game's life. Activity results go to a CallbackManager made with
 * each instance. Resume and pause report the app as active or inactive to AppEventsLogger, through
 * the context given at construction.
 */
package com.solsatra.GLSocialLib.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;

/**
 * The Facebook side of the social library.
 */
public class FacebookAndroidGLSocialLib
{
	/** The request code of Facebook dialogs; the SDK's own login and share use 64206 and 64207. */
	private static final int DIALOG_REQUEST_CODE = 64210;

	private final Context mContext;
	private final CallbackManager mCallbackManager = CallbackManager.Factory.create();

	public FacebookAndroidGLSocialLib(Activity activity, Context context, ViewGroup view)
	{
		mContext = context;
	}

	/**
	 * Static, so the code can be read before any instance is built.
	 */
	public static int GetDialogRequestCode()
	{
		return DIALOG_REQUEST_CODE;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		mCallbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public void onResume()
	{
		AppEventsLogger.activateApp(mContext);
	}

	public void onPause()
	{
		AppEventsLogger.deactivateApp(mContext);
	}
}
