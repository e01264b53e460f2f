/*
 * Clears the web view's cache, disk files included, and its history, then removes all cookies with
 * the API available on the running platform level.
 */
package com.solsatra.glads;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

class ClearCacheAndCookiesTask implements Runnable {
	
	final AndroidWebView androidWebView;

    ClearCacheAndCookiesTask(AndroidWebView aw) {
    	androidWebView = aw;
    }

    @Override
    public void run() {
        
    	androidWebView.webView.clearCache(true);		
    	androidWebView.webView.clearHistory();
		
		// From LOLLIPOP_MR1 on, the cookie manager removes and flushes directly. Older levels
		// create a CookieSyncManager and sync it around the removal.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			CookieManager.getInstance().removeAllCookies(null);
			CookieManager.getInstance().flush();
		} else {
			CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(androidWebView.webView.getContext());
			cookieSyncManager.startSync();
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			cookieManager.removeSessionCookie();
			cookieSyncManager.stopSync();
			cookieSyncManager.sync();
		}
    	
    }
}
