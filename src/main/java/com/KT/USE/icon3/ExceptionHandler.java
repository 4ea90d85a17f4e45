/*
 * Logs an uncaught throwable, with its thread's name and stack trace, under the ExceptionHandler
 * tag, and does nothing else.
 */
package com.KT.USE.icon3;

import android.util.Log;

/**
 * Catches what Callinfosub's XML thread throws and logs it, so that a failed download ends that
 * thread only.
 */
class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("ExceptionHandler", "thread " + thread.getName() + " failed", ex);
	}
}
