/*
 * Lets page script open new windows, which routes them to WebViewChromeClient.onCreateWindow. When
 * the modal path is chosen, file URLs also lose file and universal cross-origin access.
 */
package com.solsatra.glads;

class EnableOnCreateWindowTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final boolean openWithModalWebview;

    EnableOnCreateWindowTask(AndroidWebView aw, boolean openWithModalWebview) {
    	androidWebView = aw;
    	this.openWithModalWebview = openWithModalWebview;
    }

    @Override
    public void run() {
    	androidWebView.webView.getSettings().setSupportMultipleWindows(true);		
	    androidWebView.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    
	    if (openWithModalWebview){
	    	androidWebView.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
	    	androidWebView.webView.getSettings().setAllowFileAccessFromFileURLs(false);
	    } 	
    }
}
