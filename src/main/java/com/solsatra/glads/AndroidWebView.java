/*
 * Wraps one WebView for a native owner identified by the parent handle. Almost every method only
 * captures its arguments in a task and posts it to the shared static container, so the view is
 * touched only as that queue runs, in posting order. The constructor posts CreateWebViewTask
 * first, so later tasks find webView set. Callbacks from the clients, the touch listener and the
 * JavaScript interface go back through the Native methods, each skipped once isReleased is true.
 */
package com.solsatra.glads;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.HashMap;

import jp.gungho.dmkandroid.GLUtils.TopLayer;
import jp.gungho.dmkandroid.PackageUtils.AndroidUtils;

public class AndroidWebView implements View.OnTouchListener {
	
	private static String TAG = "GLADS";
	
	/**
	 * Static, so SetContainer must run before any instance is built; every instance posts to this
	 * one group and adds its view to it.
	 */
	static ViewGroup container = null;
	WebView webView = null;
	long parent;
	
	int orientation = 0;
	boolean isPresentingFullScreen = false;
	boolean isReleased = false;
	boolean openWithModalWebview = false;
	
	String modalWebviewParams = "{}";
	
	/**
	 * Raw map from image index to the ImageButton added by AddButtonTask; a repeated index
	 * replaces the earlier entry.
	 */
	HashMap buttons;
	
	public AndroidWebView(long parent) {
		this.parent = parent;
		buttons = new HashMap();
		StartWebView();
	}
	
	public static void SetContainer(ViewGroup container) {
		AndroidWebView.container = container;
	}
	
	void AddButton(byte[] imageBytes, int x, int y, int width, int height, int imageIndex) {
		container.post(new AddButtonTask(this, imageIndex, imageBytes, width, height, x, y));
	}
	
	void ClearCacheAndCookies() {
		container.post(new ClearCacheAndCookiesTask(this));
	}
	
	/**
	 * Runs on the container's queue, through CloseFullScreenTask or ReleaseTask, and the flag
	 * check turns a second call into a no-op. The view is hidden while orientation is restored and
	 * TopLayer dismisses it, then shown again.
	 */
	synchronized void CloseFullScreen() {
		if (isPresentingFullScreen) {
			isPresentingFullScreen = false;
			webView.setVisibility(View.GONE);
			
			AndroidUtils.SetOrientation(true);
			
			TopLayer.Dismiss(webView);			
			webView.setVisibility(View.VISIBLE);
		}
	}
	
	public void DismissFullScreen() {
		container.post(new CloseFullScreenTask(this));
	}
	
	/**
	 * The flag is stored at once as well as posted, because WebViewChromeClient reads it later,
	 * when a window is requested.
	 */
	void EnableOnCreateWindow(boolean openWithModalWebview) {
		this.openWithModalWebview = openWithModalWebview;
		container.post(new EnableOnCreateWindowTask(this, openWithModalWebview));
	}
	
	public void EvaluateJavaScript(String js, int code) {
		container.post(new EvaluateJavaScriptTask(this, js, code));
	}
	
	/**
	 * Picks the params class that matches the container type. For relative and frame layouts, x
	 * and y become the left and top margins, so (10, 20, 300, 250) gives a 300 by 250 box placed
	 * 10 from the left and 20 from the top. Any other container type gets null.
	 */
	public ViewGroup.LayoutParams GetLayoutParams(int x, int y, int width, int height) {			
		
		ViewGroup.LayoutParams params = null;
		
		if (container instanceof RelativeLayout) {
			params = new RelativeLayout.LayoutParams(width,  height);
			((RelativeLayout.LayoutParams)params).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			((RelativeLayout.LayoutParams)params).addRule(RelativeLayout.ALIGN_PARENT_TOP);
			((RelativeLayout.LayoutParams)params).setMargins(x, y, 0, 0);
		} else if (container instanceof FrameLayout) {
			params = new FrameLayout.LayoutParams(width, height);
			((FrameLayout.LayoutParams)params).setMargins(x, y, 0, 0);
		} else if (container instanceof AbsoluteLayout) {
			params = new AbsoluteLayout.LayoutParams(width, height, x, y);
		}
		
		return params;
	}

	public long GetTime() { 
		return NativeGetTime(); 
		}
	
	public WebView GetWebView() { 
		return webView; 
		}
	
	public void LoadHTMLFile(String file) {
		container.post(new LoadHtmlFileTask(this, file));
	}

	public void LoadHTMLString(String html, String baseURL) {
		// The task takes the base URL before the html, the reverse of this method's order.
		container.post(new LoadHtmlStringTask(this, baseURL, html));
	}

	public void LoadURL(String url) { 
		container.post(new LoadUrlTask(this, url));
	}

	public static native void NativeButtonClicked(long parent, int imageIndex);

	public static native long NativeGetTime();

	public static native void NativeOnCreateWindow(long parent, long timestamp, String url);

	public static native void NativeOnFailedLoad(long parent);

	public static native void NativeOnFinishLoad(long parent);

	public static native void NativeOnJavaScriptEvaluated(long parent, String rawResult, int code);

	public static native void NativeOnTouch(long parent);

	public static native boolean NativeShouldOpenURL(long parent, String url);
	
	public void OnCreateWindow(long timestamp, String url) {
		if (!isReleased) NativeOnCreateWindow(parent, timestamp, url);
	}
	
	
	
	public void OnFailedLoad() {
		if (!isReleased) NativeOnFailedLoad(parent);
	}
	
	public void OnFinishLoad() { 
		if (!isReleased) NativeOnFinishLoad(parent);
	}
	
	@JavascriptInterface
	public void OnJavaScriptEvaluated(String rawResult, int code) {
		if (!isReleased) NativeOnJavaScriptEvaluated(parent, rawResult, code);
	}
	
	public void Pause() { 
		container.post(new PauseTask(this));
	}

	/**
	 * The orientation is stored synchronously, and the posted task applies it when it runs.
	 */
	public void PresentFullScreen(int orientation) {
		SetOrientation(orientation);
		container.post(new PresentFullScreenTask(this, orientation));
	}
		
	public void Release() {
		WebViewUtils.RunOnMainThread(new ReleaseTask(this));
	}
	
	void RemoveButton(int imageIndex) {
		container.post(new RemoveButtonTask(this, imageIndex));
	}

	public void Resume() { 
		container.post(new ResumeTask(this));
	}

	public void RunJavaScript(String js) {
		container.post(new RunJavaScriptTask(this, js));
	}
	
	public void SetBounds(int x, int y, int width, int height) {
		container.post(new SetBoundsTask(this, x, y, width, height));
	}
	
	public void SetInitialScale(int scale) { 
		container.post(new SetInitialScaleTask(this, scale));
	}

	public void SetOrientation(int orientation) { 
		this.orientation = orientation;
	}
	
	public void SetUseWideViewPort(boolean enabled) {
		container.post(new SetUseWideViewPortTask(this, enabled));
	}
	
	void SetUserAgent(String userAgent) {
		container.post(new SetUserAgentTask(this, userAgent));
	}
	
	public void SetVisible(boolean visible) {
		container.post(new SetVisibleTask(this, visible));
	}

	/**
	 * After release, every URL may open, because the native side is no longer asked.
	 */
	public boolean ShouldOpenURL(String url) {
		if (!isReleased) return NativeShouldOpenURL(parent, url); else return true;
	}
	
	public void StartWebView() { 
		container.post(new CreateWebViewTask(this, this));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!isReleased) NativeOnTouch(parent);
		return false;
	}
}
