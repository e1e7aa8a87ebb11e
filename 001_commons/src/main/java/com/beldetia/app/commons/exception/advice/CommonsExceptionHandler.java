/*
 * Turns exceptions thrown by web controllers into JSON error responses that Util builds, with code
 * -1. Spring picks the most specific matching handler, so ResourceNotFoundException and its
 * subclasses yield 404 and any other Exception subclass yields 500.
 */
package com.beldetia.app.commons.exception.advice;

import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.exception.ResourceNotFoundException;
import com.beldetia.app.commons.utilities.Util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class CommonsExceptionHandler {

	private static final Logger log = LoggerFactory.getLogger(CommonsExceptionHandler.class);
	
	private final Util util;

	@ExceptionHandler(value = ResourceNotFoundException.class)
	public ResponseEntity<Response<Void>> resourceNotFound(ResourceNotFoundException ex) {		
		log.error("Resource Not Found Exception", ex);
		// The exception message becomes the details text, so the client sees it exactly as it was
		// thrown.
		return new ResponseEntity<>(getErrorResponse("Resource was not found", ex.getMessage()), HttpStatus.NOT_FOUND);
	}

	@ExceptionHandler(value = Exception.class)
	public ResponseEntity<Response<Void>> generalException(Exception ex) {
		log.error("Exception {}", ex);
		return new ResponseEntity<>(getErrorResponse("A general error", ex.getMessage()),
				HttpStatus.INTERNAL_SERVER_ERROR);
	}

	private Response<Void> getErrorResponse(String message, String details) {
		Response<Void> errorResponse = util.setMessageAndDetails(message, details);
		// Set after Util builds the response, so it overrides any code Util may have assigned.
		errorResponse.setCode(-1);
		return errorResponse;
	}

	public CommonsExceptionHandler(Util util) {
		this.util = util;
	}
}
