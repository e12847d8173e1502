package com.obnorio.howsexyareyou;

import android.app.Activity;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * A task for an activity's UI thread: perform runs execute there, waits for it and gives its
 * result.
 */
abstract class ActivityTask {

	private final Activity activity;

	ActivityTask(Activity activity) {
		this.activity = activity;
	}

	public abstract Object execute();

	public Object perform() {
		FutureTask task = new FutureTask(new Callable() {
			@Override
			public Object call() {
				return execute();
			}
		});
		// On the UI thread runOnUiThread runs the task at once; from any other thread it is posted
		// and get blocks until it has run.
		activity.runOnUiThread(task);
		try {
			return task.get();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		} catch (ExecutionException e) {
			// The caller sees the cause itself, not the ExecutionException wrapper.
			throw new IllegalStateException(e.getCause());
		}
	}
}
