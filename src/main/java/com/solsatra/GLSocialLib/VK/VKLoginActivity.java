/*
 * Shows the VK OAuth authorize page in a WebView placed inside the layout's placeholder.
 * VKLoginWebViewClient watches the redirects and finishes this activity with the login result. The
 * WebView is created and loaded once. On a configuration change it is taken out of the old layout
 * and put into the newly inflated one, so the page is not reloaded. The WebView's back and forward
 * state travels through the instance bundle in save and restore.
 */
package com.solsatra.GLSocialLib.VK;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import static com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib.Log_Debug;

import jp.gungho.dmkandroid.R;

public class VKLoginActivity extends Activity
{
	protected WebView webView;
	protected FrameLayout webViewContainer;
	
	
	/**
	 * Needs setContentView(R.layout.vk_layout) to have run first, because it looks up the
	 * placeholder. If the placeholder is missing, nothing is attached and the page never loads.
	 */
	protected void initUi() 
	{
		Log_Debug("VKLoginActivity: initUI()");
		webViewContainer = (FrameLayout)findViewById(R.id.vk_webViewPlaceholder);
		if (webViewContainer != null) {
			// Only the first call creates the view and starts loading. Later calls reuse the same
			// view and only attach it again.
			if (webView == null)
			{
				Log_Debug("VKLoginActivity: initUI() -> create webView" );
				webView = new WebView (this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				webView.setLayoutParams(params);
				webView.setVisibility(View.VISIBLE);
				webView.getSettings().setSavePassword(false);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
				webView.setScrollbarFadingEnabled(true);
				
				
				webView.getSettings().setLoadsImagesAutomatically(true);
				
				webView.setWebViewClient(new VKLoginWebViewClient(this));
				webView.loadUrl ("https://api.vk.com/oauth/authorize?client_id=YOUR_VK_APP_ID&scope=friends,wall,photos,offline&redirect_uri=https://oauth.vk.com/blank.html&display=touch&response_type=token");
			}
			// Called on every initUi call. The view must have no parent at this point, because
			// Android throws if a view that still has a parent is added again, which is why
			// onConfigurationChanged removes it first.
			webViewContainer.addView(webView);
		}	
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig)
	{
		Log_Debug("VKLoginActivity: onConfigurationChanged(Configuration newConfig)");
		if(webView != null){
			// Detaches the view from the old container before the layout is replaced, so that
			// initUi can add it to the new one.
			webViewContainer.removeView(webView);
		}
		super.onConfigurationChanged(newConfig);
		setContentView (R.layout.vk_layout);
		initUi();
	}

	@Override
	public void onCreate (Bundle savedInstanceState)
	{	
		super.onCreate (savedInstanceState);
		setContentView (R.layout.vk_layout);
		Log_Debug("VKLoginActivity: onCreate(Bundle savedInstanceState)");	 
		initUi();
	}
	
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		Log_Debug("VKLoginActivity: onRestoreInstanceState(Bundle savedInstanceState)");
		super.onRestoreInstanceState(savedInstanceState);
		if (webView != null)
		{
			// Runs after onCreate has already started the authorize load, and swaps in the saved
			// WebView state.
			webView.restoreState(savedInstanceState);
		}
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle toSaveInstanceState)
	{
		Log_Debug("VKLoginActivity: onSaveInstanceState(Bundle toSaveInstanceState)");
		// The WebView state is written into the bundle after the activity's own state.
		super.onSaveInstanceState(toSaveInstanceState);
		if (webView != null)
		{
			webView.saveState(toSaveInstanceState);	
		}		
		
	}
	
}
