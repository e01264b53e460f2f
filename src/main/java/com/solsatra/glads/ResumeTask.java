/*
 * Resumes the owner's web view through WebView.onResume; it is the counterpart of PauseTask.
 */
package com.solsatra.glads;

class ResumeTask implements Runnable {
	
	final AndroidWebView androidWebView;

    ResumeTask(AndroidWebView aw) {
    	androidWebView = aw;
    }

    @Override
    public void run() {
    	androidWebView.webView.onResume();
    }
}
