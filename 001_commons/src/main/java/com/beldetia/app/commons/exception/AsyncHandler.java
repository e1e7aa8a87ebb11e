/*
 * Logs exceptions that escape Spring @Async methods returning void, which the caller cannot catch,
 * recording the thread, the method name and the exception with its stack trace.
 */
package com.beldetia.app.commons.exception;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;

public class AsyncHandler implements AsyncUncaughtExceptionHandler {

	private static final Logger log = LoggerFactory.getLogger(AsyncHandler.class);
	
	@Override
	public void handleUncaughtException(Throwable ex, Method method, Object... params) {
		log.error("Exception Caught in Thread - {}", Thread.currentThread().getName());
		log.error("Method name - {}", method.getName());
		log.error("Exception message - {}", ex.getMessage(), ex);
	}

}
