/*
 * Always builds the dialog on the UI thread, whatever thread calls it. Each call makes a new
 * WebView with JavaScript on and a plain WebViewClient, so navigation stays inside the view.
 */
package jp.gungho.dmkandroid;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A modal dialog with a web view over the game.
 */
public class InGameBrowser {
	
	/**
	 * With a message (a page's request for a new window), the new window opens in the dialog's
	 * web view; without one, the dialog loads url. Closing the dialog tells the listener.
	 */
	public static void ShowInModalMode(final String url, final ModalWebViewListener listener, final Message message) {
		GameActivity.instance.runOnUiThread(new Runnable() {
			public void run() {
				final WebView webView = new WebView(GameActivity.instance);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.setWebViewClient(new WebViewClient());
				
				Dialog dialog = new Dialog(GameActivity.instance, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				dialog.setContentView(webView);
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface d) {
						// Reads the last URL before destroy. The listener gets it together with
						// the url argument, even when a message supplied the page.
						listener.onResponse(webView.getUrl(), url);
						webView.destroy();
					}
				});
				dialog.show();
				
				if (message != null) {
					((WebView.WebViewTransport)message.obj).setWebView(webView);
					// The transport gets this view before sendToTarget, so the requesting page's
					// new window opens in it.
					message.sendToTarget();
				} else {
					webView.loadUrl(url);
				}
			}
		});
	}
}
