/*
 * Covers the users service's endpoints for single users, called as admin. They find users by
 * profile name, update a user or change several users' status, and read one user with formatted
 * fields. They also set the reset flag, check whether a name or email is taken, and list a
 * profile's document links. Status changes are checked both in the user table and in the sessions
 * table, since making a user inactive removes its session.
 */
package com.beldetia.app.users;

import static org.assertj.core.api.Assertions.assertThat;

import com.beldetia.app.users.model.entity.repository.OwnSessionRepository;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class UserJobsTest extends UsersServiceTestBase {

	private String token;

	@Autowired
	private OwnSessionRepository ownSessionRepository;

	@BeforeEach
	void logIn() {
		token = token("admin", "Admin123");
	}

	@Test
	void profilesAnswersTheUsersHoldingTheNamedProfiles() {
		// Profiles are matched by description. Both seeded Consulta users come back in id order,
		// and an unknown description answers 404.
		JsonNode users = call(HttpMethod.POST, "/v1/users/profiles", Map.of("profiles", List.of("Consulta")), token)
				.getBody().get("data");

		assertThat(users.findValuesAsText("userName")).containsExactly("consulta", "baja");
		assertThat(users.findValuesAsText("idUser")).containsExactly("2", "3");

		ResponseEntity<JsonNode> unknown = call(HttpMethod.POST, "/v1/users/profiles",
				Map.of("profiles", List.of("Nada")), token);
		assertThat(unknown.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(unknown.getBody().get("details").asText()).isEqualTo("PROFILE NOT FOUND");
	}

	@Test
	void updateChangesNamesEmailAndStatusAndAnInactiveUserLosesItsSession() {
		// Logging in as consulta first opens a session for user 2, so the update can be seen
		// removing it.
		token("consulta", "Consulta123");
		// estatus false makes the user inactive, so the stored status id changes and user 2's open
		// session is deleted.
		Map<String, Object> user = Map.of("idUser", 2, "name", "Carla", "firstLastName", "Paz", "secondLastName",
				"Diaz", "email", "carla@beldetia.local", "estatus", false);

		ResponseEntity<JsonNode> response = call(HttpMethod.POST, "/v1/users/update", user, token);

		assertThat(response.getBody().at("/data/email").asText()).isEqualTo("carla@beldetia.local");
		assertThat(jdbc.queryForMap("select name, firstlastname, idcatstatus from user where iduser = 2"))
				.containsEntry("name", "Carla").containsEntry("firstlastname", "Paz").containsEntry("idcatstatus", 185L);
		assertThat(jdbc.queryForObject("select count(*) from sessions where iduser = 2", Integer.class)).isZero();

		// Only admin's session remains, so deleting by user id 1 empties the table, which shows
		// the delete matches on idUser.
		ownSessionRepository.deleteByIdUser(1L);
		assertThat(jdbc.queryForObject("select count(*) from sessions", Integer.class)).isZero();
	}

	@Test
	void changeStatusUserChangesTheStatusOfEachListedUser() {
		// As in the update test, this session is opened so its removal can be checked.
		token("consulta", "Consulta123");

		call(HttpMethod.POST, "/v1/users/change/status/user",
				List.of(Map.of("idUser", 2, "estatus", false), Map.of("idUser", 3, "estatus", true)), token);

		assertThat(jdbc.queryForList("select idcatstatus from user where iduser in (2, 3) order by iduser", Long.class))
				.containsExactly(185L, 1L);
		assertThat(jdbc.queryForObject("select count(*) from sessions where iduser = 2", Integer.class)).isZero();
		// An id not in the database makes the call answer 404.
		assertThat(call(HttpMethod.POST, "/v1/users/change/status/user", List.of(Map.of("idUser", 99)), token)
				.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
	}

	@Test
	void getUserAnswersStatusProfileRolesResetFlagAndFormattedDates() {
		// The answer for user 2 gives status and reset flag as text, the profile by description
		// and roles by name. Dates come formatted as day/month/year hour:minute.
		JsonNode user = call(HttpMethod.GET, "/v1/users/2", null, token).getBody().get("data");

		assertThat(user.get("estatus").asText()).isEqualTo("Activo");
		assertThat(user.get("perfil").asText()).isEqualTo("Consulta");
		assertThat(user.get("statusPass").asText()).isEqualTo("Activo");
		assertThat(user.at("/listRoles/0/role").asText()).isEqualTo("Consulta");
		assertThat(user.get("lastLogin").asText()).isEqualTo("11/01/2026 09:15");
		assertThat(user.get("passModificationDate").asText()).isEqualTo("06/01/2026 11:00");

		assertThat(call(HttpMethod.GET, "/v1/users/99", null, token).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
	}

	@Test
	void resetPassSetsTheResetFlagToActiveOrInactive() {
		// The path's boolean selects the stored reset flag: true stores 1, and false stores the
		// other seeded id.
		call(HttpMethod.PUT, "/v1/users/resetpass/1/true", null, token);
		assertThat(jdbc.queryForObject("select resetpass from user where iduser = 1", Long.class)).isEqualTo(1L);

		call(HttpMethod.PUT, "/v1/users/resetpass/1/false", null, token);
		assertThat(jdbc.queryForObject("select resetpass from user where iduser = 1", Long.class)).isEqualTo(185L);
	}

	@Test
	void validationAnswersTheUserNameOrEmailWhenTakenAndNullWhenFree() {
		// Validation answers the user that already holds the name or email. It answers null data
		// when none does, so null means the value is free.
		assertThat(call(HttpMethod.PUT, "/v1/users/validation/user/username", Map.of("userName", "consulta"), token)
				.getBody().at("/data/userName").asText()).isEqualTo("consulta");
		assertThat(call(HttpMethod.PUT, "/v1/users/validation/user/email", Map.of("email", "baja@beldetia.local"), token)
				.getBody().at("/data/email").asText()).isEqualTo("baja@beldetia.local");
		assertThat(call(HttpMethod.PUT, "/v1/users/validation/user/username", Map.of("userName", "libre"), token)
				.getBody().get("data").isNull()).isTrue();
		assertThat(call(HttpMethod.PUT, "/v1/users/validation/user/email", Map.of("email", "libre@x"), token)
				.getBody().get("data").isNull()).isTrue();
	}

	@Test
	void getAllPrivilegiosAnswersTheProfilesDocumentLinks() {
		// The seed gives profile 3 one privilege with a document link.
		JsonNode links = call(HttpMethod.GET, "/v1/users/get-allprivilegios/3", null, token).getBody().get("data");

		assertThat(links.findValuesAsText("idprivilegio")).containsExactly("4");
		assertThat(links.at("/0/link").asText()).isEqualTo("/docs/manual.pdf");
	}
}
