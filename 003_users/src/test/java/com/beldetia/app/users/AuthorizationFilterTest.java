/*
 * Checks that the users service's requests pass through the security service. A permitted token
 * reaches the controller. A missing token, a profile without a matching route and a logged-out
 * session each get the security service's refusal, with its code, message or details.
 */
package com.beldetia.app.users;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Each request of the users service is authorized by the security service.
 */
class AuthorizationFilterTest extends UsersServiceTestBase {

	@Test
	void aPermittedRequestReachesTheController() {
		ResponseEntity<JsonNode> response = call(HttpMethod.GET, "/v1/users/1", null, token("admin", "Admin123"));

		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(response.getBody().at("/data/userName").asText()).isEqualTo("admin");
	}

	@Test
	void aRequestWithoutTokenGetsTheSecurityServicesRefusal() {
		ResponseEntity<JsonNode> response = call(HttpMethod.GET, "/v1/users/1", null, null);

		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
		assertThat(response.getBody().get("code").asInt()).isEqualTo(-1);
		assertThat(response.getBody().get("message").asText()).isEqualTo("Authentication is required");
	}

	@Test
	void aProfileWithoutAMatchingRouteIsDenied() {
		String token = token("consulta", "Consulta123");

		// The consulta profile is refused user 1 but may read the headers table, so the decision
		// depends on the route and not only on a valid token.
		ResponseEntity<JsonNode> denied = call(HttpMethod.GET, "/v1/users/1", null, token);
		assertThat(denied.getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);
		assertThat(denied.getBody().get("details").asText()).isEqualTo("DENIED ACCESS");
		assertThat(call(HttpMethod.GET, "/v1/users/headerstable", null, token).getStatusCode())
				.isEqualTo(HttpStatus.OK);
	}

	@Test
	void aClosedSessionIsRefused() {
		String token = token("admin", "Admin123");
		// A full URL sends logout straight to the security service's port rather than through the
		// users service.
		call(HttpMethod.GET, "http://localhost:" + securityPort() + "/v1/auth/logout", null, token);

		ResponseEntity<JsonNode> response = call(HttpMethod.GET, "/v1/users/1", null, token);
		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
		// A closed session answers code 1, unlike the -1 of a missing token, so the two refusals
		// differ in their code.
		assertThat(response.getBody().get("code").asInt()).isEqualTo(1);
	}
}
