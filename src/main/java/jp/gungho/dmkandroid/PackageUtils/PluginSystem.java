/*
 * GameActivity drives the order: onPluginStart in onCreate, the Pre and Post hooks around the
 * framework's pause and resume, and handleActivityResult before Activity's own handling.
 */
package jp.gungho.dmkandroid.PackageUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

/**
 * The game's plug-ins: each hears the game activity's life through a PluginEventReceiver.
 */
public class PluginSystem {
	
	public interface PluginEventReceiver {
		void onPluginStart(Activity ctx, ViewGroup view);
		
		void onPreNativePause();
		
		void onPostNativePause();
		
		void onPreNativeResume();
		
		void onPostNativeResume();
		
		/** Returns false when the result belongs to none of the plug-in's parts. */
		boolean handleActivityResult(int requestCode, int resultCode, Intent data);
	}
}
