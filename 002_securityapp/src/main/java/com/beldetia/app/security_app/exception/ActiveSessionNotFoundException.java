/*
 * Unchecked exception that carries only a message; SecurityFilter answers it with 401 and code 1.
 */
package com.beldetia.app.security_app.exception;

public class ActiveSessionNotFoundException extends RuntimeException{

	private static final long serialVersionUID = -4735791025031728356L;

	public ActiveSessionNotFoundException(String message) {
		super(message);
	}
}
