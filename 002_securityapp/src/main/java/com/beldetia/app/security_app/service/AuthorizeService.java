/*
 * Decides whether a token may call a URI, and manages which privileges a profile holds.
 * isAuthorized reads the token's authorities through JWTService and maps each one to a catalog
 * value by description. It gathers the regex patterns of that value's routes and allows access
 * when any pattern matches the whole URI. The privilege methods use CriteriaPrivilegiosRepository:
 * one sets a status per named privilege for a profile, and two turn profile-privilege rows into
 * RecursosAccess lists.
 */
package com.beldetia.app.security_app.service;

import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.exception.ResourceNotFoundException;
import com.beldetia.app.commons.model.entity.Privilegio;
import com.beldetia.app.commons.model.entity.RoutesAccess;
import com.beldetia.app.commons.utilities.Util;
import com.beldetia.app.security_app.beans.AuthorizationRequest;
import com.beldetia.app.security_app.beans.ListPrivilegioStatus;
import com.beldetia.app.security_app.beans.vo.RecursosAccess;
import com.beldetia.app.security_app.model.entity.repository.CatalogValueRepository;
import com.beldetia.app.security_app.model.entity.repository.CriteriaPrivilegiosRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuthorizeService {

	private static final Logger log = LoggerFactory.getLogger(AuthorizeService.class);

	private CatalogValueRepository catalogValueRepository;

	private JWTService jwtService;
	@Autowired
	private CriteriaPrivilegiosRepository criteriaPrivilegiosRepo;
	
	private final Util utilities;

	/**
	 * An authority with no matching catalog description throws rather than being skipped. The
	 * method returns false when the token has no authorities or no pattern matches. Example: the
	 * pattern /api/users/.* matches /api/users/5 but not /api/users.
	 */
	public Boolean isAuthorized(AuthorizationRequest uri, String token) {
		List<String> uris = new ArrayList<>();
		jwtService.getAuthorities(token).forEach(
				authority -> uris.addAll(catalogValueRepository.findByDescription(authority)
						.orElseThrow(() -> new ResourceNotFoundException("AUTHORITY NOT FOUND " + authority)).getRoutes()
						.stream().map(RoutesAccess::getUri).collect(Collectors.toList())));

		log.info("URIS::: {} ", uris);

		return (uris.stream().anyMatch(route -> validate(uri.getUri(), route)));
	}

	/**
	 * matches requires the pattern to cover the entire URI, not just a part of it. The pattern is
	 * compiled on each call, and invalid regex syntax throws PatternSyntaxException.
	 */
	private boolean validate(String uri, String regex) {
		log.info("URI: " + uri + " PATTERN: " + regex);
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(uri);
		return matcher.matches();
	}

	public AuthorizeService(final CatalogValueRepository catalogValueRepository, final JWTService jwtService,final CriteriaPrivilegiosRepository criteriaPrivilegiosRepo, final Util utilities) {
		this.catalogValueRepository = catalogValueRepository;
		this.jwtService = jwtService;
		this.criteriaPrivilegiosRepo = criteriaPrivilegiosRepo;
		this.utilities = utilities;
	}
	
	/**
	 * For each name and status pair, looks up the privilege. It updates the profile's existing
	 * link status, or inserts a link when the lookup returns null, so repeating the same request
	 * updates rather than duplicates.
	 */
	public Response<Void> updatePrivilegios(ListPrivilegioStatus request){
		request.getList().forEach(element ->{
			Privilegio tempPrivilegio = criteriaPrivilegiosRepo.getSinglePrivilegio(element.getName());
			if(criteriaPrivilegiosRepo.getSingleProfilePrivilegios(tempPrivilegio,request.getIdProfile())!=null ) {
				criteriaPrivilegiosRepo.updatePrivilegiosStatus(tempPrivilegio,element.getStatus(),request.getIdProfile());
			}else {
				criteriaPrivilegiosRepo.insertSingleProfilePrivilegios(tempPrivilegio,request.getIdProfile(),element.getStatus());
			}
		});
		return utilities.setDataResponse(null);
	}
	
	/**
	 * Lists only privileges that already have a link to the profile, each with that link's status;
	 * no icon is set.
	 */
	public Response<List<RecursosAccess>> getAllPrivilegiosByProfile (Long id){
		
		List<RecursosAccess> lista = new ArrayList<>();
		criteriaPrivilegiosRepo.getAllProfilePrivilegiosByProfile(id).forEach(el ->{
			RecursosAccess rAcc = new RecursosAccess();
			rAcc.setDescripcion(el.getPrivilegios().getDescripcion());
			rAcc.setEtiqueta(el.getPrivilegios().getLabel());
			rAcc.setIdprivilegio(el.getPrivilegios().getIdPrivilegio());
			rAcc.setLink(el.getPrivilegios().getLink());
			rAcc.setParentprivilegio(el.getPrivilegios().getParentPrivilegio());
			rAcc.setStatus(el.getStatus_pp());
			rAcc.setTipo(el.getPrivilegios().getTipo());
			lista.add(rAcc);
		});
			
		return utilities.setDataResponse(lista);
	}

	/**
	 * Lists privileges from a left join, so privileges with no link to the profile still appear.
	 * Unlinked privileges get status 185, and linked ones carry their stored status_pp.
	 */
	public Response<List<RecursosAccess>> getAccessByLeftJoinPrivilegio(Long id) {
		
		List<RecursosAccess> lista = new ArrayList<>();

		criteriaPrivilegiosRepo.getAllProfilePrivilegiosJoinLeft(id).forEach(privilegio -> {
			RecursosAccess rAcc = new RecursosAccess();

			rAcc.setDescripcion(privilegio.getPrivilegio().getDescripcion());
			rAcc.setEtiqueta(privilegio.getPrivilegio().getLabel());
			rAcc.setIdprivilegio(privilegio.getPrivilegio().getIdPrivilegio());
			rAcc.setLink(privilegio.getPrivilegio().getLink());
			rAcc.setParentprivilegio(privilegio.getPrivilegio().getParentPrivilegio());
			if (privilegio.getProfilePrivilegios() != null) {
				rAcc.setStatus(privilegio.getProfilePrivilegios().getStatus_pp());

			} else {
				rAcc.setStatus(185L);
			}
			rAcc.setTipo(privilegio.getPrivilegio().getTipo());
			lista.add(rAcc);
		});
		return utilities.setDataResponse(lista);
	}
}
