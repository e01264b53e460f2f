package com.solsatra.glads;

import android.webkit.WebView;

final class UserAgentFetcher implements Runnable {

    UserAgentFetcher() {
    }

    public void run() {
    
    	AndroidDevice.userAgent = (new WebView(AndroidDevice.GetContext())).getSettings().getUserAgentString();
    	AndroidDevice.userAgentAvailable = true;
    	 
    }
}
