/*
 * Makes a RelativeLayout the whole content view and hands it to GLAdsV2 and to the social plug-in
 * at creation. Pause and resume wrap the framework call between the plug-in's pre and post hooks.
 * Activity results reach Activity only when the plug-in declines them.
 */
package jp.gungho.dmkandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.solsatra.GLSocialLib.SocialPlugin;
import com.solsatra.glads.GLAdsV2;

import jp.gungho.dmkandroid.PackageUtils.AndroidUtils;
import jp.gungho.dmkandroid.PackageUtils.PluginSystem;

/**
 * The game's activity. It hands itself and its view to the ad library and starts the social
 * plug-in; the native engine then drives them. The game's utilities reach it through instance.
 */
public class GameActivity extends Activity {
	
	public static GameActivity instance = null;
	
	final PluginSystem.PluginEventReceiver socialPlugin = new SocialPlugin();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, because the helper classes reach the activity only through instance.
		instance = this;
		// Saved before any ad can change it, so that AndroidUtils.SetOrientation(true) can restore
		// it.
		AndroidUtils.gameOrientation = getRequestedOrientation();
		
		RelativeLayout layout = new RelativeLayout(this);
		setContentView(layout);
		GLAdsV2.SetActivity(this);
		GLAdsV2.SetParentView(layout);
		socialPlugin.onPluginStart(this, layout);
	}
	
	@Override
	protected void onPause() {
		socialPlugin.onPreNativePause();
		super.onPause();
		socialPlugin.onPostNativePause();
	}
	
	@Override
	protected void onResume() {
		socialPlugin.onPreNativeResume();
		super.onResume();
		socialPlugin.onPostNativeResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!socialPlugin.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
