/*
 * Logs page events and, in shouldOverrideUrlLoading, decides when the login is over. A URL that
 * carries access_token, expires_in and user_id finishes the activity with RESULT_OK. A redirect to
 * the blank page without them finishes it with RESULT_CANCELED. In both cases the full URL goes
 * into the "VKLogin" extra for the caller to parse. Any other URL is loaded into the same view.
 */
package com.solsatra.GLSocialLib.VK;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import static com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib.Log_Debug;

class VKLoginWebViewClient extends WebViewClient 
{
	final VKLoginActivity activity;
	
	VKLoginWebViewClient(VKLoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
	
		super.onPageFinished(view, url);

		if (url != null) {
			Log_Debug("VKWebViewClient: onPageFinished() Webview loaded URL: " + url);
		}
	}
	
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		if (url != null) {
			Log_Debug("VKWebViewClient: onPageStarted() Webview loading URL: " + url);
		}
	}
	
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		
		if (description != null) 
		{
			Log_Debug("VKWebViewClient: onReceivedError()" + errorCode + description);
		}
		else
		{
			Log_Debug("VKWebViewClient: onReceivedError()" + errorCode);
		}
	}

	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		// Keeps the default WebViewClient handling, which cancels the load on an SSL error.
		super.onReceivedSslError(view, handler, error);
	}
	 

	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Stays false only when the URL is null, which leaves that load to the WebView.
		boolean result = false;
		if (url != null) 
		{
			Log_Debug("VKWebViewClient: shouldOverrideUrlLoading(WebView view, String url): " + url);
			
		    // A plain substring test that needs all three markers. For example, a redirect that
		    // has access_token but no user_id is not a success and falls through to the blank-page
		    // check.
		    boolean success = ((url.contains("access_token")) &&  (url.contains("expires_in")) && (url.contains("user_id"))); 
		         
		    if (success)
		    {
		    	Log_Debug("VKWebViewClient: shouldOverrideUrlLoading() no error");
		    	Intent intent = new Intent();  			    	
	        	intent.putExtra("VKLogin", url);
	        	activity.setResult(Activity.RESULT_OK, intent);
	        	activity.finish();
	        	result = true;
	        	
		    }
			else if (url.startsWith("https://oauth.vk.com/blank.html"))   
		    {

				Intent intent = new Intent();
	        	intent.putExtra("VKLogin", url);
	        	activity.setResult(Activity.RESULT_CANCELED, intent);
	        	activity.finish();
	        	result = true;
		    }
			else if (view != null)
			{
				// Loads the URL itself and returns true, so navigation stays inside this view and
				// goes through these checks again.
				view.loadUrl(url);
				result = true;
			}

		}
		return result;
	}
}
