/*
 * Builds and configures the WebView for an AndroidWebView and attaches it to the shared container.
 * It runs first in the owner's queue, so every later task depends on it. The view starts hidden
 * and transparent, with scrolling, zoom and app cache off and JavaScript on. The owner is wired in
 * as the web client target, chrome client target, touch listener and JavaScript interface.
 */
package com.solsatra.glads;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

class CreateWebViewTask implements Runnable {
	
	final AndroidWebView target;
	final AndroidWebView owner;

    CreateWebViewTask(AndroidWebView target, AndroidWebView owner) {
    	this.target = target;
        this.owner = owner;
    }

    @Override
    public void run() {
    	target.webView = new WebView(AndroidWebView.container.getContext());

		target.webView.setScrollContainer(false);
		target.webView.setVerticalScrollBarEnabled(false);
		target.webView.setHorizontalScrollBarEnabled(false);
		target.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		target.webView.getSettings().setJavaScriptEnabled(true);
		target.webView.setWebViewClient ( new AndroidWebViewClient(owner));
		target.webView.setWebChromeClient ( new WebViewChromeClient(owner));
		// Stays hidden until SetVisibleTask or PresentFullScreenTask shows it.
		target.webView.setVisibility(View.GONE);
		target.webView.setBackgroundColor(Color.TRANSPARENT);
	    target.webView.getSettings().setAppCacheEnabled(false);
	    target.webView.getSettings().setSupportZoom(false);
	    target.webView.getSettings().setDefaultTextEncodingName("UTF-8");
	    
	    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
	    	target.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
	    }
	    
	    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
	    	target.webView.getSettings().setLoadWithOverviewMode(true);
	    }
		    
	    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
	    	target.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
	    }
	    
	    target.webView.setOnTouchListener(owner);
	    target.webView.setLayoutParams( new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT) );		
	    AndroidWebView.container.addView(target.webView);
	    // Exposes the owner under the name GLAdsV2, so page script such as the call built by
	    // EvaluateJavaScriptTask can reach OnJavaScriptEvaluated.
	    target.webView.addJavascriptInterface(owner, "GLAdsV2");
    }
}
