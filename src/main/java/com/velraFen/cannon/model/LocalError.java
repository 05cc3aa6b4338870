package com.velraFen.cannon.model;

/**
 * A code and message pair that Validator hands to the constructor of the exception it throws.
 */
public interface LocalError {
	/**
	 * 错误代码
	 * 
	 * @return
	 */
	public String getCode();

	/**
	 * 错误消息
	 * 
	 * @return
	 */
	public String getMessage();

}
