/*
 * Checks the privilege endpoints: listing a user's privileges over all of its profiles,
 * authorizing a uri against the routes of the token's authority, listing a profile's privilege
 * links with their status, and updating those links. Requests go through HTTP with the base class
 * helpers, and the effects are read from the profileprivilegios, userprofiles and routesaccess
 * tables. ids and status pull values out of the answered list by idprivilegio.
 */
package com.beldetia.app.security_app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class PrivilegeJobsTest extends SecurityAppTestBase {

	@Test
	void getPrivilegiosAnswersThePrivilegesOfAllTheUsersProfilesSortedById() {
		String token = token("admin", "Admin123");
		// Gives consulta (user 2) the Administrador profile as well, so its privileges become the
		// union of both profiles.
		jdbc.update("insert into userprofiles (fkuser, fkprofiles) values (2, 2)");

		// /2 answers all four only because of the row just added; the answer is sorted by id, and
		// privileges that both profiles share appear once.
		assertThat(ids(call(HttpMethod.GET, "/v1/auth/getprivilegios/1", null, token))).containsExactly(1L, 2L, 3L, 4L);
		assertThat(ids(call(HttpMethod.GET, "/v1/auth/getprivilegios/3", null, token))).containsExactly(1L, 4L);
		assertThat(ids(call(HttpMethod.GET, "/v1/auth/getprivilegios/2", null, token))).containsExactly(1L, 2L, 3L, 4L);
	}

	@Test
	void authorizeGrantsARouteOfTheTokensAuthorityAndDeniesTheRest() {
		String admin = token("admin", "Admin123");
		String consulta = token("consulta", "Consulta123");

		// authorize answers 200 or 403 and puts the outcome in details.
		ResponseEntity<JsonNode> granted = call(HttpMethod.POST, "/v1/auth/authorize", Map.of("uri", "/v1/users/1"), admin);
		assertThat(granted.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(granted.getBody().get("details").asText()).isEqualTo("GRANTED ACCESS");

		ResponseEntity<JsonNode> denied = call(HttpMethod.POST, "/v1/auth/authorize", Map.of("uri", "/v1/users/1"), consulta);
		assertThat(denied.getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);
		assertThat(denied.getBody().get("details").asText()).isEqualTo("DENIED ACCESS");
		// consulta may reach the headers table route even though /v1/users/1 is denied to it.
		assertThat(call(HttpMethod.POST, "/v1/auth/authorize", Map.of("uri", "/v1/users/headerstable"), consulta)
				.getStatusCode()).isEqualTo(HttpStatus.OK);
		// Without a token the filter answers 401.
		assertThat(call(HttpMethod.POST, "/v1/auth/authorize", Map.of("uri", "/v1/users/1"), null).getStatusCode())
				.isEqualTo(HttpStatus.UNAUTHORIZED);

		// a route is the whole uri, not a part of it
		jdbc.update("insert into routesaccess (idcatprofile, uri) values (3, '/v1/users/2')");
		// After /v1/users/2 is added to profile 3, that exact uri is granted, but /v1/users/25,
		// which starts with it, is not.
		assertThat(call(HttpMethod.POST, "/v1/auth/authorize", Map.of("uri", "/v1/users/2"), consulta)
				.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(call(HttpMethod.POST, "/v1/auth/authorize", Map.of("uri", "/v1/users/25"), consulta)
				.getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);
	}

	@Test
	void getAllPrivilegiosAnswersOnlyTheProfilesLinks() {
		String token = token("admin", "Admin123");
		// Sets the link of profile 3 to privilege 4 to 185; the link is still answered, carrying
		// that status.
		jdbc.update("update profileprivilegios set status_pp = 185 where fkprofile = 3 and fkprivilegios = 4");

		JsonNode data = call(HttpMethod.GET, "/v1/auth/get-allprivilegios/profile/3", null, token).getBody().get("data");

		// Only the linked privileges 1 and 4 come back, whatever their status.
		assertThat(data.findValuesAsText("idprivilegio")).containsExactlyInAnyOrder("1", "4");
		assertThat(status(data, 4)).isEqualTo(185L);
	}

	@Test
	void allPrivilegiosAnswersEveryPrivilegeWith185WhereTheProfileHasNoLink() {
		String token = token("admin", "Admin123");

		// This endpoint answers every privilege: linked ones keep their own status (1 for
		// privilege 1) and unlinked ones get 185.
		JsonNode data = call(HttpMethod.GET, "/v1/auth/allprivilegios/profile/3", null, token).getBody().get("data");

		assertThat(data.findValuesAsText("idprivilegio")).containsExactlyInAnyOrder("1", "2", "3", "4");
		assertThat(status(data, 1)).isEqualTo(1L);
		assertThat(status(data, 2)).isEqualTo(185L);
		assertThat(status(data, 3)).isEqualTo(185L);
	}

	@Test
	void privilegiosUpdateChangesExistingLinksAndInsertsMissingOnes() {
		String token = token("admin", "Admin123");
		// Privileges are named by description: USUARIOS is an existing link of profile 3 and
		// PERFILES is not.
		Map<String, Object> request = Map.of("idProfile", 3, "list",
				List.of(Map.of("name", "USUARIOS", "status", false), Map.of("name", "PERFILES", "status", true)));

		assertThat(call(HttpMethod.PUT, "/v1/auth/privilegios/update", request, token).getStatusCode())
				.isEqualTo(HttpStatus.OK);

		// USUARIOS (1) gets 185 for false, PERFILES (3) is inserted with 1 for true, and privilege
		// 4, not listed, keeps its status.
		assertThat(jdbc.queryForList("select concat(fkprivilegios, ':', status_pp) from profileprivilegios "
				+ "where fkprofile = 3 order by fkprivilegios", String.class)).containsExactly("1:185", "3:1", "4:1");
	}

	/**
	 * Reads every idprivilegio of the answered data as a number, in answer order.
	 */
	private static List<Long> ids(ResponseEntity<JsonNode> response) {
		return response.getBody().get("data").findValues("idprivilegio").stream().map(JsonNode::asLong).toList();
	}

	/**
	 * Finds the element with the given idprivilegio and answers its status; an absent privilege
	 * fails the test.
	 */
	private static long status(JsonNode data, long idPrivilegio) {
		for (JsonNode privilegio : data) {
			if (privilegio.get("idprivilegio").asLong() == idPrivilegio) {
				return privilegio.get("status").asLong();
			}
		}
		throw new AssertionError("privilege " + idPrivilegio + " not answered");
	}
}
