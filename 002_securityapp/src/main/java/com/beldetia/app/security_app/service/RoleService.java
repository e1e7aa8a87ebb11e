/*
 * Lists the profile catalog values as Role id and description pairs and rewrites which profiles a
 * user holds. editProfiles runs in one transaction: it first deletes the links in the remover
 * list, then, for each role in the agregar list, deletes any existing link before saving a new
 * one. Because removals run before additions, a role named in both lists ends up assigned.
 */
package com.beldetia.app.security_app.service;

import com.beldetia.app.commons.beans.vo.EditRole;
import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.beans.vo.Role;
import com.beldetia.app.commons.model.entity.CatCatalogValue;
import com.beldetia.app.commons.model.entity.User;
import com.beldetia.app.commons.model.entity.Userprofiles;
import com.beldetia.app.commons.utilities.Util;
import com.beldetia.app.security_app.model.entity.repository.CatalogValueRepository;
import com.beldetia.app.security_app.model.entity.repository.UserRepository;
import com.beldetia.app.security_app.model.entity.repository.UserprofilesRepository;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
public class RoleService {

	private static final Logger log = LoggerFactory.getLogger(RoleService.class);

	private Util utilities;
	private CatalogValueRepository catalogValueRepository;
	private UserprofilesRepository userprofilesRepository;
	private UserRepository userRepository;

	
	/**
	 * Method getAllProfiles
	 * <p>
	 * Get all profiles 
	 *
	 * @return Response
	 */
	public ResponseEntity<Response<List<Role>>> getAllProfiles() {
		
		List<Role> roles = new ArrayList<>();

		// Each profile becomes one Role, in the order the repository returns them; no profiles
		// gives an empty list.
		List<CatCatalogValue> listProfiles = catalogValueRepository.findAllProfiles();
		
		listProfiles.forEach(profile -> {

			roles.add(new Role(profile.getIdCatCatalogValue(), profile.getDescription() ));
		});
		
		return ResponseEntity.ok().body(utilities.setDataResponse(roles));
	}
	
	
	/**
	 * Method editProfiles
	 * <p>
	 * Edit profiles for one user 
	 *
	 * @return Response
	 */
	@Transactional
	public ResponseEntity<Response<Void>> editProfiles(EditRole editRoles) {
		
		// findById(...).get() throws NoSuchElementException for an unknown user id, so the request
		// fails before any link is changed.
		User userDel = userRepository.findById(editRoles.getIdUser()).get();
		
		editRoles.getRemover().forEach(roles -> {
			User user = userRepository.findById(editRoles.getIdUser()).get();
			// The user and the catalog value are looked up again for each role in the list.
			CatCatalogValue catvalue = catalogValueRepository.findByIdCatCatalogValue(roles.getIdRole().longValue());
			
			// A role id with no catalog value is ignored, so removing an unknown role is not an
			// error.
			if( user != null && catvalue != null) {
				userprofilesRepository.deleteByFkusersAndFkprofiles(user, catvalue);
			}
		});
		
		editRoles.getAgregar().forEach(roles -> {
			CatCatalogValue catvalue = catalogValueRepository.findByIdCatCatalogValue(roles.getIdRole().longValue());
			User user = userRepository.findById(editRoles.getIdUser()).get();
			Userprofiles userprofiles = new Userprofiles(user, catvalue);
			
			// A missing catalog value skips the save, leaving that role out without error. A profile
			// the user already holds is replaced, so it is not stored twice.
			if( user  != null && catvalue != null) {
				userprofilesRepository.deleteByFkusersAndFkprofiles(user, catvalue);
				userprofilesRepository.save(userprofiles);
			}
		});
		
		// Success carries no data, whatever number of links actually changed.
		return ResponseEntity.ok().body(utilities.setDataResponse(null));
	}

	public RoleService(final Util utilities, final CatalogValueRepository catalogValueRepository,
			final UserprofilesRepository userprofilesRepository, final UserRepository userRepository) {
		this.utilities = utilities;
		this.catalogValueRepository = catalogValueRepository;
		this.userprofilesRepository = userprofilesRepository;
		this.userRepository = userRepository;
	}
	
}
