/*
 * Evaluates script in the page and returns the result with the request id through the GLAdsV2
 * interface. For example, script 1+1 with id 7 loads
 * javascript:GLAdsV2.OnJavaScriptEvaluated(eval("1+1"), 7);.
 */
package com.solsatra.glads;

class EvaluateJavaScriptTask implements Runnable {
	
	final AndroidWebView androidWebView;
	final String script;
	final int requestId;

    EvaluateJavaScriptTask(AndroidWebView aw, String js, int requestId) {
    	this.androidWebView = aw;
    	this.script = js;
    	this.requestId = requestId;
    }

    @Override
    public void run() {
    	String command = "javascript:GLAdsV2.OnJavaScriptEvaluated(eval(\"%s\"), %d);";
    	androidWebView.webView.loadUrl(String.format(command, script, requestId));
    }
}
