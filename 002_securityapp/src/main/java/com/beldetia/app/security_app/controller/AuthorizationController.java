/*
 * Answers whether a token's owner may reach a given resource, lists the privileges of a profile in
 * two forms, and creates profiles. The authorize and create-perfil handlers both read the
 * Authorization header, extract the token and resolve its username before calling a service.
 * Unlike the other controllers, it extracts tokens with UtilSecurity. None of its paths are in the
 * open list, so each needs an authenticated request.
 */
package com.beldetia.app.security_app.controller;

import static com.beldetia.app.security_app.configuration.SecurityConfiguration.AUTHENTICATION_HEADER_NAME;

import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.exception.ResourceNotFoundException;
import com.beldetia.app.commons.model.entity.User;
import com.beldetia.app.commons.utilities.Util;
import com.beldetia.app.security_app.beans.AuthorizationRequest;
import com.beldetia.app.security_app.beans.vo.ProfileVo;
import com.beldetia.app.security_app.beans.vo.RecursosAccess;
import com.beldetia.app.security_app.model.entity.repository.UserRepository;
import com.beldetia.app.security_app.service.AuthorizeService;
import com.beldetia.app.security_app.service.JWTService;
import com.beldetia.app.security_app.service.ProfileService;
import com.beldetia.app.security_app.utilities.UtilSecurity;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * RestController to manage the authorization requests
 *
 */
@RestController
@RequestMapping("/v1/auth/")
@AllArgsConstructor
public class AuthorizationController {
	
	
	
	private static final Logger log = LoggerFactory.getLogger(AuthorizationController.class);

	private AuthorizeService service;

	private UtilSecurity utilities;

	private JWTService jwtService;

	private Util util;

	private final ProfileService profileService;

	@NotNull
	private final UserRepository userRepository;
	
	@PostMapping("/authorize")
	public ResponseEntity<Response<Void>> authorize(@RequestBody AuthorizationRequest uri,@RequestHeader(AUTHENTICATION_HEADER_NAME) String authorization){

		log.info("Authorization request " + uri);
		final String token = this.utilities.extractToken(authorization);
		final String username = this.jwtService.getUsernameFromToken(token);
		// The username and token pair is checked here first, before isAuthorized evaluates the
		// requested resource.
		this.utilities.validateExistsToken(username, token);
		
		// A true result gives 200 with "OK"/"GRANTED ACCESS" and false gives 403 with
		// "FORBIDDEN"/"DENIED ACCESS"; setMessageAndDetails builds both.
		return this.service.isAuthorized(uri, token) ? ResponseEntity.ok(this.util.setMessageAndDetails("OK", "GRANTED ACCESS")) : new ResponseEntity<Response<Void>>(this.util.setMessageAndDetails("FORBIDDEN", "DENIED ACCESS"), HttpStatus.FORBIDDEN);
	
	}
	
	@GetMapping("/get-allprivilegios/profile/{profile}")
	public ResponseEntity<Response<List<RecursosAccess>>> getPrivilegiosByProfile(@PathVariable Long profile){
		// The service already returns a Response, so this only wraps it in a 200; the next
		// endpoint differs only in the service method it calls.
		return ResponseEntity.ok(this.service.getAllPrivilegiosByProfile(profile));
	}
	
	@GetMapping("/allprivilegios/profile/{profile}")
	public ResponseEntity<Response<List<RecursosAccess>>> getPrivilegiosByProfileAndJoinLeft(@PathVariable Long profile){
		return ResponseEntity.ok(this.service.getAccessByLeftJoinPrivilegio(profile));
	}

	@PostMapping("/create-perfil")
	public ResponseEntity<Response<Void>> postCreatePerfil(@RequestBody ProfileVo newPerfil, @RequestHeader(value = AUTHENTICATION_HEADER_NAME, required = true) String authorization){
		final String token = this.utilities.extractToken(authorization);
		final String username = this.jwtService.getUsernameFromToken(token);
		// The creator is loaded from the token's username; if no user has that name,
		// UsernameNotFoundExecption is thrown and no profile is inserted.
		final User user = this.userRepository.findByUserName(username).orElseThrow(() -> new ResourceNotFoundException.UsernameNotFoundExecption("The user was not found"));
		return this.profileService.insertProfile(newPerfil, user);
	}
	
}
