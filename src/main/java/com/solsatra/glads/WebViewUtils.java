/*
 * BlockingRunnable makes the post to the main looper wait until the task has finished.
 */
package com.solsatra.glads;

import android.os.Handler;
import android.os.Looper;

class WebViewUtils {
	
	/** Runs the task on the UI thread and returns when it is done. */
	static void RunOnMainThread(Runnable task) {
		// Run inline: waiting on the main thread would block the looper that has to run the posted
		// task.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			BlockingRunnable blockingTask = new BlockingRunnable(task);
			new Handler(Looper.getMainLooper()).post(blockingTask);
			blockingTask.waitUntilDone();
		}
	}
}
