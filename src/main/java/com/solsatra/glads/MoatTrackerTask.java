/*
 * Registers the owner's web view with a Moat web ad tracker and starts tracking. The argument must
 * be an AndroidWebView whose view already exists.
 */
package com.solsatra.glads;

import android.webkit.WebView;

import com.moat.analytics.mobile.glft.MoatFactory;

final class MoatTrackerTask implements Runnable {
	
	final Object webViewObject;

    MoatTrackerTask(Object webView) {
    	this.webViewObject = webView;
    }
    
    public void run() {
        WebView webView = ((AndroidWebView)webViewObject).GetWebView();
        MoatFactory.create(GLAdsV2.activity).createWebAdTracker(webView).track();
    }
}
