/*
 * Serves the role, or profile, endpoints under "/v1/role/": one lists all profiles and one applies
 * role edits. Both handlers return the service's ResponseEntity unchanged, so RoleService sets the
 * status and body. The controller adds no checks of its own beyond Spring Security's
 * authentication requirement.
 */
package com.beldetia.app.security_app.controller;

import com.beldetia.app.commons.beans.vo.EditRole;
import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.beans.vo.Role;
import com.beldetia.app.commons.utilities.Util;
import com.beldetia.app.security_app.service.RoleService;

import io.swagger.annotations.Api;

import java.util.List;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * RestController to manage the ROLES (PROFILES)
 *
 */
@Api
@CrossOrigin
@RestController
@RequestMapping("/v1/role/")
@AllArgsConstructor
public class RoleController {

	private static final Logger log = LoggerFactory.getLogger(RoleController.class);
	/**
	 * Common utilities methods for rest clients
	 */
	private final Util utilities;

	private final RoleService roleService;

	@GetMapping(value="get/all/profiles")
	public ResponseEntity<Response<List<Role>>> getProfiles(){
		return this.roleService.getAllProfiles();
	}

	@PutMapping(value="put/edit/profiles")
	public ResponseEntity<Response<Void>> updateProfilesUsers(@RequestBody EditRole editRoles){
		// The EditRole body is passed on as received, with no validation here.
		return this.roleService.editProfiles(editRoles);
	}
	
}
