/*
 * Relays each modal web view event id and its data to the native side, discarding any exception
 * the call throws.
 */
package com.solsatra.glads;

import jp.gungho.dmkandroid.ModalWebViewListener;

final class ModalWebViewResponder implements ModalWebViewListener {  

    @Override
    public void onResponse(String eventId, String eventData) {
    	try {
    		AndroidDevice.nativeModalWebViewResponse(eventId, eventData);
    	} catch (Exception ex) {/* ignore */}
    }
}
