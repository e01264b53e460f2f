/*
 * Reads the active network's type through the game activity's ConnectivityManager.
 */
package jp.gungho.dmkandroid.GLUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jp.gungho.dmkandroid.GameActivity;

public class SUtils {
	
	/** The active network's type (ConnectivityManager.TYPE_WIFI is 1), or -1 with none. */
	public static int CheckConnectionType() {
		ConnectivityManager manager = (ConnectivityManager)GameActivity.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, so info is checked before
		// getType is called.
		return (info == null) ? -1 : info.getType();
	}
}
