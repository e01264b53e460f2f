/*
 * Runs GameActivity under Robolectric and checks, through what the stub libraries and the
 * NativeEngine shadows record, how it joins the ad and social libraries at start, passes on pause
 * and resume, and routes activity results by request code. Static fields such as
 * AppEventsLogger.appActive and CallbackManager.lastResult outlive each test, and only
 * NativeEngine.calls is cleared.
 */
package jp.gungho.dmkandroid;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.solsatra.GLSocialLib.GameAPI.GameAPIAndroidGLSocialLib;
import com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib;
import com.solsatra.glads.AndroidDevice;

import jp.gungho.dmkandroid.PackageUtils.PluginSystem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	
	ActivityController<GameActivity> game;
	
	@Before
	public void start() {
		// Cleared before setup, so calls made while the activity starts still count in the lists
		// asserted below.
		NativeEngine.calls.clear();
		// setup() runs create, start, postCreate, resume and visible, so the activity is already
		// resumed and appActive is already true when a test begins.
		game = Robolectric.buildActivity(GameActivity.class).setup();
	}
	
	@Test
	public void startHandsTheActivityToTheAdLibraryAndMakesThePlugInsLibraries() {
		assertSame(game.get(), AndroidDevice.GetContext());
		assertSame(game.get(), GameAPIAndroidGLSocialLib.s_instance.getGameActivity());
		assertTrue(AppEventsLogger.appActive);
	}
	
	@Test
	public void lifecycleEventsReachBothLibraries() {
		game.get().onActivityResult(9001, Activity.RESULT_OK, null);
		game.pause();
		assertFalse(AppEventsLogger.appActive);
		game.resume();
		assertTrue(AppEventsLogger.appActive);
		assertEquals("[nativeGameAPICompleteWithData(9001, false, null)]", NativeEngine.calls.toString());
	}
	
	@Test
	public void activityResultsGoByRequestCode() {
		PluginSystem.PluginEventReceiver plugin = game.get().socialPlugin;
		int[] facebookCodes = { 64206, 64207, FacebookAndroidGLSocialLib.GetDialogRequestCode() };
		for (int code : facebookCodes) {
			assertTrue(plugin.handleActivityResult(code, Activity.RESULT_OK, null));
			assertArrayEquals(new int[] { code, Activity.RESULT_OK }, CallbackManager.lastResult);
		}
		for (int code : new int[] { 9001, 1001, 1002, 1004, 1005 }) {
			assertTrue(plugin.handleActivityResult(code, Activity.RESULT_CANCELED, null));
		}
		// 42 is in neither list above, so the receiver must report it as unhandled.
		assertFalse(plugin.handleActivityResult(42, Activity.RESULT_OK, null));
		
		// Five cancelled results came before this, yet only one call is expected: the last one,
		// 1005, with RESULT_CANCELED printed as 0.
		game.pause().resume();
		assertEquals("[nativeGameAPIDidNotComplete(Request 1005 ended with result 0)]", NativeEngine.calls.toString());
	}
}
