/*
 * Unchecked exception that carries only a message; SecurityFilter answers it with 401 and code -1.
 */
package com.beldetia.app.security_app.exception;

public class InvalidTokenException extends RuntimeException {

	private static final long serialVersionUID = -1514802841744033204L;

	public InvalidTokenException(String message) {
		super(message);
	}

}
