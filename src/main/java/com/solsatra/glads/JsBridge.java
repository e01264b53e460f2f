/*
 * Keeps a reference to an AndroidWebView and exposes no methods.
 */
package com.solsatra.glads;

class JsBridge {
	
	AndroidWebView androidWebView;
	
	public JsBridge(AndroidWebView aw) {
		androidWebView = aw;
	}
}
