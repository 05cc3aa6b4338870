/*
 * Runs an external command built from commandParams, waits for it with a timeout and records the
 * outcome on the instance. execute turns each parameter into an argument, starts the process, and
 * hands stderr and stdout to two CommandStreamGobbler readers and the process to a
 * CommandWaitForThread waiter. It then polls until the waiter reports finished or time runs out.
 * Afterwards errorList holds the stderr lines, infoList and description hold stdout, and success
 * and errorCode reflect the exit value. commandParams must be filled before execute; the overloads
 * without a timeout use CommonConstants.COMMONTIMEOUT.
 */
package com.velraFen.cannon.util;

import com.velraFen.cannon.common.CommonConstants;
import com.velraFen.cannon.enums.ErrorInfo;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * must set commandParams!!! exec result saved to infoList, errorList
 *
 */
public class CommandResult {

	private static Log logger = LogFactory.getLog(CommandResult.class);

	/**
	 * commandName
	 */
	private String commandName;
	
	/**
	 * execute time
	 */
	private Date executeTime;

	/**
	 * stdout result
	 */
	private String description;

	/**
	 * execute success?
	 */
	private boolean success = false;

	/**
	 * execute result error code
	 */
	private int errorCode = ErrorInfo.SEVENXCLI_UNKNOWN_ERROR.getCode();

	/**
	 * Collects stdout lines and is never cleared here, so calling execute twice on one instance
	 * appends the second run's lines after the first.
	 */
	protected List<String> infoList = new LinkedList<String>();
	/**
	 * Stays null until a run gets past the wait loop; after a timeout or exception it keeps
	 * whatever value it had before.
	 */
	protected List<String> errorList = null;

	/**
	 * the command and parameters to execute
	 */
	protected List<String> commandParams = new LinkedList<String>();

	/**
	 * 执行命令
	 */
	public void execute(boolean showDetail) {
		execute(showDetail, CommonConstants.COMMONTIMEOUT);
	}

	/**
	 * 执行命令,输出命令执行结果,默认输出执行过程描述
	 */
	public void execute() {
		execute(true, CommonConstants.COMMONTIMEOUT);
	}

	/**
	 * 执行命令,输出命令执行结果,默认输出执行过程描述,添加了超时检测机制
	 *
	 * @param timeout
	 *            超时时间
	 */
	public void execute(long timeout) {

		execute(true, timeout);
	}

	/**
	 * 执行命令,错误输出和标准输出写入日志
	 *
	 * @param showDetail
	 *            是否显示执行过程
	 * @param timeout
	 *            超时时长
	 */
	public void execute(boolean showDetail, long timeout) {
		
		// commands goes to Runtime.exec as an argument array, so no shell splits or expands it;
		// commandName is only the space-joined text used in logs and ends with a trailing space.
		String[] commands = new String[commandParams.size()];
		
		StringBuilder command = new StringBuilder();
		
		for (int i = 0; i < commandParams.size(); i++) {
			// Every element is checked, not just the first, and only the exec argument gets the
			// directory prefix; commandName keeps the bare text.
			if(commandParams.get(i).startsWith("7xcli")){
				commands[i]= "/usr/local/svxnetworks/" + commandParams.get(i);
			} else {
				commands[i]= commandParams.get(i);
			}
			command.append(commandParams.get(i)).append(" ");
		}
		
		commandName = command.toString();
		
		// Taken before the process starts, so it marks the attempt even when exec fails.
		executeTime = new Date();
		
		Process process = null;
		boolean timeoutFlag = false;
		try {
			if (showDetail) {
				logger.warn("Command Execute: " + commandName);
			} else {
				logger.info("Command Execute: " + commandName);
			}
			process = Runtime.getRuntime().exec(commands);
			
			CommandStreamGobbler errorGobbler = new CommandStreamGobbler(
					process.getErrorStream(), commandName);
			
			CommandStreamGobbler outputGobbler = new CommandStreamGobbler(
					process.getInputStream(), commandName);

			// Each reader is started and polled every 10 ms until isReady before the next one, and
			// both come before the waiter thread.
			errorGobbler.start();
			while (!errorGobbler.isReady()) {
				Thread.sleep(10L);
			}
			
			outputGobbler.start();
			while (!outputGobbler.isReady()) {
				Thread.sleep(10L);
			}

			CommandWaitForThread commandThread = new CommandWaitForThread(
					process);
			commandThread.start();

			long commandTime = new Date().getTime();
			long nowTime = new Date().getTime();

			// Elapsed time is checked before each 100 ms sleep, so with timeout 5000 the loop
			// stops on the first check where more than 5000 ms have passed, up to about 100 ms
			// late.
			while (!commandIsFinish(commandThread, errorGobbler, outputGobbler)) {
				if (nowTime - commandTime > timeout) {
					timeoutFlag = true;
					break;
				}
				Thread.sleep(100L);
				nowTime = new Date().getTime();
			}
			
			// Throwing sends the timeout through the catch below, which keeps SEVENXCLI_TIMEOUT
			// because timeoutFlag is set; errorList, infoList and description are not updated on
			// this path.
			if (timeoutFlag) {
				errorGobbler.setTimeout(1);
				outputGobbler.setTimeout(1);
				process.destroy();
				logger.error("Command Execute Timeout: " + commandName);
				success = false;
				errorCode = ErrorInfo.SEVENXCLI_TIMEOUT.getCode();
				throw new Exception();
			}

			errorGobbler.setTimeout(2);
			outputGobbler.setTimeout(2);
			// The lists are read only after both readers report isReadFinish.
			while (!(errorGobbler.isReadFinish() && outputGobbler
					.isReadFinish())) {
				Thread.sleep(10L);
			}
			errorList = errorGobbler.getInfoList();

			// Success needs both empty stderr and exit value 0; a process that exits 0 but writes
			// to stderr leaves success false with errorCode 0.
			if (errorList.isEmpty() && process.exitValue() == 0) {
				success = true;
				errorCode = 0;
			} else {
				errorCode = process.exitValue();
				logger.error("Command Execute Failed: " + commandName);
				logger.error("Exit Value: " + errorCode);
			}

			for (String line : errorGobbler.getInfoList()) {
				logger.error("Error Output: " + line);
			}
			
			saveOutput(showDetail, outputGobbler);

		} catch (Exception e) {
			logger.error("Command Execute Error: " + commandName, e);
			success = false;
			// Other failures, such as exec not finding the program, end with the unknown-error
			// code, while the timeout code set above is kept.
			if (!timeoutFlag) {
				errorCode = ErrorInfo.SEVENXCLI_UNKNOWN_ERROR.getCode();
			}
		}
	}

	/**
	 * When a waiter is given, only its isFinish decides; with null it falls back to both readers
	 * being finished.
	 */
	private boolean commandIsFinish(CommandWaitForThread commandThread,
			CommandStreamGobbler errorGobbler, CommandStreamGobbler outputGobbler) {

		if (commandThread != null) {
			return commandThread.isFinish();
		} else {
			return errorGobbler.isReadFinish() && outputGobbler.isReadFinish();
		}
	}

	/**
	 * description is rebuilt from this run's stdout joined with CRLF, so lines a and b give
	 * "a\r\nb\r\n".
	 */
	private void saveOutput(boolean showDetail,
			CommandStreamGobbler outputGobbler) {
		StringBuffer sb = new StringBuffer();
		for (String line : outputGobbler.getInfoList()) {
			if (showDetail) {
				logger.warn("Std Output: " + line);
			} else {
				logger.info("Std Output: " + line);
			}

			infoList.add(line);
			sb.append(line).append("\r\n");
		}
		description = sb.toString();
	}

	public String getCommandName() {
		return commandName;
	}

	public Date getExecuteTime() {
		return executeTime;
	}
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getErrorCode() {
		return errorCode;
	}
	
	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * Demo that runs free -h, prints a timestamp before and after, and then prints the stdout
	 * lines.
	 */
	public static void main(String[] args) {
		CommandResult cr = new CommandResult();
		List<String> params = new LinkedList<>();
		params.add("free");
		params.add("-h");
		System.out.println(new Date());
		cr.commandParams = params;
		cr.execute();
		System.out.println(new Date());
		for (String stdout : cr.infoList) {
			System.out.println(stdout);
		}
	}
	
}
