/*
 * Handles login, password changes, logout, session checks and user creation on top of Spring
 * Security's AuthenticationManager and the JPA repositories. Login and password-change requests
 * carry Base64-encoded passwords, which decodeText turns back into text before the manager checks
 * them. The authenticated user is then loaded and mapped to a UserVO with roles and privileges.
 * JWTService issues a token for that user, and the token is stored in the user's Session. Logout
 * and validToken later find that Session by token and set or read its status flag. The catalog ids
 * 185 and 1 are compared against user, profile and reset fields in several methods.
 */
package com.beldetia.app.security_app.service;

import com.beldetia.app.commons.beans.vo.Response;
import com.beldetia.app.commons.exception.ResourceNotFoundException;
import com.beldetia.app.commons.model.entity.CatCatalogValue;
import com.beldetia.app.commons.model.entity.ProfilePrivilegios;
import com.beldetia.app.commons.model.entity.Session;
import com.beldetia.app.commons.model.entity.User;
import com.beldetia.app.commons.model.entity.Userprofiles;
import com.beldetia.app.commons.models.Vo.UserVo;
import com.beldetia.app.commons.utilities.Util;
import com.beldetia.app.security_app.beans.AuthenticationRequest;
import com.beldetia.app.security_app.beans.AuthenticationResponse;
import com.beldetia.app.security_app.beans.ChangePasswordRequest;
import com.beldetia.app.security_app.beans.vo.RecursosAccess;
import com.beldetia.app.security_app.beans.vo.UserEmailPassVO;
import com.beldetia.app.security_app.beans.vo.UserVO;
import com.beldetia.app.security_app.model.entity.repository.CatalogValueRepository;
import com.beldetia.app.security_app.model.entity.repository.ProfileHasPrivilegios;
import com.beldetia.app.security_app.model.entity.repository.SessionRepository;
import com.beldetia.app.security_app.model.entity.repository.UserRepository;
import com.beldetia.app.security_app.model.entity.repository.UserprofileRepository;
import com.beldetia.app.security_app.model.entity.repository.UserprofilesRepository;
import com.beldetia.app.security_app.utilities.PasswordGenerator;
import com.beldetia.app.security_app.utilities.UtilSecurity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Service;

/**
 * Every collaborator is injected through the constructor and held in a final field, so per-request
 * data lives only in method locals and the database.
 */
@Service
public class AuthenticationService {

	private static final Logger log = LoggerFactory.getLogger(AuthenticationService.class);

	private final AuthenticationManager authenticationManager;

	private final UserRepository userRepository;

	private final SessionRepository sessionRepository;

	/**
	 * Read in full with findAll by both privilege mappings; matching against a user's profiles
	 * happens in memory.
	 */
	private final ProfileHasPrivilegios profileHasPrivilegios;

	private final CatalogValueRepository catalogValueRepository;

	private final JWTService jwtService;

	private final UtilSecurity utilSecurity;

	private final Util utilities;

	private final UserprofileRepository userprofileRepository;

	private final UserprofilesRepository userprofilesRepository;

	/**
	 * Credentials are checked before the user is loaded, so bad credentials fail inside the
	 * AuthenticationManager. Profile links whose profile status is 185 are then dropped. A token
	 * is issued only when the user's own status is not 185 and at least one profile remains.
	 * Example: with profiles A (status 1) and B (status 185), only A feeds the roles and
	 * privileges.
	 */
	public Response<AuthenticationResponse> authenticateAndGenerateToken(AuthenticationRequest request) {
		// validateUserAndPassword
		log.info("Service {}", request.getUserName());
		// The request carries the password Base64-encoded, so it is decoded before the check.
		Authentication auth = validateUserAndCredentials(request.getUserName(),decodeText(request.getPassword()));
		User user = getUser(request.getUserName());
		List<Userprofiles> userProfiles =new ArrayList<>();
		user.getFkprofiles().forEach( element ->{ 
			if(element.getFkprofiles().getIdCatStatus()!=185) {
				userProfiles.add(element);
			}
		});
		// The filtered list replaces the profile collection, so mapperData builds roles and
		// privileges only from it, and the user saved later carries the same list.
		user.getFkprofiles().clear(); 
		user.setFkprofiles(userProfiles);
		
		if(user.getIdCatStatus()!=185 && !userProfiles.isEmpty()) {
			
			
			Boolean isFirstLogin = Boolean.FALSE;
			UserVO data = mapperData(user);
			LocalDateTime currentTime = LocalDateTime.now();
			
			// A null last-login date marks a first login. Only the returned VO then gets the
			// current time as its password-change and last-login dates, and the entity's dates
			// stay as they were.
			if (user.getLastLoginDate()!= null) {
				
				// For a returning user the entity gets the current time, which is persisted by
				// saveOrUpdateUser below.
				user.setModificationDate(currentTime);
				user.setLastLoginDate(currentTime);
			}  else  {
				// Is first login update pass and lastLoginDate
				isFirstLogin= Boolean.TRUE;
				data.setPassModificationDate(currentTime);
				data.setLastLoginDate(currentTime);
			}
		
			// The token's subject and authorities come from the Authentication returned by the
			// manager, not from the User entity.
			String token = getToken(auth);
			saveOrUpdateUser(user, token,request.getIp());
			return utilities.setDataResponse(new AuthenticationResponse(data, token,isFirstLogin));
		
		} 
		// Reached when the user's status is 185 or no profile survived the filter.
		throw new ResourceNotFoundException.ResourceUnauthorizedExecption("Usuario no valido!");
	}
	
	public boolean validateProfiles() {
		catalogValueRepository.findAllProfiles();
		return false;

	}

	/**
	 * Copies the entity's fields into a UserVO and adds one role per profile link. It also adds
	 * every privilege row whose profile matches one of the user's profiles, sorted by privilege
	 * id, and the reset-password description.
	 */
	private UserVO mapperData(User user) {
		/**
		 * Mapped Atributes
		 */
		 UserVO userVO = utilities.copyFields(user, UserVO.class);
		 
		/**
		 * Mapped Roles from List
		 */

		List<UserVO.Roles> roles = new ArrayList<>();
		CatCatalogValue catProfile = user.getCatalogValueUserProfile();
		roles.add(new UserVO.Roles(catProfile.getIdCatCatalogValue(), catProfile.getDescription()));
		roles.clear();
		
		// Each profile link becomes one role carrying the catalog value's id and description.
		user.getFkprofiles().forEach(perfil -> {
			roles.add(new UserVO.Roles(perfil.getFkprofiles().getIdCatCatalogValue(), perfil.getFkprofiles().getDescription()));
			
		});
		
		userVO.setRoles(roles);

		List<UserVO.Recursos> recursos = new ArrayList<>();
		// Every profile-privilege row is compared with every user profile; the HashSet keeps a row
		// once even when several of the user's profile links point at its profile.
		Iterable<ProfilePrivilegios> listaPP = profileHasPrivilegios.findAll();
		Set<ProfilePrivilegios> setPrivilegio = new HashSet<>();
		listaPP.forEach(propri -> {
		user.getFkprofiles().forEach(perfil ->{
			if (Objects.equals(propri.getProfile().getIdCatCatalogValue(), perfil.getFkprofiles().getIdCatCatalogValue())) {
				setPrivilegio.add(propri);
			}
	     });	
	    });
		
		// Each matched row becomes a Recursos entry with the privilege's data plus the row's own
		// status_pp.
		setPrivilegio.forEach(data -> recursos.add(new UserVO.Recursos(data.getPrivilegios().getIdPrivilegio(),
				data.getPrivilegios().getParentPrivilegio(), data.getPrivilegios().getDescripcion(),
				data.getPrivilegios().getLabel(), data.getPrivilegios().getTipo(), data.getStatus_pp(),
				data.getPrivilegios().getLink())));

		// Sorting by privilege id gives a fixed order whatever the HashSet iteration order was.
		Collections.sort(recursos, new Comparator<UserVO.Recursos>() {
			@Override
			public int compare(UserVO.Recursos o1, UserVO.Recursos o2) {
				return o1.getIdprivilegio().compareTo(o2.getIdprivilegio());
			}
		});

		// The reset field is sent as the reset catalog value's description, not its id.
		userVO.setResetPass(user.getCatalogValueReset().getDescription());
		userVO.setPrivilegios(recursos);

		return userVO;
	}

	/**
	 * Does the same matching as mapperData, but keyed by privilege id and without filtering
	 * profiles by status. When two of the user's profiles grant the same privilege, only the first
	 * match found is kept, so its status_pp decides. Example: if P1 and P2 both grant privilege 7,
	 * one entry for 7 comes from whichever link is iterated first. Throws
	 * ResourceNotFoundException for an unknown user id.
	 */
	public List<RecursosAccess> getPrivilegios(Long id) {
		Optional<User> user =  userRepository.findById(id);
		List<RecursosAccess> recursos = new ArrayList<>();
		Iterable<ProfilePrivilegios> listaPP = profileHasPrivilegios.findAll();
		Set<ProfilePrivilegios> setPrivilegio = new HashSet<>();
		Map<Long,ProfilePrivilegios> mapPrivilegios  = new HashMap<>();  
		
		log.info(listaPP.toString());
		user.orElseThrow(() -> new ResourceNotFoundException("USER NOT FOUND")).getFkprofiles().forEach(userPerfil ->{
			listaPP.forEach(profilePrivilegio ->{
			if(Objects.equals(userPerfil.getFkprofiles().getIdCatCatalogValue(), profilePrivilegio.getProfile().getIdCatCatalogValue())) {
				// containsKey keeps the first row per privilege id and ignores later ones.
				if(!mapPrivilegios.containsKey(profilePrivilegio.getPrivilegios().getIdPrivilegio())) {
					mapPrivilegios.put(profilePrivilegio.getPrivilegios().getIdPrivilegio(), profilePrivilegio);
				}
			}
			});
		});
		// The map keys are unique, so each privilege id enters the set once.
		for (Long key : mapPrivilegios.keySet()) {
			setPrivilegio.add(mapPrivilegios.get(key));
		}
		
		setPrivilegio.forEach(data -> {
			recursos.add(new RecursosAccess(data.getPrivilegios().getIdPrivilegio(),
					data.getPrivilegios().getParentPrivilegio(), data.getPrivilegios().getDescripcion(),
					data.getPrivilegios().getLabel(), data.getPrivilegios().getTipo(), data.getStatus_pp(),
					data.getPrivilegios().getLink(),data.getPrivilegios().getIcono()));
						
		});	

		// Sorted by privilege id like mapperData, and with the icon included.
		Collections.sort(recursos, new Comparator<RecursosAccess>() {
			@Override
			public int compare(RecursosAccess o1, RecursosAccess o2) {
				return o1.getIdprivilegio().compareTo(o2.getIdprivilegio());
			}
		});	
		return recursos;
	}
		
	/**
	 * Delegates to saveToken; the user save done there also stores any entity changes the caller
	 * made before.
	 */
	private void saveOrUpdateUser(User user, String token,String ip) {
		saveToken(user, token,ip);
	}	

	/**
	 * Each authority is turned into a string with toString. AuthorizeService later reads these
	 * back through JWTService.getAuthorities and looks each one up by catalog description.
	 */
	private String getToken(Authentication auth) {
		return jwtService.generateToken(auth.getName(), auth.getAuthorities().stream().map(Object::toString)
				.collect(Collectors.toList()));
	}

	/**
	 * The AuthenticationManager throws on bad credentials, so callers stop before they touch the
	 * user.
	 */
	private Authentication validateUserAndCredentials(String username, String password) {
		return authenticationManager.authenticate(new UsernamePasswordAuthenticationToken(username, password));
	}
	/**
	 * Reuses the user's existing Session when there is one, so each user keeps one session whose
	 * token, status, IP and creation date are overwritten on every login. Only userRepository.save
	 * is called here.
	 */
	private void saveToken(User user, String token,String ipAddress) {
		Session session = new Session();
			if (user.getSession()!=null) {
				session=user.getSession();
			}
		session.setUser(user);
		session.setToken(token);
		session.setStatus(true);
		session.setIpAddress(ipAddress);
		session.setCreationDate(LocalDateTime.now());

		user.setSession(session);
		userRepository.save(user);
	}

	
	/**
	 * Checks the current password and stores the decoded new password in encoded form. It sets the
	 * modification and password-change dates to now and takes the last-login date from the
	 * request. When the reset catalog value has id 1, it is swapped for value 185 and the user is
	 * saved. A fresh token then overwrites the session, as on login.
	 */
	public Response<AuthenticationResponse> changePassword(ChangePasswordRequest request) {
		log.info("Service to change password username :: {}", request.getUserName());

		Authentication auth = validateUserAndCredentials(request.getUserName(), decodeText(request.getActualPassword()));
		User user = getUser(request.getUserName());

		user.setPassword(utilSecurity.encodePassword(decodeText(request.getNewPassword())));
		user.setModificationDate(LocalDateTime.now());
		user.setLastLoginDate(request.getLastLoginDate());
		user.setPassModificationDate(LocalDateTime.now());
		
		log.info(user.getCatalogValueReset().toString());
		
		if (user.getCatalogValueReset().getIdCatCatalogValue() == 1 ) {
			CatCatalogValue catvalue= catalogValueRepository.findByIdCatCatalogValue(185L);
			user.setCatalogValueReset(catvalue);
			userRepository.save(user);
		}
		
		String token = getToken(auth);
		saveOrUpdateUser(user, token,request.getIp());
		UserVO data = mapperData(user);
		return utilities.setDataResponse(new AuthenticationResponse(data, token));
	}
	/**
	 * Throws UsernameNotFoundExecption when no user has the name; it runs after the
	 * AuthenticationManager has already accepted the credentials.
	 */
	private User getUser(String username) {
		log.info(userRepository.findByUserName(username).toString());

	     log.info(userRepository.findByUserName(username).get().getFkprofiles().toString());
		return userRepository.findByUserName(username)
				.orElseThrow(() -> new ResourceNotFoundException.UsernameNotFoundExecption("User Not found"));
	}


	/**
	 * For each entry, generates a password, writes the plain value back into the VO for the
	 * caller, and stores only the encoded form on the entity. Clearing the last-login date sends
	 * the next login down the first-login branch. An unknown user id throws, and the entries saved
	 * before it stay saved.
	 */
	public void generateNewPassword(List<UserEmailPassVO> listUser) {
		PasswordGenerator gen = new PasswordGenerator();
		
		listUser.forEach(user -> {
		String password = gen.generatePassword();

		String encryptedPassword = utilSecurity.encodePassword(password);
		user.setPassword(password);
		User userEntity = userRepository.findById(user.getUser().getIdUser())
				.orElseThrow(() -> new ResourceNotFoundException("USER NON EXISTENT"));
		userEntity.setLastLoginDate(null);
		userEntity.setModificationDate(LocalDateTime.now());
		userEntity.setPassword(encryptedPassword);
		userRepository.save(userEntity);
		});

	}

	/**
	 * A null token throws ResourceNotFoundException. Otherwise the matching session is marked
	 * inactive, and a token with no session also throws.
	 */
	public Response<Void> logout(String token) {
		if (token != null) {
			resetActiveSessionByToken(token);
			return utilities.setDataResponse(null);
		}
		throw new ResourceNotFoundException("Token is NULL");
	}

	private void resetActiveSessionByToken(String token) {
		Session session = sessionRepository.findByToken(token)
				.orElseThrow(() -> new ResourceNotFoundException("The resources was not found"));
		session.setStatus(false);
		log.info("Close session to {}", session.getUser().getUserName());
		sessionRepository.save(session);
	}
	
	/**
	 * Works like logout but finds the session by user; throws when the user has no session.
	 */
	public void closeActiveSessionByUser(User user) {
		Session session = sessionRepository.findByUser(user)
				.orElseThrow(() -> new ResourceNotFoundException("The resources was not found"));

		session.setStatus(false);
		log.info("Close session to {}", session.getUser().getUserName());
		sessionRepository.save(session);
	}
	
	/**
	 * Returns 1 only when a session has this token and its status is TRUE; a missing session, a
	 * false status or a null status all give -1.
	 */
	public Integer validToken(String token) {
		Optional<Session> session = sessionRepository.findByToken(token);
		if(session.isPresent() && Boolean.TRUE.equals(session.get().getStatus())) return 1;
		return -1;
	}

	/**
	 * Checks credentials like login but issues no token and changes nothing. When the stored
	 * session is active, it returns the session's token and IP. It also returns a UserVO with the
	 * last-login date, or with the session creation date if the user never logged in.
	 */
	public Response<AuthenticationResponse> existsActiveSession(AuthenticationRequest request) {
		log.info("Verify if exists an active session {}", request.getUserName());
		validateUserAndCredentials(request.getUserName(),decodeText(request.getPassword()));
		User user = getUser(request.getUserName());
		// A user without a session counts as having no active session.
		Boolean haveActiveSession =  user.getSession()!=null ?  user.getSession().getStatus() : false;
		log.info("Current user {} have an active session {}", user.getUserName(), haveActiveSession);
		AuthenticationResponse response = new AuthenticationResponse();
		response.setHaveActiveSession(haveActiveSession);
		if(haveActiveSession) {
			response.setUser(new UserVO(user.getLastLoginDate()!=null ? user.getLastLoginDate() : user.getSession().getCreationDate()));
			response.setIpAddress(user.getSession().getIpAddress());
			response.setToken(user.getSession().getToken());
		}
		return utilities.setDataResponse(response);
	}
	
	/**
	 * Base64-decodes the input and reads the bytes as ISO-8859-1, so each byte becomes one char;
	 * for example "YWJj" gives "abc". Invalid Base64 makes the decoder throw
	 * IllegalArgumentException, and null is returned only if the UTF-8 charset name is rejected.
	 */
	private String decodeText(String encode) {
		 String decode = null;
		try {
			byte[] bytes = Base64.getDecoder().decode(encode.getBytes("UTF-8"));
			decode = new String(bytes, Charset.forName("ISO-8859-1"));
			 log.debug("Decode text :: ");
		} catch (UnsupportedEncodingException ex) {
			log.warn("Decode text unsupported");
		}
		return decode;
	}
	
	/**
	 * Creates a user with a generated password stored in encoded form, the catalog value described
	 * as "Activo" as primary profile, and reset value 1. After the first save it sets user 1 as
	 * creation user and links the "Activo" profile through a Userprofiles row. It then adds one
	 * row per requested role and saves again. The last-login date stays null, so the first login
	 * takes the first-login branch.
	 */
	public ResponseEntity<Response<Void>> insertUser(UserVo request,User modificateUser) {
		User user = new User();
		
		// Genere Pass
		PasswordGenerator gen = new PasswordGenerator();
		String password = gen.generatePassword();
		log.info("***************************************************************");
		log.info("***************************************************************");
		log.info("***************************************************************");

		String encryptedPassword = utilSecurity.encodePassword(password);
		user.setPassword(password);
		
		user.setUserName(request.getUserName().trim());
		user.setName(request.getName());
		user.setFirstLastName(request.getFirstLastName());
		user.setSecondLastName(request.getSecondLastName());
		user.setEmail(request.getEmail());
		
		// Status 1 when the request flag is true, otherwise 185.
		user.setIdCatStatus(request.getEstatus() ? 1L : 185L);

		// Optional.get throws NoSuchElementException when no catalog value has this description.
		CatCatalogValue role = catalogValueRepository.findByDescription("Activo").get();
		user.setCreationDate(LocalDateTime.now());
		user.setModificationDate(LocalDateTime.now());
		user.setPassModificationDate(null);

		user.setIdCatProfile(role.getIdCatCatalogValue().intValue()); 

		user.setPassword(encryptedPassword);

		CatCatalogValue resetPass = catalogValueRepository.findByIdCatCatalogValue(1L);
		user.setCatalogValueReset(resetPass);

		// The user is saved before any Userprofiles row that references it is created.
		userRepository.save(user);

		// Creation user is fixed to the user with id 1
		User userCreation = userRepository.findByIdUser(1L).orElseThrow(() -> new ResourceNotFoundException("USER NOT FOUND"));
		user.setCreationUser(userCreation);
		user.setIdCreationUser(userCreation.getIdUser());
		user.setLastLoginDate(null);
		
		Userprofiles up = new Userprofiles();
		up.setFkprofiles(role);
		up.setFkusers(user);
		
		// The saved link is also added to the user's profile list before the final save.
		Userprofiles userUp = userprofileRepository.save(up);
		user.getFkprofiles().add(userUp);
		
		// Each requested role goes through createUserProfiles, which skips role ids that have no
		// catalog value.
		request.getListProfiles().forEach(element -> {
			createUserProfiles(element.getIdRole(), user);
		});	
		userRepository.save(user);

		return ResponseEntity.ok().body(utilities.setDataResponse(null));
	}
	
	/**
	 * Saves a Userprofiles link only when the role id resolves to a catalog value and a user is
	 * given; otherwise nothing happens and no error is raised.
	 */
	@Transactional
	private void createUserProfiles(Long role,User user) {
		CatCatalogValue catvalue= catalogValueRepository.findByIdCatCatalogValue(role);
		Userprofiles userprofiles = new Userprofiles(user,catvalue);
		
		if(user != null && catvalue != null) {
			userprofilesRepository.save(userprofiles);
		}
	}
	public AuthenticationService(final AuthenticationManager authenticationManager,
			final UserRepository userRepository, final SessionRepository sessionRepository, final ProfileHasPrivilegios profileHasPrivilegios,final CatalogValueRepository catalogValueRepository, final JWTService jwtService, final UtilSecurity utilSecurity, final Util utilities,final UserprofileRepository userprofileRepository, final UserprofilesRepository userprofilesRepository) {
		this.authenticationManager = authenticationManager;
		this.userRepository = userRepository;
		this.sessionRepository = sessionRepository;
		this.profileHasPrivilegios = profileHasPrivilegios;
		this.catalogValueRepository = catalogValueRepository;
		this.jwtService = jwtService;
		this.utilSecurity = utilSecurity;
		this.utilities = utilities;
		this.userprofileRepository = userprofileRepository;
		this.userprofilesRepository = userprofilesRepository;
	}

}
