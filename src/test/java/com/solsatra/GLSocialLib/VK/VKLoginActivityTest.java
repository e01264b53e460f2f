/*
 * Builds VKLoginActivity through Robolectric and calls its web view's client directly, so URL
 * handling is tested without any network. The tests cover the authorize page loaded into the
 * placeholder, and redirects to the blank page that end the login either with a result or
 * cancelled. They also cover a configuration change that keeps the same web view.
 */
package com.solsatra.GLSocialLib.VK;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebView;

import jp.gungho.dmkandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VKLoginActivityTest {
	
	ActivityController<VKLoginActivity> login;
	VKLoginActivity activity;
	
	@Before
	public void start() {
		login = Robolectric.buildActivity(VKLoginActivity.class).setup();
		activity = login.get();
	}
	
	boolean open(String url) {
		// true means the activity handled the URL itself rather than letting WebView load it.
		return shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, url);
	}
	
	@Test
	public void aTokenRedirectEndsTheLoginWithTheUrl() {
		assertSame(activity.findViewById(R.id.vk_webViewPlaceholder), activity.webView.getParent());
		assertTrue(shadowOf(activity.webView).getLastLoadedUrl().startsWith("https://api.vk.com/oauth/authorize?"));
		
		// The whole redirect, fragment included, comes back under the VKLogin extra with
		// RESULT_OK.
		String redirect = "https://oauth.vk.com/blank.html#access_token=t&expires_in=0&user_id=7";
		assertTrue(open(redirect));
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(redirect, shadow.getResultIntent().getStringExtra("VKLogin"));
	}
	
	@Test
	public void blankPageCancelsAndOtherPagesLoadInTheSameView() {
		// Non-blank pages also return true, but the activity loads them into the same view and the
		// login stays open.
		assertTrue(open("https://oauth.vk.com/authorize?step=2"));
		assertEquals("https://oauth.vk.com/authorize?step=2", shadowOf(activity.webView).getLastLoadedUrl());
		assertFalse(activity.isFinishing());
		
		// An error fragment on the blank page finishes the activity with RESULT_CANCELED.
		assertTrue(open("https://oauth.vk.com/blank.html#error=access_denied"));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void aConfigurationChangeKeepsTheWebViewAndItsPage() {
		WebView webView = activity.webView;
		Object placeholder = activity.findViewById(R.id.vk_webViewPlaceholder);
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The activity object survives the change while the placeholder is a new view, so the
		// layout is rebuilt and the old web view is moved into it.
		login.configurationChange(landscape);
		
		assertSame(activity, login.get());
		assertSame(webView, activity.webView);
		assertNotSame(placeholder, activity.findViewById(R.id.vk_webViewPlaceholder));
		assertSame(activity.findViewById(R.id.vk_webViewPlaceholder), webView.getParent());
		
		Bundle state = new Bundle();
		login.saveInstanceState(state);
		assertTrue(state.containsKey("android:viewHierarchyState"));
	}
}
