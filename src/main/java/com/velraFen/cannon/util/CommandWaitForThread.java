package com.velraFen.cannon.util;

/**
 * Waits for a command's process to end, so the caller can poll isFinish against its timeout.
 */
public class CommandWaitForThread extends Thread {

	private Process process;

	private volatile boolean finish = false;

	public CommandWaitForThread(Process process) {
		this.process = process;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			process.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		finish = true;
	}

	public boolean isFinish() {
		return finish;
	}
}
