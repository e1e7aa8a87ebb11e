/*
 * Implements Spring Security's UserDetailsService: it loads the user by name from the repository
 * and builds a UserDetails holding exactly one granted authority, the description of the user's
 * profile catalog value. An unknown name fails with UsernameNotFoundExecption, and a user with no
 * profile value fails with InsufficientAuthenticationException.
 */
package com.beldetia.app.security_app.service;

import com.beldetia.app.commons.exception.ResourceNotFoundException;
import com.beldetia.app.commons.model.entity.User;
import com.beldetia.app.security_app.model.entity.repository.UserRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.InsufficientAuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.stereotype.Service;

@Service
public class SecurityAuthenticationService implements UserDetailsService {

	private static final Logger log = LoggerFactory.getLogger(SecurityAuthenticationService.class);

	private final UserRepository repository;

	@Override
	public UserDetails loadUserByUsername(String username) {

		log.info("Search user {} ", username);
		User user = repository.findByUserName(username).orElseThrow(() -> new ResourceNotFoundException.UsernameNotFoundExecption("User Not found") );
		
		List<GrantedAuthority> authorities = new ArrayList<>();
		
		// The authority comes from getCatalogValueUserProfile alone. Any other profile links on
		// the user are not turned into authorities here.
		authorities.add(new SimpleGrantedAuthority(Optional.ofNullable(user.getCatalogValueUserProfile())
				.orElseThrow(() -> new InsufficientAuthenticationException("User has no roles assigned")).getDescription()));

		log.info("{}", user);
		// The stored password is passed through as it is; the authentication provider compares the
		// submitted password against it.
		return new org.springframework.security.core.userdetails.User(user.getUserName(), user.getPassword(), authorities);
	}

	public SecurityAuthenticationService(final UserRepository repository) {
		this.repository = repository;
	}

}
