/*
 * Issues and reads HS512-signed JWTs whose subject is the username and whose "authorities" claim
 * holds the role names. The signing secret is not kept in memory: each signing and each parse
 * looks it up in the configurations repository under the key name from JwtSettings, so both sides
 * use whatever value is stored at that moment. Expiration is the issue time plus a number of days
 * taken from the settings. Each read method parses and verifies the whole token first and only
 * then picks out the claim it needs.
 */
package com.beldetia.app.security_app.service;

import com.beldetia.app.commons.exception.ResourceNotFoundException;
import com.beldetia.app.commons.model.entity.Configurations;
import com.beldetia.app.commons.utilities.JwtSettings;
import com.beldetia.app.security_app.model.entity.repository.ConfigurationsMapRepository;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class JWTService {

	private static final Logger log = LoggerFactory.getLogger(JWTService.class);

	private static final String AUTHORITIES_ROLES = "authorities";
	private final ConfigurationsMapRepository configurationsMap;
	private final JwtSettings settings;

	/**
	 *  Generate token to user
	 *
	 * @param username user name
	 * @param authorities roles stored in the token
	 * @return Token with the atributes to use
	 */
	public String generateToken(String username, List<String> authorities) {
		// The username is logged but the token itself is not.
		log.info("Generate token to username {}", username);
		Claims claims = Jwts.claims().setSubject(username);
		claims.put(AUTHORITIES_ROLES, authorities );
		LocalDateTime currentTime = LocalDateTime.now();

		// Issued-at and expiration come from the same currentTime, so the gap is exactly the
		// configured number of days: with an expiration setting of 1, a token issued at 10:00
		// expires at 10:00 the next day.
		return Jwts.builder()
			.setClaims(claims)
			.setIssuedAt(getDate(currentTime, 0))
			.setExpiration(getDate(currentTime, settings.getTokenExpirationTime()))
			.signWith(SignatureAlgorithm.HS512, getSecretKey(settings.getTokenSigningKey()))
			.compact();
	}

	/**
	 * Retrieve username from jwt token
	 * @param token jwt token
	 * @return username
	 */
	public String getUsernameFromToken(String token) {
		return getClaimsFromToken(token, Claims::getSubject);
	}

	/**
	 * Retrieve issuedAt from jwt token
	 * @param token jwt token
	 * @return LocalDateTime
	 */
	public LocalDateTime getIssuedDateFromToken(String token) {
		// The Date is converted back to local time in the system default zone, the same zone
		// getDate uses when building the claim.
		Date date = getClaimsFromToken(token, Claims::getIssuedAt);
		return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
	}

	/**
	 * Generic accessor: the resolver picks one value out of the verified claims, as
	 * Claims::getSubject does for the username.
	 */
	public <T> T getClaimsFromToken(String token, Function<Claims, T> claimsResolver) {
		Claims claims = getAllClaimsFromToken(token);
		return claimsResolver.apply(claims);
	}

	private Claims getAllClaimsFromToken(String token) {
		// Parsing checks the signature against the stored secret, so a token signed with another
		// key, or one that has expired, raises a jjwt exception instead of returning claims.
		return Jwts.parser()
			.setSigningKey(getSecretKey(settings.getTokenSigningKey()))
			.parseClaimsJws(token)
			.getBody();
	}

	/**
	 * Adds whole days, not hours: 0 gives the current instant and 7 gives the same clock time a
	 * week later.
	 */
	private Date getDate(LocalDateTime currentTime, int days) {
		return Date.from(currentTime.plusDays(days).atZone(ZoneId.systemDefault()).toInstant());
	}

	public List<String> getAuthorities(String token) {
		Claims claims = getAllClaimsFromToken(token);
		// Returns a raw List, so the element types are whatever the JSON parser produced for the
		// claim.
		return claims.get(AUTHORITIES_ROLES, List.class);
	}

	/**
	 * Get the secret key in DB
	 * @param key String
	 * @return String
	 */
	private String getSecretKey(String key) {
		// Throws ResourceNotFoundException when no configuration row has this key, which makes
		// both token generation and parsing fail. Only the key name is logged.
		String value = configurationsMap.findByKey(key)
				.orElseThrow(() -> new ResourceNotFoundException("The secret key was not found") ).getValue();
		log.info("Key :: {}", key);
		return value;
	}

	public JWTService(final ConfigurationsMapRepository configurationsMap, final JwtSettings settings) {
		this.configurationsMap = configurationsMap;
		this.settings = settings;
	}

}
