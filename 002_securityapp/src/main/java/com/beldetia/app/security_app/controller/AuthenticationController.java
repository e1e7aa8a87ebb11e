/*
 * Exposes the login, session, password, user and profile endpoints under "/v1/auth/". Each handler
 * is a thin layer that logs, delegates to one service and wraps the result. Some handlers identify
 * the caller from the Authorization header: they extract the token, read its username and load the
 * matching user before calling the service. Others take the raw token by dropping the first seven
 * header characters, or read it from the request body. Some return the service's ResponseEntity as
 * is, so the service picks the status; the rest answer 200 through ok.
 */
package com.beldetia.app.security_app.controller;

import static com.beldetia.app.security_app.configuration.SecurityConfiguration.AUTHENTICATION_HEADER_NAME;

import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.exception.ResourceNotFoundException;
import com.beldetia.app.commons.model.entity.User;
import com.beldetia.app.commons.models.Vo.UserVo;
import com.beldetia.app.commons.utilities.Util;
import com.beldetia.app.security_app.beans.AuthenticationRequest;
import com.beldetia.app.security_app.beans.AuthenticationResponse;
import com.beldetia.app.security_app.beans.ChangePasswordRequest;
import com.beldetia.app.security_app.beans.TokenRequest;
import com.beldetia.app.security_app.beans.vo.ProfileVo;
import com.beldetia.app.security_app.beans.vo.RecursosAccess;
import com.beldetia.app.security_app.beans.vo.UserEmailPassVO;
import com.beldetia.app.security_app.model.entity.repository.UserRepository;
import com.beldetia.app.security_app.service.AuthenticationService;
import com.beldetia.app.security_app.service.AuthorizeService;
import com.beldetia.app.security_app.service.JWTService;
import com.beldetia.app.security_app.service.ProfileService;

import io.swagger.annotations.Api;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * RestController to manage the login requests
 */
@Api
@CrossOrigin
@RestController
@RequestMapping("/v1/auth/")
@AllArgsConstructor
public class AuthenticationController {

	private static final Logger log = LoggerFactory.getLogger(AuthenticationController.class);
	
	/**
	 * Service to authenticate and generate the JWT
	 */
	private final AuthenticationService authenticationService;
	
	/**
	 * Service to evaluate if the request has permissions to call a resource
	 */
	private final AuthorizeService authorizeService;
	
	/**
	 * Common utilities methods for rest clients
	 */
	private final Util utilities;

	/**
	 * Service to manage the profiles
	 */
	private final ProfileService profileService;

	/**
	 * JWT service to extract the username
	 */
	private final JWTService jwtService;

	/**
	 * Acces to DB
	 */
	@NotNull
	private final UserRepository userRepository;

	/**
	 * Method to login into the service. When the authenticate is sucessful, it return a JWT token
	 */
    @PostMapping(value = "login")
    public ResponseEntity<Response<AuthenticationResponse>> authenticateAndGenerateToken(@RequestBody AuthenticationRequest request) {
    	// Logs the username and the IP sent in the request body, so the IP is whatever the client
    	// supplied.
    	log.info("User to get token:: {} from origin:: {} ", request.getUserName(), request.getIp());
    	return ResponseEntity.ok(this.authenticationService.authenticateAndGenerateToken(request));
    }
    
    /**
     * This service return the privilegios by profile ID
     */
	@GetMapping("getprivilegios/{profile}")
	public ResponseEntity<Response<List<RecursosAccess>>> getPrivilegios(@PathVariable Long profile){
		// The list is wrapped by setDataResponse, unlike login, whose service result is already a
		// Response.
		return ResponseEntity.ok(this.utilities.setDataResponse(this.authenticationService.getPrivilegios(profile)));
	}

	/**
	 *This endpoint creates a user
	 */
	@PostMapping(value = "/insert/user")
	public ResponseEntity<Response<Void>> insertUpdateUser(@RequestBody UserVo request, @RequestHeader(AUTHENTICATION_HEADER_NAME) String authorization) {
		// The caller's identity comes from the token, not the body. An unknown username throws
		// UsernameNotFoundExecption before the service runs; otherwise the found user is passed to
		// the service alongside the new user's data.
		final String token = this.utilities.extractToken(authorization);
		final String username = this.jwtService.getUsernameFromToken(token);
		final User user = this.userRepository.findByUserName(username).orElseThrow(() -> new ResourceNotFoundException.UsernameNotFoundExecption("The user was not found"));
		return this.authenticationService.insertUser(request, user);
	}

	/**
	 * Method to change the password. When the authenticate is sucessful, it return a JWT token
	 */
    @PostMapping(value = "changePassword")
    public ResponseEntity<Response<AuthenticationResponse>> changePassword(@RequestBody ChangePasswordRequest request) {
    	log.info("User to changePassword:: {}, lastLoginDate {}", request.getUserName(), request.getLastLoginDate());
    	return ResponseEntity.ok(this.authenticationService.changePassword(request));
	}
    
    @PostMapping(value="genPasswdMail")
   	public ResponseEntity<Response<List<UserEmailPassVO>>> genPasswdMail(@RequestBody List<UserEmailPassVO> listUser){
    	// The response echoes the same list object given to the service, so it shows the entries
    	// as they stand after the call.
    	this.authenticationService.generateNewPassword(listUser);
    	return ResponseEntity.ok(this.utilities.setDataResponse(listUser));
    }
    
    @GetMapping("logout")
    public ResponseEntity<Response<Void>> logout(@RequestHeader(value = AUTHENTICATION_HEADER_NAME, required = true) String authorization){
    	// Drops the first seven characters, so "Bearer abc" becomes "abc". A header shorter than
    	// seven characters throws StringIndexOutOfBoundsException, and Spring rejects a missing
    	// header before this runs.
    	this.authenticationService.logout(authorization.substring(7));
    	return ResponseEntity.ok(this.utilities.setDataResponse(null));
    }
    
    @PostMapping(value ="exists-session")
    public ResponseEntity<Response<AuthenticationResponse>> existsActiveSession(@RequestBody AuthenticationRequest request){
    	// This path is in the open list, so it answers callers who hold no token yet.
    	return ResponseEntity.ok(this.authenticationService.existsActiveSession(request));
    }
    
    @PostMapping("reset-session")
    public ResponseEntity<Response<Void>> resetActiveSession(@RequestBody TokenRequest token){
    	log.info("Reset session request");
    	// Reuses logout with the token from the body; this path is also open, so it works without
    	// an Authorization header.
    	this.authenticationService.logout(token.getMyToken());
    	return ResponseEntity.ok(this.utilities.setDataResponse(null));
    }
    
    @PutMapping("valid-session")
    public ResponseEntity<Response<Integer>> validSession(@RequestHeader(value = AUTHENTICATION_HEADER_NAME, required=true) String authorization){
    	log.info("Valid session request");
    	// Uses the same seven-character strip as logout and returns the Integer from validToken as
    	// data, unchanged.
    	return ResponseEntity.ok(this.utilities.setDataResponse(this.authenticationService.validToken(authorization.substring(7))));
    }

    @PutMapping(value = "/profile/change")
    public ResponseEntity<Response<Void>> changeProfile(@RequestBody ProfileVo profileVo){
		this.profileService.changeStatusProfile(profileVo);
		return ResponseEntity.ok(this.utilities.setDataResponse(null));
	}
    
    @PutMapping(value = "/profile/change/status")
   	public ResponseEntity<Response<Void>> changeProfileStatusByList(@RequestBody List<ProfileVo> profileVo){
   		// The whole list goes to the service in one call; an empty list is passed on as is.
   		this.profileService.changeStatusByListProfile(profileVo);
   		return ResponseEntity.ok(this.utilities.setDataResponse(null));
   	}

	@GetMapping(value = "/get/profile/{id}")
	public ResponseEntity<Response<ProfileVo>> getByProfileId(@PathVariable Long id){
		// Returns the service's ResponseEntity directly, so the status for a missing id is decided
		// there.
		return this.profileService.getById(id);
	}
}
