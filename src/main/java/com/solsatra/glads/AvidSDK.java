/*
 * Holds the shared session and posts session start, web view registration and session end to the
 * parent view's queue, so they run in call order.
 */
package com.solsatra.glads;

class AvidSDK {
    static com.integralads.avid.library.solsatra.session.a avidSession = null;

    public static void  EndSession() {
        GLAdsV2.parentView.post(new EndAvidSessionTask());
    }

    public static void  OnCreateWebView(Object o) {
        GLAdsV2.parentView.post(new OnCreateWebViewAvidTask(o));
    }

    public static void StartSession(String partnerName, boolean video) {
        GLAdsV2.parentView.post(new StartAvidSessionTask(partnerName, video));
    }
}
