package com.beldetia.app.commons.exception.advice;

import com.beldetia.app.commons.exception.ResourceNotFoundException;

/**
 * Thrown when a requested record does not exist; as a ResourceNotFoundException it answers 404.
 */
public class NotFoundException extends ResourceNotFoundException {

	/**
	 * Fixed, so serialized instances stay readable while the class keeps its shape.
	 */
	private static final long serialVersionUID = 3196870376457364717L;

	public NotFoundException(String message) {
		super(message);
	}
}
