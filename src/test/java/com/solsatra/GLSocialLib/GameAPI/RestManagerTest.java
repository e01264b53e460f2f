/*
 * Runs RestManager against a real HttpServer on the loopback address, so each query goes through
 * an actual connection. The handler logs every request's method and Authorization header and
 * always answers the same JSON body. It returns 401 for /denied and 200 for any other path.
 * NativeEngine.calls records what reaches native code; it is cleared after the activity is set up,
 * so each test sees only its own calls.
 */
package com.solsatra.GLSocialLib.GameAPI;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import jp.gungho.dmkandroid.GameActivity;
import jp.gungho.dmkandroid.NativeEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RestManagerTest {
	
	HttpServer server;
	RestManager rest;
	final List<String> received = new ArrayList<String>();
	
	@Before
	public void start() throws IOException {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		rest = new RestManager(game);
		NativeEngine.calls.clear();
		// Port 0 lets the system pick a free port, which url() reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
				byte[] body = "{\"player\":1}".getBytes("UTF-8");
				exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/denied") ? 401 : 200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
	}
	
	@After
	public void stop() {
		server.stop(0);
	}
	
	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}
	
	@Test
	public void anAuthorisedPostsBodyReachesTheEngine() {
		// The asserts follow at once, so getRest finishes both the request and the native call
		// before it returns.
		rest.getRest(url("/players"), "token1");
		// The token travels on a POST, in an Authorization header with the OAuth scheme.
		assertEquals("[POST OAuth token1]", received.toString());
		assertEquals("[nativeGameAPICompleteWithData({\"player\":1}, false, null)]", NativeEngine.calls.toString());
	}
	
	@Test
	public void eachFailureReachesTheEngineOnce() {
		// Three failures follow, each giving exactly one message. A 401 fails and hands the token
		// to GoogleAuthUtil for invalidation. A null token fails without a request. A stopped
		// server fails the connection.
		rest.getRest(url("/denied"), "token2");
		assertEquals("token2", GoogleAuthUtil.invalidatedToken);
		rest.getRest(url("/players"), null);
		server.stop(0);
		rest.getRest(url("/players"), "token3");
		assertEquals("[nativeGameAPIDidNotComplete(Rest Error:Error HTTP/1.1 401 Unauthorized when requesting person data from " + url("/denied") + "), "
				+ "nativeGameAPIDidNotComplete(Rest Error:No auth token available), "
				+ "nativeGameAPIDidNotComplete(Rest Error:Something went wrong)]", NativeEngine.calls.toString());
	}
}
