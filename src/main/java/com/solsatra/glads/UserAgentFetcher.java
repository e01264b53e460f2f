/*
 * Reads the default user agent from a throwaway WebView and destroys it. userAgentAvailable is set
 * only after userAgent has been stored.
 */
package com.solsatra.glads;

import android.webkit.WebView;

final class UserAgentFetcher implements Runnable {

    public void run() {
    
    	WebView webView = new WebView(AndroidDevice.GetContext());
    	AndroidDevice.userAgent = webView.getSettings().getUserAgentString();
    	webView.destroy();
    	AndroidDevice.userAgentAvailable = true;
    	 
    }
}
