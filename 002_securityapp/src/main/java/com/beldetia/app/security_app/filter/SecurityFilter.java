/*
 * Servlet filter that authenticates requests from a token in the Authorization header.
 * UtilSecurity extracts the token, JWTService reads its subject and authorities, and UtilSecurity
 * checks subject and token together. On success an authenticated token carrying those authorities
 * is placed in Spring Security's context. On failure a JSON error is written, with status and code
 * chosen by exception type, and the chain stops.
 */
package com.beldetia.app.security_app.filter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.utilities.Util;
import com.beldetia.app.security_app.exception.ActiveSessionNotFoundException;
import com.beldetia.app.security_app.exception.InvalidTokenException;
import com.beldetia.app.security_app.service.JWTService;
import com.beldetia.app.security_app.utilities.UtilSecurity;

import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.MalformedJwtException;
import io.jsonwebtoken.SignatureException;
import io.jsonwebtoken.UnsupportedJwtException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

@Component
public class SecurityFilter extends OncePerRequestFilter {

	private static final Logger log = LoggerFactory.getLogger(SecurityFilter.class);
	
    /** The jwt service. */
    private final JWTService jwtService;
	
	/** The util security. */
	private final UtilSecurity utilSecurity;

	/** The mapper. */
	private final ObjectMapper mapper;	
	
	/** The util. */
	private final Util util;		

	/**
	 * Runs once per request; without a token the request continues unauthenticated, and later
	 * authorization decides what it may reach.
	 */
	@Override
	public void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
			throws ServletException, IOException {
		
		log.info("***************** Filtro");
		String token = this.utilSecurity.extractToken(request.getHeader(HttpHeaders.AUTHORIZATION));

		if(token != null) {
			log.info("Intro Validate Session");
			this.validateSession(token, request, response);
		}
		// When validateSession has written an error and the response is committed, the chain is
		// skipped so nothing downstream writes over it.
		if(!response.isCommitted()) {
			filterChain.doFilter(request, response);
		}
	}

	/**
	 * If exists session validate authorities and authentication
	 */
	private void validateSession(String token, HttpServletRequest request, HttpServletResponse response)
			throws IOException {

		try {
			// Verify the token belongs to an existing session
			log.info("Token received");
			// This subject becomes the principal of the authentication built below.
			String subject = this.jwtService.getUsernameFromToken(token);
			// The catches below turn an ActiveSessionNotFoundException or InvalidTokenException
			// raised anywhere in this block into a 401.
			this.utilSecurity.validateExistsToken(subject, token);

			// Taking authorities from token

			List<String> authorities = this.jwtService.getAuthorities(token);
			List<GrantedAuthority> authorityList = new ArrayList<>();

			// Each authority string becomes a SimpleGrantedAuthority. The list then goes into a
			// three-argument UsernamePasswordAuthenticationToken, which is marked authenticated,
			// with null credentials and request details such as the remote address.
			authorities.stream().forEach(authority -> {
				log.debug("Agregando authority {}", authority);
				authorityList.add(new SimpleGrantedAuthority(authority));
			});

			// If you want to add something to authentication update it to SecurityHolder
			final UsernamePasswordAuthenticationToken auth = new UsernamePasswordAuthenticationToken(subject, null,
					authorityList);

			// Here we send in the details object of the session all the valuable information to the request.
			auth.setDetails(new WebAuthenticationDetailsSource().buildDetails(request));

			// *****************UPDATE TO SECURITY CONTEXT***************//
			SecurityContextHolder.getContext().setAuthentication(auth);

		} catch (IllegalArgumentException | SignatureException | ExpiredJwtException | MalformedJwtException | UnsupportedJwtException ex) {
			// Parse and signature errors answer 400 with code -1; an expired token, for example,
			// gets message 'JWT expired' while the details keep the library's own text.
			log.warn("Invalid token", ex.getMessage());
			response.setStatus(HttpStatus.BAD_REQUEST.value());	
			
			String message = this.getMessage(ex);
			this.writeErrorResponse(response, ex, message, -1);	
			
		} catch (ActiveSessionNotFoundException ex) {
			// This is the only case in this filter that reports code 1.
			log.warn("The current session status is disabled", ex.getMessage());
			response.setStatus(HttpStatus.UNAUTHORIZED.value());
			
			String message = this.getMessage(ex);
			this.writeErrorResponse(response, ex, message, 1);	
			
		} catch (InvalidTokenException ex) {
			// Same 401 as above but with code -1, so clients tell the two cases apart by code.
			log.warn("The current token is invalid", ex.getMessage());
			response.setStatus(HttpStatus.UNAUTHORIZED.value());
	        String message = this.getMessage(ex);
	        this.writeErrorResponse(response, ex, message, -1);	        
		}
	}

	/**
	 * @param response
	 * @param ex
	 * @param message
	 * @param code
	 * @throws IOException
	 */
	private void writeErrorResponse(HttpServletResponse response, RuntimeException ex, String message, Integer code) throws IOException {
		// Callers set the status beforehand; this adds the content type and writes the body, with
		// the exception message as details.
		response.setContentType("application/json");
        Response<Void> errorResponse = util.setMessageAndDetails(message, ex.getMessage());
        errorResponse.setCode(code);
        // Writing the body normally commits the response, which is what the isCommitted check in
        // doFilterInternal relies on.
        this.mapper.writeValue(response.getWriter(), errorResponse);
	}

	/**
	 * @param ex
	 * @return the message describing the exception
	 */
	private String getMessage(RuntimeException ex) {
		// Only SignatureException and ExpiredJwtException get fixed texts; every other exception
		// passes its own message, which may be null.
		String message =  null;
		if (ex instanceof SignatureException) {
			message =  "JWT is invalid";
		} else if (ex instanceof ExpiredJwtException) {
			message =  "JWT expired";
		} else {
			message = ex.getMessage();
		}
		
		return message;
	}	
	
	/**
	 * @param jwtService
	 * @param utilSecurity
	 * @param mapper
	 * @param util
	 */
	public SecurityFilter(final JWTService jwtService, final UtilSecurity utilSecurity,
			final ObjectMapper mapper, final Util util) {
		this.jwtService = jwtService;
		this.utilSecurity = utilSecurity;
		this.mapper = mapper;
		this.util = util;
	}	
}
