/*
 * Wraps a task so another thread can poll, every 10 ms, until the wrapped task has run.
 */
package com.solsatra.glads;

class BlockingRunnable implements Runnable {
	
	Runnable task;
	boolean done;
	
	BlockingRunnable(Runnable t) {
		task = t;
		done = false;
	}
	
	public void waitUntilDone() {
		while (done == false) {
			try { 
				Thread.sleep(10);
			} catch (Exception e) {
				// ignored
			}
		}
	}

	public void run() {
		task.run();
		done = true;
	}
}
