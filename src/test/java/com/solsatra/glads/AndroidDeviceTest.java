/*
 * Exercises AndroidDevice's static helpers on a Robolectric GameActivity, setting facts through
 * shadows and checking what the helpers derive. The areas covered are files under the cache
 * directory, screenshots, and device and network identifiers. They also include display, sound and
 * memory figures, orientation and connection type, plus launches of the browser, the modal web
 * view and music commands. NativeEngine.calls is cleared after setup, so each test's engine output
 * starts empty.
 */
package com.solsatra.glads;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.Surface;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import jp.gungho.dmkandroid.GameActivity;
import jp.gungho.dmkandroid.NativeEngine;
import jp.gungho.dmkandroid.PackageUtils.AndroidUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidDeviceTest {
	
	GameActivity game;
	
	@Before
	public void start() {
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		NativeEngine.calls.clear();
	}
	
	@Test
	public void managesFilesAndDirectories() throws Exception {
		String root = new File(game.getCacheDir(), "ads").getPath();
		// CreateDirectory builds the missing parents too, since the ads directory does not exist
		// yet.
		AndroidDevice.CreateDirectory(root + "/images/small");
		new FileOutputStream(root + "/index.html").close();
		// GetFiles lists only files, and GetChildDirectories lists only directories.
		assertArrayEquals(new String[] { "index.html" }, AndroidDevice.GetFiles(root));
		assertArrayEquals(new String[] { "images" }, AndroidDevice.GetChildDirectories(root));
		
		// RemoveFile leaves the non-empty images directory, which still holds small, and removes
		// only the file.
		AndroidDevice.RemoveFile(root + "/images");
		AndroidDevice.RemoveFile(root + "/index.html");
		assertArrayEquals(new String[] { "images" }, new File(root).list());
		// DeleteDirectory removes the whole tree, so the cache directory ends empty.
		AndroidDevice.DeleteDirectory(root);
		assertEquals(0, game.getCacheDir().list().length);
		// GetCachePath is the files directory, not getCacheDir.
		assertEquals(game.getFilesDir().getAbsolutePath(), AndroidDevice.GetCachePath());
	}
	
	@Test
	public void savesAScreenshotUnderDcimForTheMediaScanner() throws Exception {
		byte[] picture = { 1, 2, 3 };
		// The picture goes in as base64 text. The one broadcast asks the media scanner to scan the
		// saved file. That file lies directly in the public DCIM directory and holds the decoded
		// bytes.
		AndroidDevice.SaveScreenshot(Base64.encodeToString(picture, Base64.DEFAULT));
		Intent scan = shadowOf(game).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		File saved = new File(scan.getData().getPath());
		assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), saved.getParentFile());
		assertArrayEquals(picture, Files.readAllBytes(saved.toPath()));
	}
	
	@Test
	public void identifiersComeFromTheDeviceAndStay() {
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
		// getDeviceId needs READ_PHONE_STATE, so the permission is granted before the telephony
		// values are stubbed and read.
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager telephony = game.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setDeviceId("imei1");
		shadowOf(telephony).setNetworkCountryIso("jp");
		shadowOf(telephony).setNetworkOperator("44010");
		assertEquals(Arrays.asList("a1", "imei1", "jp", "44010"), Arrays.asList(AndroidDevice.GetAndroidID(), AndroidDevice.GetUniqueDeviceID(), AndroidDevice.GetNetworkCountryIso(), AndroidDevice.GetNetworkOperator()));
		
		// The vendor id is made once and then read back unchanged. The ad id is stable too and
		// differs from it. GetGoogleOptOut answers with the text false, not a boolean.
		String vendorId = AndroidDevice.GetHDIDFV();
		String adId = AndroidDevice.GetGoogleAdID();
		assertNotEquals(vendorId, adId);
		assertEquals(vendorId, AndroidDevice.GetHDIDFV());
		assertEquals(adId, AndroidDevice.GetGoogleAdID());
		assertEquals("false", AndroidDevice.GetGoogleOptOut());
	}
	
	@Test
	public void factsComeFromTheScreenSoundMemoryAndSystem() {
		ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
		display.setDensityDpi(320);
		display.setXdpi(300f);
		display.setYdpi(310f);
		// With densityDpi 320, the DIP scale factor is 160 / 320 = 0.5. The logical density comes
		// from xdpi instead: 300 / 160 = 1.875. The x and y DPI are passed through unchanged.
		assertEquals(Arrays.asList(0.5f, 300f / 160, 300f, 310f), Arrays.asList(AndroidDevice.GetDIPScaleFactor(), AndroidDevice.GetLogicalDensity(), AndroidDevice.GetScreenXDPI(), AndroidDevice.GetScreenYDPI()));
		
		AudioManager audio = game.getSystemService(AudioManager.class);
		shadowOf(audio).setStreamMaxVolume(15);
		shadowOf(audio).setStreamVolume(7);
		// Volume 7 of 15 gives 7 * 100 / 15 = 46.67, reported as 46, so the percentage is cut down
		// to a whole number.
		assertEquals(46, AndroidDevice.GetSoundVolume());
		
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = 1000;
		memory.availMem = 400;
		shadowOf(game.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
		// Used memory is total minus available: 1000 - 400 = 600.
		assertEquals(Arrays.asList(1000f, 600f), Arrays.asList(AndroidDevice.GetTotalMemory(), AndroidDevice.GetUsedMemory()));
		
		ShadowBuild.setManufacturer("Maker Co");
		ShadowBuild.setModel("Phone 1");
		// Spaces are dropped, and maker and model are joined by an underscore.
		assertEquals("MakerCo_Phone1", AndroidDevice.GetModel());
		assertEquals(Locale.getDefault().getLanguage(), AndroidDevice.GetLanguage());
		assertEquals(Build.VERSION.RELEASE, AndroidDevice.GetSystemVersion());
		assertEquals(new WebView(game).getSettings().getUserAgentString(), AndroidDevice.GetUserAgent());
		
		// Build tags test-keys count as rooted; release-keys do not.
		ShadowBuild.setTags("release-keys");
		assertFalse(AndroidDevice.IsDeviceRooted());
		ShadowBuild.setTags("test-keys");
		assertTrue(AndroidDevice.IsDeviceRooted());
	}
	
	/**
	 * Sets the default display's rotation and size, then reads the derived orientation.
	 */
	int orientation(int rotation, int width, int height) {
		ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
		display.setRotation(rotation);
		display.setWidth(width);
		display.setHeight(height);
		return AndroidDevice.GetOrientation();
	}
	
	@Test
	public void orientationAllowsForTheDevicesNaturalOrientation() {
		// a phone, portrait when upright
		assertEquals(0, orientation(Surface.ROTATION_0, 480, 800));
		// In every case here the result is 1 exactly when width exceeds height, whatever the
		// rotation: 0 for portrait and 1 for landscape.
		assertEquals(1, orientation(Surface.ROTATION_90, 800, 480));
		// a tablet, landscape when upright
		assertEquals(1, orientation(Surface.ROTATION_0, 800, 480));
		assertEquals(0, orientation(Surface.ROTATION_90, 480, 800));
		assertEquals(0, orientation(Surface.ROTATION_270, 480, 800));
	}
	
	@Test
	public void connectionTypeIsNoneWifiOrCellular() {
		ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// With no active network there is no connection, and the type is none.
		assertFalse(AndroidDevice.HasInternetConnection());
		assertEquals("none", AndroidDevice.GetConnectionType());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// TYPE_WIFI maps to wifi, and TYPE_MOBILE to cellular.
		assertEquals("wifi", AndroidDevice.GetConnectionType());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("cellular", AndroidDevice.GetConnectionType());
	}
	
	@Test
	public void launchesTheBrowserTheModalWebViewAndTheMusicService() {
		AndroidDevice.LaunchBrowser("https://ads.example/");
		// LaunchBrowser starts an ACTION_VIEW activity with the URL as its data.
		Intent browser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://ads.example/", browser.getDataString());
		
		AndroidDevice.LaunchModalWebView("https://ads.example/modal");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		// idle lets the dismissal reach its listener. With no navigation in between, the last URL
		// and the opening URL are the same.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[nativeModalWebViewResponse(https://ads.example/modal, https://ads.example/modal)]", NativeEngine.calls.toString());
		
		AndroidDevice.PauseUserMusic();
		// PauseUserMusic broadcasts the pause command to the music service.
		Intent music = shadowOf(game).getBroadcastIntents().get(0);
		assertEquals("com.android.music.musicservicecommand", music.getAction());
		assertEquals("pause", music.getStringExtra("command"));
		AndroidUtils.userMusicPaused = true;
		// ResumeUserMusic clears userMusicPaused after it was set by hand.
		AndroidDevice.ResumeUserMusic();
		assertFalse(AndroidUtils.userMusicPaused);
	}
}
