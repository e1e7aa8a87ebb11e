/*
 * Accepts a batch of privilege status changes and hands the whole request to the authorization
 * service. The path is not in the security setup's open list, so callers need an authenticated
 * request.
 */
package com.beldetia.app.security_app.controller;

import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.utilities.Util;
import com.beldetia.app.security_app.beans.ListPrivilegioStatus;
import com.beldetia.app.security_app.service.AuthenticationService;
import com.beldetia.app.security_app.service.AuthorizeService;

import io.swagger.annotations.Api;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * RestController to manage the privilegios
 */
@Api
@CrossOrigin
@RestController
@RequestMapping("/v1/auth/")
@AllArgsConstructor
public class PrivilegiosController {

	private static final Logger log = LoggerFactory.getLogger(PrivilegiosController.class);
	/**
	 * Service to authenticate and generate the JWT
	 */
	private final AuthenticationService authenticationService;
	
	/**
	 * Common utilities methods for rest clients
	 */
	private final Util utilities;
	
	/**
	 * Service to evaluate if the request has permissions to call a resource
	 */
	private final AuthorizeService authorizeService;
	
	@PutMapping(value="/privilegios/update")
	public ResponseEntity<Response<Void>> updatePrivilegios(@RequestBody ListPrivilegioStatus request){

		// Any exception from the service propagates; the handler sends 200 with empty data only
		// when the service returns normally.
		this.authorizeService.updatePrivilegios(request);
		return ResponseEntity.ok(this.utilities.setDataResponse(null));
	}
}
