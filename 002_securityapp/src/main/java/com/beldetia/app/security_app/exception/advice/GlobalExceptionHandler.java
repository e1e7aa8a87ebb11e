/*
 * Turns exceptions that escape Spring MVC controllers into JSON error bodies. Each handler picks a
 * fixed message and HTTP status and passes the exception's own message as details. When several
 * handlers match, Spring uses the one declared for the closest exception type, so Exception only
 * serves as the 500 fallback.
 */
package com.beldetia.app.security_app.exception.advice;

import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.exception.ResourceNotFoundException;
import com.beldetia.app.commons.utilities.Util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.InsufficientAuthenticationException;
import org.springframework.security.authentication.InternalAuthenticationServiceException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class GlobalExceptionHandler {
	
	private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

	/**
	 * Both listed types extend AuthenticationException, so for them this handler wins over the
	 * general one below.
	 */
	@ExceptionHandler({InsufficientAuthenticationException.class, InternalAuthenticationServiceException.class})
	public ResponseEntity<Response<Void>> insufficientPermissionsException(AuthenticationException ex) {
		log.warn("Insufficient Authenticacion Exception", ex.getMessage());
		String message = "Insufficient permissions";
		HttpStatus status = HttpStatus.FORBIDDEN;
        // Only the direct cause is checked: an InternalAuthenticationServiceException caused by a
        // ResourceNotFoundException gets 404 'Username was not found' instead of 403.
        if(ex.getCause() instanceof ResourceNotFoundException) {
			message = "Username was not found";
			status = HttpStatus.NOT_FOUND;
		}
		return new ResponseEntity<>(this.getErrorResponse(message, ex.getMessage()), status);
	}
		
	@ExceptionHandler(ResourceNotFoundException.class)
	public ResponseEntity<Response<Void>> resourceNotFound(ResourceNotFoundException ex) {
		
		log.error("Resource Not Found Exception", ex);
		return new ResponseEntity<>(this.getErrorResponse("Resource was not found", ex.getMessage()), HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Handles the remaining AuthenticationException subtypes with 401.
	 */
	@ExceptionHandler(AuthenticationException.class)
	public ResponseEntity<Response<Void>> autenticationException(AuthenticationException ex) {
		log.error("Authenticacion Exception {}", ex);
		return new ResponseEntity<>(this.getErrorResponse("Authentication is required", ex.getMessage()), HttpStatus.UNAUTHORIZED);
	}
	
	/**
	 * This is a closer match than the AuthenticationException handler, so a wrong username or
	 * password gets 400, not 401.
	 */
	@ExceptionHandler(BadCredentialsException.class)
	public ResponseEntity<Response<Void>> badCredentialsException(BadCredentialsException ex) {
		log.error("Bad Credentials Exception", ex.getMessage());
		return new ResponseEntity<>(this.getErrorResponse("Authentication Failed. Username or Password not valid.", ex.getMessage()), HttpStatus.BAD_REQUEST);
	}
	
	@ExceptionHandler(Exception.class)
	public ResponseEntity<Response<Void>> generalException(Exception ex) {
		
		log.error("Exception {}", ex);
		return new ResponseEntity<>(this.getErrorResponse("A general error", ex.getMessage()), HttpStatus.INTERNAL_SERVER_ERROR);
	}
	
	/**
	 * Shared body builder: Util fills message and details, then code is set to -1, the same for
	 * every handler here.
	 */
	private Response<Void> getErrorResponse(String message, String details) {
		
		Response<Void> errorResponse = util.setMessageAndDetails(message, details);
        errorResponse.setCode(-1);
		return errorResponse;
	}
	
	
    /**
     * Constructor-injected; in this class it is read only by getErrorResponse.
     */
    private final Util util;
	public GlobalExceptionHandler(final Util util) {
		this.util = util;
	}

}
