package com.solsatra.glads;

final class EndAvidSessionTask implements Runnable {

    EndAvidSessionTask() {
    }
    
    public void run() {
        AvidSDK.avidSession.b();
    }
}
