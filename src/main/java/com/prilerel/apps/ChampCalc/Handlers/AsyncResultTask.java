/*
 * Runs a BigComplex calculation in the background through listeners the caller supplies. The
 * listeners run before the work, during it (with the execute task id) and on the result. Set them
 * before execute; any left null are skipped.
 */
package com.prilerel.apps.ChampCalc.Handlers;

import android.os.AsyncTask;

import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;

public class AsyncResultTask extends AsyncTask<Long, Void, BigComplex> {
	public interface OnBeforeTaskListener {
		void onEvent();
	}

	public interface OnBackgroundTaskListener {
		BigComplex onEvent(Long taskId, String[] ErrorMessage);
	}

	public interface OnTaskExecutedListener {
		void onEvent(BigComplex result);
	}

	private long taskID = 0;
	/**
	 * One-element array so the background listener can write an error message back; getError reads
	 * it once the task ends.
	 */
	private String[] ErrorMessage = new String[1];
	/**
	 * True only while the result listener runs in onPostExecute; it stays false during the
	 * background work itself.
	 */
	private boolean running = false;

	public AsyncResultTask(Long taskIdentity) {
		taskID = taskIdentity;
		ErrorMessage[0] = null;
	}

	private OnBeforeTaskListener onBeforeTaskListener = null;
	private OnBackgroundTaskListener onBackgroundTaskListener = null;
	private OnTaskExecutedListener onTaskExecutedListener = null;

	public void setOnBeforeTaskListener(OnBeforeTaskListener onBeforeTaskListener) {
		this.onBeforeTaskListener = onBeforeTaskListener;
	}

	public void setOnBackgroundTaskListener(OnBackgroundTaskListener onBackgroundTaskListener) {
		this.onBackgroundTaskListener = onBackgroundTaskListener;
	}

	public void setOnTaskExecutedListener(OnTaskExecutedListener onTaskExecutedListener) {
		this.onTaskExecutedListener = onTaskExecutedListener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (onBeforeTaskListener != null)
			onBeforeTaskListener.onEvent();
	}

	@Override
	protected void onPostExecute(BigComplex result) {
		running = true;
		super.onPostExecute(result);
		if (onTaskExecutedListener != null)
			onTaskExecutedListener.onEvent(result);
		running = false;
	}

	@Override
	protected BigComplex doInBackground(Long... taskId) {
		try {
			ErrorMessage[0] = null;
			if (onBackgroundTaskListener != null)
				return onBackgroundTaskListener.onEvent(taskId[0], ErrorMessage);

		} catch (Exception e) {
			// The interrupt flag is set, a message the listener wrote is kept or else the
			// exception text is stored, and null is returned.
			Thread.currentThread().interrupt();
			e.printStackTrace();
			if (ErrorMessage[0] == null)
				ErrorMessage[0] = e.toString();
		}
		return null;
	}

	@Override
	protected void onCancelled() {
		running = false;
	}

	public String getError() {
		return ErrorMessage[0];
	}

	public Long getTaskID() {
		return taskID;
	}

	public boolean isRunning() {
		return running;
	}
}
