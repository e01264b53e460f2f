/*
 * Static lookups that all reach the system through GameActivity.instance, so they need
 * GameActivity.onCreate to have run. Telephony values come straight from TelephonyManager and the
 * Android id from secure settings. The advertising values come from Play services, with a fallback
 * on any failure. The vendor id lives in app-private preferences.
 */
package jp.gungho.dmkandroid.GLUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

import jp.gungho.dmkandroid.GameActivity;

/**
 * The identifiers of this device and of its network.
 */
public class Device {
	
	static TelephonyManager Telephony() {
		return (TelephonyManager)GameActivity.instance.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	public static String getAndroidId() {
		return Settings.Secure.getString(GameActivity.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	public static String getDeviceId() {
		return Telephony().getDeviceId();
	}
	
	public static String getNetworkCountryIso() {
		return Telephony().getNetworkCountryIso();
	}
	
	public static String getNetworkOperator() {
		return Telephony().getNetworkOperator();
	}
	
	public static String getGoogleAdId() {
		try {
			return AdvertisingIdClient.getAdvertisingIdInfo(GameActivity.instance).getId();
		} catch (Exception e) {
			// Any failure of the lookup gives an empty id instead of an exception.
			return "";
		}
	}
	
	/** true when the user limits ad tracking. */
	public static boolean getGoogleAdIdStatus() {
		try {
			return AdvertisingIdClient.getAdvertisingIdInfo(GameActivity.instance).isLimitAdTrackingEnabled();
		} catch (Exception e) {
			// A failed lookup reports tracking as limited, the stricter of the two answers.
			return true;
		}
	}
	
	/** An id for this vendor's apps on this device: made once, then kept. */
	public static String getHDIDFV() {
		SharedPreferences preferences = GameActivity.instance.getSharedPreferences("GLUtils", Context.MODE_PRIVATE);
		String id = preferences.getString("HDIDFV", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is stored before it is returned; later calls
			// read it back until the app's data is cleared.
			preferences.edit().putString("HDIDFV", id).commit();
		}
		return id;
	}
}
