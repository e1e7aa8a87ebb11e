/*
 * End-to-end checks of the authentication endpoints of the security service, driven through HTTP
 * with the helpers of SecurityAppTestBase. Each test logs in through login or token, calls an
 * endpoint with call, and then reads the sessions and user tables with jdbc to see what the
 * service stored. Error answers are checked by HTTP status and by the code, message and details of
 * the Response body, where -1 and 1 mark errors. sign builds tokens outside the service to produce
 * expired tokens and tokens that no session stores.
 */
package com.beldetia.app.security_app;

import static org.assertj.core.api.Assertions.assertThat;

import com.beldetia.app.security_app.service.AuthenticationService;
import com.fasterxml.jackson.databind.JsonNode;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

/**
 * The tests rely on the admin user (id 1, profile Administrador) and the consulta user (id 2).
 */
class AuthenticationJobsTest extends SecurityAppTestBase {

	/**
	 * The service itself, used to call validToken directly after a logout.
	 */
	@Autowired
	private AuthenticationService authenticationService;

	@Test
	void loginAnswersTokenRolesAndPrivilegesAndStoresTheSession() {
		ResponseEntity<JsonNode> response = login("admin", "Admin123");

		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		JsonNode data = response.getBody().get("data");
		// admin has logged in before, so firstLogin is false; the next test shows the opposite
		// case.
		assertThat(data.get("firstLogin").asBoolean()).isFalse();
		assertThat(data.at("/user/roles/0/role").asText()).isEqualTo("Administrador");
		// The four privileges of the Administrador profile, listed in id order.
		assertThat(data.at("/user/privilegios").findValuesAsText("idprivilegio")).containsExactly("1", "2", "3", "4");
		// Login stores a session row for the user with the token it answered, status true and the
		// ip of the request.
		Map<String, Object> session = jdbc.queryForMap("select token, status, ip from sessions where iduser = 1");
		assertThat(session).containsEntry("token", data.get("token").asText()).containsEntry("status", true)
				.containsEntry("ip", "10.1.1.1");
		// a login is no password change
		assertThat(jdbc.queryForObject("select passmodificationdate from user where iduser = 1", String.class))
				.isEqualTo("2026-01-05 10:00:00");
	}

	@Test
	void loginFlagsTheFirstLoginOfAUserThatNeverLoggedIn() {
		// A null lastlogindate is what makes the next login count as a first login.
		jdbc.update("update user set lastlogindate = null where iduser = 2");

		assertThat(login("consulta", "Consulta123").getBody().at("/data/firstLogin").asBoolean()).isTrue();
	}

	@Test
	void loginRefusesBadPasswordsUnknownUsersAndInactiveUsersOrProfiles() {
		// A wrong password answers 400 with code -1, while an unknown user answers 404.
		ResponseEntity<JsonNode> badPassword = login("admin", "wrong");
		assertThat(badPassword.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(badPassword.getBody().get("code").asInt()).isEqualTo(-1);
		assertThat(badPassword.getBody().get("message").asText()).startsWith("Authentication Failed");

		ResponseEntity<JsonNode> unknown = login("nobody", "Admin123");
		assertThat(unknown.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(unknown.getBody().get("message").asText()).isEqualTo("Username was not found");

		// An inactive user is also refused with 404, and with its own details text.
		ResponseEntity<JsonNode> inactiveUser = login("baja", "Baja1234");
		assertThat(inactiveUser.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(inactiveUser.getBody().get("details").asText()).isEqualTo("Usuario no valido!");

		// Setting status 185 on catalog value 3, the Consulta profile, makes the login of its user
		// fail too.
		jdbc.update("update catcatalogvalue set idcatstatus = 185 where idcatcatalogvalue = 3");
		assertThat(login("consulta", "Consulta123").getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
		// None of the refused logins, the bad password included, may leave a session row.
		assertThat(jdbc.queryForObject("select count(*) from sessions", Integer.class)).isZero();
	}

	@Test
	void existsSessionTellsWhetherTheUserHasAnActiveSession() {
		// exists-session takes the credentials with the password in Base64, as the login does.
		Map<String, String> credentials = Map.of("userName", "admin", "password", base64("Admin123"));
		assertThat(call(HttpMethod.POST, "/v1/auth/exists-session", credentials, null).getBody()
				.at("/data/haveActiveSession").asBoolean()).isFalse();

		// After a login, the same request reports the session: its ip, its token and the user's
		// last login date.
		String token = token("admin", "Admin123");
		JsonNode data = call(HttpMethod.POST, "/v1/auth/exists-session", credentials, null).getBody().get("data");
		assertThat(data.get("haveActiveSession").asBoolean()).isTrue();
		assertThat(data.get("ipAddress").asText()).isEqualTo("10.1.1.1");
		assertThat(data.get("token").asText()).isEqualTo(token);
		assertThat(data.at("/user/lastLoginDate").asText()).isNotEmpty();

		// The password is still checked here, so a wrong one answers 400.
		assertThat(call(HttpMethod.POST, "/v1/auth/exists-session",
				Map.of("userName", "admin", "password", base64("wrong")), null).getStatusCode())
				.isEqualTo(HttpStatus.BAD_REQUEST);
	}

	@Test
	void resetSessionAndLogoutCloseTheSessionAndTheOldTokenIsRefused() {
		String token = token("admin", "Admin123");
		// reset-session takes the token in the body instead of the header, and sets the session
		// status to false.
		assertThat(call(HttpMethod.POST, "/v1/auth/reset-session", Map.of("myToken", token), null).getStatusCode())
				.isEqualTo(HttpStatus.OK);
		assertThat(jdbc.queryForObject("select status from sessions where iduser = 1", Boolean.class)).isFalse();
		// Once the session is disabled, the filter answers 401 with code 1.
		ResponseEntity<JsonNode> refused = call(HttpMethod.PUT, "/v1/auth/valid-session", null, token);
		assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
		assertThat(refused.getBody().get("code").asInt()).isEqualTo(1);
		assertThat(refused.getBody().get("message").asText()).isEqualTo("The current session is disabled");

		// A new login opens the session again; logging out with its token works once, and the
		// second logout is refused because the session is closed.
		String second = token("admin", "Admin123");
		assertThat(call(HttpMethod.GET, "/v1/auth/logout", null, second).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(call(HttpMethod.GET, "/v1/auth/logout", null, second).getStatusCode())
				.isEqualTo(HttpStatus.UNAUTHORIZED);
		// validToken answers -1 for a token whose session is closed.
		assertThat(authenticationService.validToken(second)).isEqualTo(-1);
	}

	@Test
	void validSessionAnswersOneForAStoredTokenAndMinusOneOtherwise() {
		String token = token("admin", "Admin123");
		// valid-session answers 1 in data for the token of the stored session.
		assertThat(call(HttpMethod.PUT, "/v1/auth/valid-session", null, token).getBody().get("data").asInt())
				.isEqualTo(1);

		// consulta has no session yet, so the filter lets a well signed token through
		String unstored = sign("consulta", new Date(System.currentTimeMillis() + 60_000));
		// Past the filter, the service finds no session holding this token and answers -1.
		assertThat(call(HttpMethod.PUT, "/v1/auth/valid-session", null, unstored).getBody().get("data").asInt())
				.isEqualTo(-1);
	}

	@Test
	void theFilterRefusesReplacedExpiredTamperedAndMissingTokens() throws InterruptedException {
		String first = token("admin", "Admin123");
		// a token of the same second would be the same token
		Thread.sleep(1100);
		// The second login replaces the stored token, so the first one is refused as not valid.
		token("admin", "Admin123");
		ResponseEntity<JsonNode> replaced = call(HttpMethod.PUT, "/v1/auth/valid-session", null, first);
		assertThat(replaced.getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
		assertThat(replaced.getBody().get("message").asText()).isEqualTo("The token is not valid");

		// Signature and format errors answer 400, while the session problems above answer 401.
		ResponseEntity<JsonNode> expired = call(HttpMethod.PUT, "/v1/auth/valid-session", null,
				sign("admin", new Date(System.currentTimeMillis() - 60_000)));
		assertThat(expired.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(expired.getBody().get("message").asText()).isEqualTo("JWT expired");

		// Appending a character spoils the signature.
		ResponseEntity<JsonNode> tampered = call(HttpMethod.PUT, "/v1/auth/valid-session", null, first + "x");
		assertThat(tampered.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(tampered.getBody().get("message").asText()).isEqualTo("JWT is invalid");

		// A text that is not a JWT at all still gets the -1 error code.
		ResponseEntity<JsonNode> malformed = call(HttpMethod.PUT, "/v1/auth/valid-session", null, "abc");
		assertThat(malformed.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(malformed.getBody().get("code").asInt()).isEqualTo(-1);

		// With no token at all, a protected route answers 401.
		ResponseEntity<JsonNode> missing = call(HttpMethod.GET, "/v1/role/get/all/profiles", null, null);
		assertThat(missing.getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
		assertThat(missing.getBody().get("message").asText()).isEqualTo("Authentication is required");
	}

	@Test
	void changePasswordStoresTheNewOneClearsTheResetFlagAndIssuesANewToken() {
		// The change needs a logged-in caller, and both passwords go in Base64 as in login.
		String token = token("consulta", "Consulta123");
		Map<String, String> request = Map.of("userName", "consulta", "actualPassword", base64("Consulta123"),
				"newPassword", base64("Nueva456"), "lastLoginDate", "12 ene 2026 10:00", "ip", "10.1.1.2");

		ResponseEntity<JsonNode> response = call(HttpMethod.POST, "/v1/auth/changePassword", request, token);

		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		// The answer carries a new token, which must be the one now stored in the user's session.
		assertThat(response.getBody().at("/data/token").asText())
				.isEqualTo(jdbc.queryForObject("select token from sessions where iduser = 2", String.class));
		// After the change resetpass holds 185, and the stored password is a BCrypt hash of the
		// new one.
		assertThat(jdbc.queryForObject("select resetpass from user where iduser = 2", Long.class)).isEqualTo(185L);
		assertThat(new BCryptPasswordEncoder().matches("Nueva456",
				jdbc.queryForObject("select password from user where iduser = 2", String.class))).isTrue();
		// Only the new password logs in afterwards.
		assertThat(login("consulta", "Consulta123").getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(login("consulta", "Nueva456").getStatusCode()).isEqualTo(HttpStatus.OK);
	}

	@Test
	void changePasswordRefusesAWrongCurrentPassword() {
		String token = token("consulta", "Consulta123");
		Map<String, String> request = Map.of("userName", "consulta", "actualPassword", base64("wrong"),
				"newPassword", base64("Nueva456"), "ip", "10.1.1.2");

		// A wrong current password answers 400 and leaves the old password in place.
		assertThat(call(HttpMethod.POST, "/v1/auth/changePassword", request, token).getStatusCode())
				.isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(login("consulta", "Consulta123").getStatusCode()).isEqualTo(HttpStatus.OK);
	}

	@Test
	void genPasswdMailGivesEachListedUserANewPasswordThatLogsIn() {
		String token = token("admin", "Admin123");

		// Each element pairs a user with a password; the service fills in the password and answers
		// the list back.
		ResponseEntity<JsonNode> response = call(HttpMethod.POST, "/v1/auth/genPasswdMail",
				List.of(Map.of("user", Map.of("idUser", 2, "userName", "consulta", "email", "consulta@beldetia.local"))),
				token);

		// The generated password is 8 characters long and comes back in plain text beside the
		// user's email.
		String password = response.getBody().at("/data/0/password").asText();
		assertThat(password).hasSize(8);
		assertThat(response.getBody().at("/data/0/user/email").asText()).isEqualTo("consulta@beldetia.local");
		// lastlogindate is cleared, so the next login of the user counts as a first login.
		assertThat(jdbc.queryForObject("select lastlogindate from user where iduser = 2", Object.class)).isNull();
		assertThat(login("consulta", "Consulta123").getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(login("consulta", password).getStatusCode()).isEqualTo(HttpStatus.OK);

		// An unknown user id answers 404.
		assertThat(call(HttpMethod.POST, "/v1/auth/genPasswdMail", List.of(Map.of("user", Map.of("idUser", 99))),
				token).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
	}

	@Test
	void insertUserCreatesTheUserWithTheResetFlagTheCreatorAndItsProfiles() {
		String token = token("admin", "Admin123");
		// The user name is sent with spaces around it and is stored trimmed, as the query for
		// nuevo shows; estatus false is stored as status 185.
		Map<String, Object> user = Map.of("userName", " nuevo ", "name", "Nora", "firstLastName", "Vega",
				"secondLastName", "Cruz", "email", "nuevo@beldetia.local", "estatus", false,
				"listProfiles", List.of(Map.of("idRole", 3, "role", "Consulta")));

		assertThat(call(HttpMethod.POST, "/v1/auth/insert/user", user, token).getStatusCode())
				.isEqualTo(HttpStatus.OK);

		Map<String, Object> row = jdbc.queryForMap(
				"select iduser, resetpass, idcreationuser, idcatstatus, idcatprofile, password from user where username = 'nuevo'");
		// resetpass starts at 1, the creator is the calling admin (id 1), and idcatprofile is 1.
		assertThat(row).containsEntry("resetpass", 1L).containsEntry("idcreationuser", 1L)
				.containsEntry("idcatstatus", 185L).containsEntry("idcatprofile", 1);
		// No password was sent, yet a BCrypt hash is stored, so the service makes one.
		assertThat(row.get("password").toString()).startsWith("$2a$");
		// Besides the listed profile 3, the user also gets profile 1.
		assertThat(jdbc.queryForList("select fkprofiles from userprofiles where fkuser = ? order by fkprofiles",
				Long.class, row.get("iduser"))).containsExactly(1L, 3L);
	}

	/**
	 * Builds a JWT with the given subject, a Consulta authority and the given expiry, signed HS512
	 * with the jwt-secret row of configurations. The filter accepts the signature, so only the
	 * expiry or the session decides the outcome.
	 */
	private String sign(String userName, Date expiration) {
		String secret = jdbc.queryForObject("select `value` from configurations where `key` = 'jwt-secret'",
				String.class);
		return Jwts.builder().setSubject(userName).claim("authorities", List.of("Consulta"))
				.setExpiration(expiration).signWith(SignatureAlgorithm.HS512, secret).compact();
	}
}
