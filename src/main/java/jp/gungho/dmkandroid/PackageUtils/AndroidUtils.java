/*
 * Static state shared across the game's Android code: the user-music flag and the orientation
 * saved by GameActivity.onCreate.
 */
package jp.gungho.dmkandroid.PackageUtils;

import android.content.pm.ActivityInfo;

import jp.gungho.dmkandroid.GameActivity;

/**
 * The game's state on the Android side.
 */
public class AndroidUtils {
	
	public static boolean userMusicPaused = false;
	
	/** The orientation that the game activity asked for when it started. */
	public static int gameOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	
	/** true puts back the game's orientation, after a full-screen ad asked for another. */
	public static void SetOrientation(boolean restoreGameOrientation) {
		// false leaves the current orientation request untouched.
		if (restoreGameOrientation) {
			GameActivity.instance.setRequestedOrientation(gameOrientation);
		}
	}
}
