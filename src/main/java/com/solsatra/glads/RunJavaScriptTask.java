/*
 * Runs script in the page by loading it as a javascript: URL; unlike EvaluateJavaScriptTask, it
 * returns no result.
 */
package com.solsatra.glads;

class RunJavaScriptTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final String script;

    RunJavaScriptTask(AndroidWebView aw, String js) {
    	this.androidWebView = aw;
    	this.script = js;
    }

    @Override
    public void run() {
    	androidWebView.webView.loadUrl("javascript:" + script);
    }
}
