/*
 * Replaces the user agent string in the web view's settings; requests made after this task runs
 * use the new string.
 */
package com.solsatra.glads;

class SetUserAgentTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final String userAgent;

    SetUserAgentTask(AndroidWebView aw, String userAgent) {
    	androidWebView = aw;
    	this.userAgent = userAgent;
    }

    @Override
    public void run() {
    	androidWebView.webView.getSettings().setUserAgentString(userAgent);
    }
}
