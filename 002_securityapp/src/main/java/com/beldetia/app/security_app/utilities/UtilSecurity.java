/*
 * Security helpers: they take the raw token out of an Authorization header, BCrypt-encode
 * passwords, and check a presented token against the session stored on the user record.
 * validateExistsToken passes silently when the user has no session; otherwise it requires the
 * session to be active and its stored token to equal the presented one.
 */
package com.beldetia.app.security_app.utilities;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.beldetia.app.commons.exception.ResourceNotFoundException;
import com.beldetia.app.commons.model.entity.User;
import com.beldetia.app.security_app.exception.ActiveSessionNotFoundException;
import com.beldetia.app.security_app.exception.InvalidTokenException;
import com.beldetia.app.security_app.model.entity.repository.UserRepository;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

/**
 *  UtilSecurity.java
 *
 * 	Utility class for security
 */
@Component
public class UtilSecurity {

	private static final Logger log = LoggerFactory.getLogger(UtilSecurity.class);

	@NotNull
	private final ObjectMapper mapper;
	@NotNull
	private final UserRepository userRepository;

	/**
	 *  Extract token with the substr function
	 * @param authorization The authorization header
	 * @return Token
	 */
	public String extractToken(String authorization) {
		log.debug("Authorization header information {}", authorization);
		// Drops the first seven characters, the length of "Bearer ": "Bearer abc" gives "abc". A
		// null header gives null, and a header shorter than seven characters throws
		// StringIndexOutOfBoundsException.
		return authorization != null ? authorization.substring(7) : null;
	}

	/**
	 * Ecnode the password for save in DB
	 * @param password String the passwod for save in data bases
	 * @return encode String
	 */
	public String encodePassword(String password) {
		// BCrypt adds a random salt, so the same password encodes differently each time; stored
		// values must be checked with matches, not equals.
		PasswordEncoder encoder = new BCryptPasswordEncoder();
		return encoder.encode(password);
	}

	public void validateExistsToken(String username, String token) {
		// An unknown username fails here, before any session check.
		User user = userRepository.findByUserName(username)
				.orElseThrow(() -> new ResourceNotFoundException.UsernameNotFoundExecption("The user was not found"));
		
		// A user with no session row is accepted without comparing tokens.
		if (user.getSession() != null){
			// The status is checked first, so a disabled session reports
			// ActiveSessionNotFoundException even when the token would not match.
			if (!user.getSession().getStatus()) {
				log.warn("The current session status is now disabled");
				throw new ActiveSessionNotFoundException("The current session is disabled");
			}
			
			// Only an exact string match with the session's stored token passes; any other token
			// string is rejected.
			if (!user.getSession().getToken().equals(token)) {
				log.warn("Invalid token, doesn't match between tokens");
				throw new InvalidTokenException("The token is not valid");
			}
		}
	}

	public UtilSecurity(final ObjectMapper mapper, final UserRepository userRepository) {
		this.mapper = mapper;
		this.userRepository = userRepository;
	}

}
