package jp.gungho.dmkandroid;

import android.os.Looper;
import android.webkit.WebView;

import com.solsatra.glads.AndroidWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, under Robolectric as the Android host. It launches the game activity and then, as the
 * native engine would, makes an ad web view, loads a page and evaluates a script. It plays the
 * part of the WebView that Robolectric lacks: the page-finished callback and the bridge call that
 * the evaluated script makes. Each call that reaches the engine is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	
	@Test
	public void start() throws Exception {
		Robolectric.buildActivity(GameActivity.class).setup();
		
		AndroidWebView ad = new AndroidWebView(1);
		ad.LoadHTMLString("<html><head><title>ad</title></head></html>", "https://ads.example/");
		ad.EvaluateJavaScript("document.title", 7);
		shadowOf(Looper.getMainLooper()).idle();
		
		WebView webView = ad.GetWebView();
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://ads.example/");
		Object bridge = shadowOf(webView).getJavascriptInterface("GLAdsV2");
		bridge.getClass().getMethod("OnJavaScriptEvaluated", String.class, int.class).invoke(bridge, "ad", 7);
		
		System.out.println("reached the engine: " + NativeEngine.calls);
	}
}
