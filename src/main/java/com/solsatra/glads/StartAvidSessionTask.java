/*
 * Starts a video or display ad session for the partner name on the parent view's queue. It stores
 * the session in AvidSDK.avidSession, where the end and web view registration tasks find it.
 */
package com.solsatra.glads;

import com.integralads.avid.library.solsatra.session.AvidAdSessionManager;

final class StartAvidSessionTask implements Runnable {
	
	final String partnerName;
	final boolean video;

    StartAvidSessionTask(String _partnerName, boolean _video) {
    	partnerName = _partnerName;
    	video = _video;
    }
    
    public void run() {
        com.integralads.avid.library.solsatra.session.g sessionContext = new com.integralads.avid.library.solsatra.session.g(partnerName);
        // The video flag alone picks the kind of session, and both kinds use the application
        // context.
        if(video){
        	AvidSDK.avidSession = AvidAdSessionManager.startAvidVideoAdSession(GLAdsV2.activity.getApplicationContext(), sessionContext);
        } else {
        	AvidSDK.avidSession = AvidAdSessionManager.startAvidDisplayAdSession(GLAdsV2.activity.getApplicationContext(), sessionContext);
        }
    }
}
