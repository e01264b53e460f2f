/*
 * Expects StartAvidSessionTask to have run first, since avidSession starts null.
 */
package com.solsatra.glads;

final class EndAvidSessionTask implements Runnable {

    public void run() {
        AvidSDK.avidSession.b();
    }
}
