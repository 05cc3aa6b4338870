package com.velraFen.cannon.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Drains one output stream of a command into a list of lines, so a full pipe never blocks the
 * command. After setTimeout the reading counts as finished once that many seconds have passed.
 */
public class CommandStreamGobbler extends Thread {

	private static Log logger = LogFactory.getLog(CommandStreamGobbler.class);

	private InputStream inputStream;

	private String commandName;

	private List<String> infoList = new LinkedList<String>();

	private volatile boolean ready = false;

	private volatile boolean readFinish = false;

	private volatile long deadline = 0L;

	public CommandStreamGobbler(InputStream inputStream, String commandName) {
		this.inputStream = inputStream;
		this.commandName = commandName;
		setDaemon(true);
	}

	@Override
	public void run() {
		ready = true;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				synchronized (infoList) {
					infoList.add(line);
				}
			}
		} catch (IOException e) {
			logger.error("Command Output Read Error: " + commandName, e);
		} finally {
			readFinish = true;
		}
	}

	public boolean isReady() {
		return ready;
	}

	public boolean isReadFinish() {
		return readFinish || (deadline > 0 && System.currentTimeMillis() > deadline);
	}

	/**
	 * @param timeout seconds from now after which the reading counts as finished
	 */
	public void setTimeout(int timeout) {
		this.deadline = System.currentTimeMillis() + timeout * 1000L;
	}

	public List<String> getInfoList() {
		synchronized (infoList) {
			return new LinkedList<String>(infoList);
		}
	}
}
