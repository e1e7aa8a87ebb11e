/*
 * Spring Security entry point for requests that need authentication but lack it. It answers 401
 * with a JSON body built like GlobalExceptionHandler's: message 'Authentication is required', the
 * exception message as details and code -1, written by the injected ObjectMapper.
 */
package com.beldetia.app.security_app.filter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.utilities.Util;

import java.io.IOException;
import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.stereotype.Component;

@Component
public class AuthenticationFailed implements AuthenticationEntryPoint, Serializable {
	
	private static final Logger log = LoggerFactory.getLogger(AuthenticationFailed.class);

	private static final long serialVersionUID = -2126154035082143166L;

	@Override
	public void commence(HttpServletRequest request, HttpServletResponse response,
			AuthenticationException authException) throws IOException {
        log.error("Authentication Failed {}",authException.getMessage());
        
        // Status and content type go first, because writing the body may commit the response, and
        // header changes after that are ignored.
        response.setStatus(HttpStatus.UNAUTHORIZED.value());
        response.setContentType("application/json");
        
        Response<Void> errorResponse = util.setMessageAndDetails("Authentication is required", authException.getMessage());
        errorResponse.setCode(-1);
        this.mapper.writeValue(response.getWriter(), errorResponse);              
	}

	
	/**
	 * Marked transient because the class is Serializable, so this field is skipped when an
	 * instance is serialized.
	 */
	private final transient Util util;
	private final ObjectMapper mapper;
	public AuthenticationFailed(final ObjectMapper mapper, final Util util) {
		this.mapper = mapper;
		this.util = util;
	}
}
