/*
 * Manages profiles stored as catalog values: it creates them, reads one back as a ProfileVo, and
 * switches them between active (status id 1) and inactive (status id 185). Each status change is
 * followed by closeSession. That method scans every stored session and asks AuthenticationService
 * to close the session of any user who holds the changed profile. Methods that answer a request
 * wrap their result through Util.setDataResponse in a 200 response.
 */
package com.beldetia.app.security_app.service;

import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.exception.ResourceNotFoundException;
import com.beldetia.app.commons.model.entity.CatCatalogValue;
import com.beldetia.app.commons.model.entity.User;
import com.beldetia.app.commons.utilities.Util;
import com.beldetia.app.security_app.beans.vo.ProfileVo;
import com.beldetia.app.security_app.model.entity.repository.CatalogValueRepository;
import com.beldetia.app.security_app.model.entity.repository.SessionRepository;

import java.util.List;

import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
public class ProfileService {

	private static final Logger log = LoggerFactory.getLogger(ProfileService.class);

	private static final Long ID_STATUS_ACTIVE = 1L;
	private static final Long ID_STATUS_INACTIVE = 185L;
	/**
	 * Catalog id under which insertProfile files new profiles; getById does not check this id when
	 * reading.
	 */
	private static final Long ID_PROFILE_VALUE = 23L;

	private final Util utilities;
	private final CatalogValueRepository catalogValueRepository;
	private final SessionRepository sessionRepository;
	private final AuthenticationService authenticationService;

	@Transactional
	public ResponseEntity<Response<Void>> changeStatusProfile(ProfileVo profileVo) {

		// true maps to status 1 and false to status 185; no other status can be set here.
		Long status = profileVo.getStatus() ? ID_STATUS_ACTIVE : ID_STATUS_INACTIVE;
		// Status and description are written together, so the profile name in the request replaces
		// the stored one.
		catalogValueRepository.setIdCatStatusAndDescription(status, profileVo.getId(), profileVo.getProfile());
		
		// Sessions are closed on both activation and deactivation, so users holding the profile
		// must log in again either way.
		closeSession(profileVo.getId());

		return ResponseEntity.ok(utilities.setDataResponse(null));

	}

	@Transactional
	public ResponseEntity<Response<Void>> changeStatusByListProfile(List<ProfileVo> listProfile) {

		listProfile.forEach(profile -> {

			Long status = profile.getStatus() ? ID_STATUS_ACTIVE : ID_STATUS_INACTIVE;
			// Unlike changeStatusProfile, only the status is written; the descriptions stay as
			// they are.
			catalogValueRepository.setIdCatStatus(status, profile.getId());
			
			closeSession(profile.getId());
		});

		return ResponseEntity.ok(utilities.setDataResponse(null));
	}

	@Transactional
	public void closeSession(Long profile) {
		// If the id is unknown the lookup yields null, which equals no profile, so no session is
		// closed.
		CatCatalogValue catcatalog = catalogValueRepository.findByIdCatCatalogValue(profile);
		// Loads every session and walks each user's profile links, so the cost grows with sessions
		// times profiles per user.
		sessionRepository.findAll().forEach(session -> {
			session.getUser().getFkprofiles().forEach(userProfile -> {
				// Matching relies on CatCatalogValue.equals rather than comparing ids.
				if (userProfile.getFkprofiles().equals(catcatalog)) {
					authenticationService.closeActiveSessionByUser(session.getUser());
				}
			});
		});
	}

	public ResponseEntity<Response<ProfileVo>> getById(Long profile) {
		CatCatalogValue myProfile = catalogValueRepository.findByIdCatCatalogValue(profile);
		// An unknown id fails as ResourceNotFoundException rather than returning an empty body.
		if (myProfile == null) {
			throw new ResourceNotFoundException("PROFILE NOT FOUND");
		}
		ProfileVo dataProfile = new ProfileVo();
		dataProfile.setId(myProfile.getIdCatCatalogValue());
		dataProfile.setProfile(myProfile.getDescription());
		// Only status id 1 reads as active; 185 or any other status id is reported as false.
		dataProfile.setStatus(myProfile.getIdCatStatus().equals(ID_STATUS_ACTIVE));
		return ResponseEntity.ok(utilities.setDataResponse(dataProfile));
	}

	@Transactional
	public ResponseEntity<Response<Void>> insertProfile(ProfileVo profile, User user) {
		CatCatalogValue newProfile = new CatCatalogValue();
		newProfile.setIdCatCatalog(ID_PROFILE_VALUE);
		newProfile.setDescription(profile.getProfile());
		// A new profile always starts active, and the given user is recorded as both its creator
		// and its last modifier.
		newProfile.setIdCatStatus(ID_STATUS_ACTIVE);
		newProfile.setCreationUser(user);
		newProfile.setModificationUser(user);
		newProfile.setIdCreationUser(user.getIdUser());
		newProfile.setIdModificationUser(user.getIdUser());
		catalogValueRepository.save(newProfile);
		return ResponseEntity.ok(utilities.setDataResponse(null));
	}

	public ProfileService(final Util utilities, final CatalogValueRepository catalogValueRepository,
			final SessionRepository sessionRepository, final AuthenticationService authenticationService) {
		this.utilities = utilities;
		this.catalogValueRepository = catalogValueRepository;
		this.sessionRepository = sessionRepository;
		this.authenticationService = authenticationService;
	}

}
