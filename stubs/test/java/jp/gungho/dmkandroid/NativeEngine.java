/*
 * Records each shadowed native call except NativeGetTime in the shared calls list, as its name
 * with comma-separated arguments, and prints it; NativeGetTime answers with the current wall-clock
 * time.
 */
package jp.gungho.dmkandroid;

import com.solsatra.GLSocialLib.GameAPI.GameAPIAndroidGLSocialLib;
import com.solsatra.glads.AndroidDevice;
import com.solsatra.glads.AndroidWebView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native engine, which is not rebuilt. Under Robolectric these shadows
 * receive every native method that the Java side declares: each call is kept, as
 * "Name(arguments)", and printed as one line.
 */
public class NativeEngine {
	
	public static final List<String> calls = new ArrayList<String>();
	
	/** The URLs that NativeShouldOpenURL refuses. */
	public static final Set<String> refusedUrls = new HashSet<String>();
	
	static void Called(String name, Object... arguments) {
		StringBuilder call = new StringBuilder(name).append('(');
		for (int i = 0; i < arguments.length; i++) {
			call.append(i == 0 ? "" : ", ").append(arguments[i]);
		}
		calls.add(call.append(')').toString());
		System.out.println("engine: " + call);
	}
	
	@Implements(AndroidWebView.class)
	public static class WebViewNatives {
		@Implementation
		public static void NativeButtonClicked(long parent, int imageIndex) { Called("NativeButtonClicked", parent, imageIndex); }
		
		@Implementation
		public static long NativeGetTime() { return System.currentTimeMillis(); }
		
		@Implementation
		public static void NativeOnCreateWindow(long parent, long timestamp, String url) { Called("NativeOnCreateWindow", parent, timestamp, url); }
		
		@Implementation
		public static void NativeOnFailedLoad(long parent) { Called("NativeOnFailedLoad", parent); }
		
		@Implementation
		public static void NativeOnFinishLoad(long parent) { Called("NativeOnFinishLoad", parent); }
		
		@Implementation
		public static void NativeOnJavaScriptEvaluated(long parent, String rawResult, int code) { Called("NativeOnJavaScriptEvaluated", parent, rawResult, code); }
		
		@Implementation
		public static void NativeOnTouch(long parent) { Called("NativeOnTouch", parent); }
		
		@Implementation
		public static boolean NativeShouldOpenURL(long parent, String url) {
			Called("NativeShouldOpenURL", parent, url);
			// Allows any URL unless a run has first added it to refusedUrls.
			return !refusedUrls.contains(url);
		}
	}
	
	@Implements(AndroidDevice.class)
	public static class DeviceNatives {
		@Implementation
		public static void nativeModalWebViewResponse(String rUrl, String data) { Called("nativeModalWebViewResponse", rUrl, data); }
	}
	
	@Implements(GameAPIAndroidGLSocialLib.class)
	public static class GameAPINatives {
		@Implementation
		public static void nativeGameAPICompleteWithData(String data, boolean flag, String extra) { Called("nativeGameAPICompleteWithData", data, flag, extra); }
		
		@Implementation
		public static void nativeGameAPIDidNotComplete(String message) { Called("nativeGameAPIDidNotComplete", message); }
	}
}
