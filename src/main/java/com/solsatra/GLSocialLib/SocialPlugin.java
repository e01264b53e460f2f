/*
 * Passes plugin lifecycle events and activity results to a Facebook library and a game API
 * library. Both libraries are created in onPluginStart, and their fields stay null until then.
 * That means onPluginStart must run before any pause, resume or activity-result callback reaches
 * this class. Pause and pre-resume go only to the Facebook library, while post-resume goes only to
 * the game API library.
 */
package com.solsatra.GLSocialLib;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.GLSocialLib.GameAPI.GameAPIAndroidGLSocialLib;
import com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib;

import jp.gungho.dmkandroid.PackageUtils.PluginSystem;

public class SocialPlugin implements PluginSystem.PluginEventReceiver
{
	public SocialPlugin() {}
	
	private FacebookAndroidGLSocialLib facebookLib = null;
	private GameAPIAndroidGLSocialLib gameApiLib = null;

	@Override
	public void onPostNativePause()
	{	

	}

	@Override
	public void onPreNativePause()
	{ 
	    	facebookLib.onPause();	
	}

	@Override
	public void onPreNativeResume()
	{
		facebookLib.onResume();
	}

	@Override
	public void onPostNativeResume()
	{
		gameApiLib.onResume();
	}

	@Override
	public void onPluginStart(Activity ctx, ViewGroup view)
	{
	    	facebookLib = new FacebookAndroidGLSocialLib(ctx, ctx,view);
	    	gameApiLib = new GameAPIAndroidGLSocialLib(ctx,view);
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Defaults to handled, and is cleared only when neither library claims the request code,
		// so the caller knows the result was not consumed here.
		boolean result = true;
		if(requestCode == 64206 || requestCode == 64207 || requestCode == FacebookAndroidGLSocialLib.GetDialogRequestCode())
		{	
		    facebookLib.onActivityResult(requestCode, resultCode, data);
		}
		else if(requestCode == 9001 || requestCode == 1001 || requestCode == 1002 || requestCode == 1004 || requestCode == 1005) 
		{
		    gameApiLib.onActivityResult(requestCode, resultCode, data);
		}
		else{
				result = false;
		}
			
		return result;
	}
	
}
