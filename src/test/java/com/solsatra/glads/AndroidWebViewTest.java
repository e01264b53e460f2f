/*
 * Tests AndroidWebView, the ad web view with id 5 here, on a Robolectric GameActivity. Commands
 * are queued to the main looper, so each is followed by idle() before the checks. Every native
 * callback lands in NativeEngine.calls with the view's id first. NativeEngine.refusedUrls lets a
 * test choose which links the engine refuses, and both lists are cleared per test. The last two
 * tests check that the web view and the activity reach the MoatSDK and AvidSDK trackers.
 */
package com.solsatra.glads;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.integralads.avid.library.solsatra.session.a;
import com.moat.analytics.mobile.glft.WebAdTracker;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.gungho.dmkandroid.GameActivity;
import jp.gungho.dmkandroid.NativeEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidWebViewTest {
	
	GameActivity game;
	AndroidWebView ad;
	
	@Before
	public void start() {
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		NativeEngine.calls.clear();
		NativeEngine.refusedUrls.clear();
		// idle runs whatever the constructor queued, so each test starts with the web view in
		// place.
		ad = new AndroidWebView(5);
		idle();
	}
	
	/**
	 * Runs every task waiting on the main looper.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	ShadowWebView web() {
		return shadowOf(ad.webView);
	}
	
	String engine() {
		return NativeEngine.calls.toString();
	}
	
	@Test
	public void createsAHiddenWebViewAndLoadsPages() {
		// A new ad view is attached but GONE, and mixed content is never allowed.
		assertSame(GLAdsV2.parentView, ad.webView.getParent());
		assertEquals(View.GONE, ad.webView.getVisibility());
		assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ad.webView.getSettings().getMixedContentMode());
		
		ad.LoadURL("https://ads.example/a");
		idle();
		assertEquals("https://ads.example/a", web().getLastLoadedUrl());
		// A file path is loaded as a file URL. An HTML string goes through loadDataWithBaseURL
		// under the given base.
		ad.LoadHTMLFile("/data/ad.html");
		idle();
		assertEquals("file:///data/ad.html", web().getLastLoadedUrl());
		ad.LoadHTMLString("<p>ad</p>", "https://ads.example/");
		idle();
		assertEquals("<p>ad</p>", web().getLastLoadDataWithBaseURL().data);
		assertEquals("https://ads.example/", web().getLastLoadDataWithBaseURL().baseUrl);
		
		// The client's finish and error callbacks become NativeOnFinishLoad and NativeOnFailedLoad
		// with id 5, called at once without idle.
		web().getWebViewClient().onPageFinished(ad.webView, "https://ads.example/");
		web().getWebViewClient().onReceivedError(ad.webView, -2, "failed", "https://ads.example/b");
		assertEquals("[NativeOnFinishLoad(5), NativeOnFailedLoad(5)]", engine());
	}
	
	@Test
	public void setsBoundsVisibilityAndSettings() {
		ad.SetBounds(10, 20, 300, 250);
		ad.SetVisible(true);
		ad.SetUseWideViewPort(true);
		ad.SetUserAgent("agent/1");
		ad.SetInitialScale(50);
		idle();
		// Bounds become RelativeLayout margins for left and top and the size for width and height:
		// 10, 20, 300 and 250 here.
		RelativeLayout.LayoutParams bounds = (RelativeLayout.LayoutParams)ad.webView.getLayoutParams();
		assertEquals(Arrays.asList(10, 20, 300, 250), Arrays.asList(bounds.leftMargin, bounds.topMargin, bounds.width, bounds.height));
		assertEquals(View.VISIBLE, ad.webView.getVisibility());
		assertTrue(ad.webView.getSettings().getUseWideViewPort());
		assertEquals("agent/1", ad.webView.getSettings().getUserAgentString());
		
		// Hiding uses GONE, so the view takes no layout space.
		ad.SetVisible(false);
		idle();
		assertEquals(View.GONE, ad.webView.getVisibility());
	}
	
	@Test
	public void boundsFollowTheParentsLayoutType() {
		// GetLayoutParams picks the params class from the container: FrameLayout gets margins and
		// AbsoluteLayout gets x and y.
		AndroidWebView.SetContainer(new FrameLayout(game));
		FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams)ad.GetLayoutParams(1, 2, 3, 4);
		assertEquals(Arrays.asList(1, 2, 3, 4), Arrays.asList(frame.leftMargin, frame.topMargin, frame.width, frame.height));
		AndroidWebView.SetContainer(new AbsoluteLayout(game, null));
		AbsoluteLayout.LayoutParams absolute = (AbsoluteLayout.LayoutParams)ad.GetLayoutParams(1, 2, 3, 4);
		assertEquals(Arrays.asList(1, 2, 3, 4), Arrays.asList(absolute.x, absolute.y, absolute.width, absolute.height));
	}
	
	@Test
	public void evaluatedJavaScriptComesBackToTheEngine() throws Exception {
		// RunJavaScript loads the script as a javascript: URL.
		ad.RunJavaScript("play()");
		idle();
		assertEquals("javascript:play()", web().getLastLoadedUrl());
		
		// EvaluateJavaScript wraps the script in eval and passes the result, with callback id 9,
		// to the GLAdsV2 object that the page sees.
		ad.EvaluateJavaScript("1+1", 9);
		idle();
		assertEquals("javascript:GLAdsV2.OnJavaScriptEvaluated(eval(\"1+1\"), 9);", web().getLastLoadedUrl());
		// The bridge method carries @JavascriptInterface, which WebView requires before page
		// script may call it. Invoking it directly with 2 sends the result to the engine with ids
		// 5 and 9.
		Object bridge = web().getJavascriptInterface("GLAdsV2");
		Method evaluated = bridge.getClass().getMethod("OnJavaScriptEvaluated", String.class, int.class);
		assertNotNull(evaluated.getAnnotation(JavascriptInterface.class));
		evaluated.invoke(bridge, "2", 9);
		assertEquals("[NativeOnJavaScriptEvaluated(5, 2, 9)]", engine());
	}
	
	@Test
	public void overlayButtonsReportClicksUntilRemoved() {
		Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		// A 4 by 4 PNG becomes an ImageButton with view id 3 inside the web view. It is placed
		// with AbsoluteLayout params at 7, 8, with size 40 by 30.
		ad.AddButton(png.toByteArray(), 7, 8, 40, 30, 3);
		idle();
		ImageButton button = (ImageButton)ad.webView.findViewById(3);
		AbsoluteLayout.LayoutParams place = (AbsoluteLayout.LayoutParams)button.getLayoutParams();
		assertEquals(Arrays.asList(7, 8, 40, 30), Arrays.asList(place.x, place.y, place.width, place.height));
		// A click reports the view's id 5 and the button's id 3.
		button.performClick();
		assertEquals("[NativeButtonClicked(5, 3)]", engine());
		
		// RemoveButton takes the button out by the same id.
		ad.RemoveButton(3);
		idle();
		assertNull(ad.webView.findViewById(3));
	}
	
	@Test
	public void fullScreenLiftsTheViewAndRestoresTheGamesOrientation() {
		int gameOrientation = game.getRequestedOrientation();
		ViewGroup screen = game.findViewById(android.R.id.content);
		
		// Mode 2 lifts the view into the content view, shows it and requests sensor landscape;
		// mode 1 requests sensor portrait.
		ad.PresentFullScreen(2);
		idle();
		assertSame(screen, ad.webView.getParent());
		assertEquals(View.VISIBLE, ad.webView.getVisibility());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
		// Dismissing returns the view to GLAdsV2.parentView and puts back the orientation the
		// activity had before.
		ad.DismissFullScreen();
		idle();
		assertSame(GLAdsV2.parentView, ad.webView.getParent());
		assertEquals(gameOrientation, game.getRequestedOrientation());
		
		ad.PresentFullScreen(1);
		idle();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, game.getRequestedOrientation());
	}
	
	/**
	 * A message like the one WebView hands to onCreateWindow, whose transport receives the popup.
	 */
	Message windowRequest() {
		return Message.obtain(new Handler(Looper.getMainLooper()), 0, ad.webView.new WebViewTransport());
	}
	
	@Test
	public void newWindowsReachTheEngineOrTheModalWebView() {
		// false turns on multiple windows. A popup's first page start is reported with the popup's
		// URL and a window number that the test does not fix.
		ad.EnableOnCreateWindow(false);
		idle();
		assertTrue(ad.webView.getSettings().supportMultipleWindows());
		Message request = windowRequest();
		web().getWebChromeClient().onCreateWindow(ad.webView, false, true, request);
		WebView popup = ((WebView.WebViewTransport)request.obj).getWebView();
		shadowOf(popup).getWebViewClient().onPageStarted(popup, "https://ads.example/new", null);
		assertTrue(engine().matches("\\[NativeOnCreateWindow\\(5, \\d+, https://ads.example/new\\)\\]"));
		
		NativeEngine.calls.clear();
		// true also turns off file-URL access from pages. An mwvparams link stores its params, and
		// the next new window opens a modal dialog instead of a popup. The engine is told ignored
		// in place of a URL.
		ad.EnableOnCreateWindow(true);
		idle();
		assertFalse(ad.webView.getSettings().getAllowUniversalAccessFromFileURLs());
		assertFalse(ad.webView.getSettings().getAllowFileAccessFromFileURLs());
		web().getWebViewClient().shouldOverrideUrlLoading(ad.webView, "mwvparams:{\"offer\":1}");
		request = windowRequest();
		web().getWebChromeClient().onCreateWindow(ad.webView, false, true, request);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		WebView modal = ((WebView.WebViewTransport)request.obj).getWebView();
		modal.loadUrl("https://ads.example/offer");
		// On dismissal the modal reports its last URL and, as the second value, the stored params
		// string rather than a URL.
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		assertTrue(engine().matches("\\[NativeOnCreateWindow\\(5, \\d+, ignored\\), nativeModalWebViewResponse\\(https://ads.example/offer, \\{\"offer\":1\\}\\)\\]"));
	}
	
	@Test
	public void linksThatTheEngineRefusesStayBlocked() {
		WebViewClient client = web().getWebViewClient();
		NativeEngine.refusedUrls.add("https://ads.example/refused");
		// A refused link is blocked and an allowed one is left to the web view. An mwvparams link
		// is blocked, and the text after the prefix is kept in modalWebviewParams. Only two native
		// calls are recorded across the three links.
		assertTrue(client.shouldOverrideUrlLoading(ad.webView, "https://ads.example/refused"));
		assertFalse(client.shouldOverrideUrlLoading(ad.webView, "https://ads.example/allowed"));
		assertTrue(client.shouldOverrideUrlLoading(ad.webView, "mwvparams:{}"));
		assertEquals("{}", ad.modalWebviewParams);
		assertEquals(2, NativeEngine.calls.size());
	}
	
	@Test
	public void touchesReachTheEngineAndOnlyProtectedMediaIsGranted() {
		long now = SystemClock.uptimeMillis();
		// A touch on the web view reports NativeOnTouch at once.
		ad.webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("[NativeOnTouch(5)]", engine());
		
		// From a mixed request, only the protected-media resource is granted; a request without it
		// is denied outright.
		assertEquals("[" + PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID + "]", request(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID));
		assertEquals("denied", request(PermissionRequest.RESOURCE_AUDIO_CAPTURE));
	}
	
	/**
	 * A PermissionRequest whose grant and deny record the answer; answer.get(0) requires the
	 * client to answer before it returns.
	 */
	String request(final String... resources) {
		final List<String> answer = new ArrayList<String>();
		web().getWebChromeClient().onPermissionRequest(new PermissionRequest() {
			public android.net.Uri getOrigin() { return null; }
			public String[] getResources() { return resources; }
			public void grant(String[] granted) { answer.add(Arrays.toString(granted)); }
			public void deny() { answer.add("denied"); }
		});
		return answer.get(0);
	}
	
	@Test
	public void pausesResumesClearsAndReleases() {
		// After pause, resume and clearing, the web view has seen each call and the cookie set
		// earlier is gone.
		CookieManager.getInstance().setCookie("https://ads.example/", "seen=1");
		ad.Pause();
		ad.Resume();
		ad.ClearCacheAndCookies();
		idle();
		assertTrue(web().wasOnPauseCalled());
		assertTrue(web().wasOnResumeCalled());
		assertTrue(web().wasClearCacheCalled());
		assertNull(CookieManager.getInstance().getCookie("https://ads.example/"));
		
		WebView webView = ad.webView;
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// Release drops and detaches the web view. Callbacks still arriving from the old client or
		// through onTouch, even with a null event, reach no native code.
		ad.Release();
		assertNull(ad.GetWebView());
		assertNull(webView.getParent());
		client.onPageFinished(webView, "about:blank");
		ad.onTouch(webView, null);
		assertEquals("[]", engine());
	}
	
	@Test
	public void moatTracksTheAdsWebView() {
		// OnCreateWebView gives the tracker the ad's web view and the game activity.
		MoatSDK.OnCreateWebView(ad);
		idle();
		assertSame(ad.webView, WebAdTracker.lastTracking.webView);
		assertSame(game, WebAdTracker.lastTracking.activity);
	}
	
	@Test
	public void avidRunsOneSession() {
		// A session started with a partner name and video true takes the ad's web view and the
		// activity. EndSession then marks it ended.
		AvidSDK.StartSession("partner", true);
		AvidSDK.OnCreateWebView(ad);
		idle();
		a session = AvidSDK.avidSession;
		assertTrue(session.video);
		assertEquals("partner", session.sessionContext.partnerName);
		assertSame(ad.webView, session.adView);
		assertSame(game, session.activity);
		
		AvidSDK.EndSession();
		idle();
		assertTrue(session.ended);
	}
}
