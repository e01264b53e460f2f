/*
 * onRestError takes a message text, and onRestResponse takes the response body as JSON.
 */
package com.solsatra.GLSocialLib.GameAPI;

/**
 * Hears the one outcome of a RestWorker query.
 */
public interface RestManagerListener
{
	void onRestError(String message);

	void onRestResponse(String jsonData);
}
