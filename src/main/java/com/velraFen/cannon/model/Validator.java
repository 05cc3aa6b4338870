package com.velraFen.cannon.model;

import com.velraFen.cannon.util.StringUtil;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.reflect.ConstructorUtils;

public class Validator extends Validate {

	/**
	 * exCls must have a public constructor that accepts a LocalError; it is looked up by
	 * reflection at the point of failure, so a missing one shows up only when a check fails.
	 */
	private static RuntimeException invokeException(Class<? extends RuntimeException> exCls, LocalError localError) {
		try {
			return (RuntimeException) ConstructorUtils.invokeConstructor(exCls, localError);
		} catch (Exception e) {
			// Lookup and constructor failures are rethrown as a plain RuntimeException wrapping
			// their cause. For a missing constructor that cause may be null, and the original
			// exception is then lost.
			throw new RuntimeException(e.getCause());
		}
	}

	/**
	 * Validate that the argument condition is <code>true</code>; otherwise throw an
	 * exception of the given class, constructed from the given LocalError.
	 * 
	 * @param expression
	 *            the boolean expression to check
	 * @param localError
	 *            the LocalError passed to the exception
	 * @param exCls
	 *            the exception class to throw
	 */
	public static void isTrue(boolean expression, LocalError localError, Class<? extends RuntimeException> exCls) {
		if (!expression) {
			throw invokeException(exCls, localError);
		}
	}

	/**
	 * Validate that the specified argument is not blank; otherwise throw an
	 * exception of the given class, constructed from the given LocalError.
	 * 
	 * @param obj
	 *            the object to check
	 * @param localError
	 *            the LocalError passed to the exception
	 * @param exCls
	 *            the exception class to throw
	 */
	public static void notEmpty(Object obj, LocalError localError, Class<? extends RuntimeException> exCls) {
		// Unlike notNull, this also rejects whatever StringUtil.isBlank treats as blank, not just
		// null.
		if (StringUtil.isBlank(obj)) {
			throw invokeException(exCls, localError);
		}
	}

	/**
	 * Validate that the specified argument is not <code>null</code>; otherwise throw an
	 * exception of the given class, constructed from the given LocalError.
	 * 
	 * @param obj
	 *            the object to check
	 * @param localError
	 *            the LocalError passed to the exception
	 * @param exCls
	 *            the exception class to throw
	 */
	public static void notNull(Object obj, LocalError localError, Class<? extends RuntimeException> exCls) {
		if (obj == null) {
			throw invokeException(exCls, localError);
		}
	}

	/**
	 * The inverse of notNull: it throws when obj is present, for fields that must be absent.
	 */
	public static void isNull(Object obj, LocalError localError, Class<? extends RuntimeException> exCls) {
		if (obj != null) {
			throw invokeException(exCls, localError);
		}
	}
}
