/*
 * Checks the profile endpoints of the security service: creating a profile, reading one, changing
 * description and status for one profile or for a list, and listing and editing the profiles of a
 * user. Profiles are rows of catcatalogvalue under catalog 23. Each test reads that table,
 * userprofiles and sessions with jdbc to see the effect, and uses logout or session status to see
 * which sessions were closed.
 */
package com.beldetia.app.security_app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

class ProfileJobsTest extends SecurityAppTestBase {

	@Test
	void createPerfilAddsAnActiveProfileCreatedByTheCaller() {
		String token = token("admin", "Admin123");

		// Only the description is sent; the service fills in the catalog, an active status and the
		// calling admin as creator.
		assertThat(call(HttpMethod.POST, "/v1/auth/create-perfil", Map.of("profile", "Auditor"), token).getStatusCode())
				.isEqualTo(HttpStatus.OK);

		assertThat(jdbc.queryForMap("select idcatcatalog, idcatstatus, idcreationuser from catcatalogvalue "
				+ "where description = 'Auditor'")).containsEntry("idcatcatalog", 23L).containsEntry("idcatstatus", 1L)
				.containsEntry("idcreationuser", 1L);
	}

	@Test
	void getProfileAnswersItsDescriptionAndWhetherItIsActive() {
		String token = token("admin", "Admin123");
		// Profile 3 is made inactive, so its status comes back false while profile 2 stays true.
		jdbc.update("update catcatalogvalue set idcatstatus = 185 where idcatcatalogvalue = 3");

		JsonNode active = call(HttpMethod.GET, "/v1/auth/get/profile/2", null, token).getBody().get("data");
		assertThat(active.get("profile").asText()).isEqualTo("Administrador");
		assertThat(active.get("status").asBoolean()).isTrue();
		assertThat(call(HttpMethod.GET, "/v1/auth/get/profile/3", null, token).getBody().at("/data/status").asBoolean())
				.isFalse();
	}

	@Test
	void profileChangeUpdatesDescriptionAndStatusAndClosesTheSessionsOfItsUsers() {
		String admin = token("admin", "Admin123");
		String consulta = token("consulta", "Consulta123");

		// Renames profile 3 and sets it inactive in one request.
		assertThat(call(HttpMethod.PUT, "/v1/auth/profile/change",
				Map.of("id", 3, "profile", "Lectura", "status", false), admin).getStatusCode()).isEqualTo(HttpStatus.OK);

		assertThat(jdbc.queryForMap("select description, idcatstatus from catcatalogvalue where idcatcatalogvalue = 3"))
				.containsEntry("description", "Lectura").containsEntry("idcatstatus", 185L);
		// The consulta session is closed by the change, so its token no longer logs out, while the
		// admin session, under another profile, stays open.
		assertThat(call(HttpMethod.GET, "/v1/auth/logout", null, consulta).getStatusCode())
				.isEqualTo(HttpStatus.UNAUTHORIZED);
		assertThat(jdbc.queryForObject("select status from sessions where iduser = 1", Boolean.class)).isTrue();
	}

	@Test
	void profileChangeStatusUpdatesEveryListedProfile() {
		String admin = token("admin", "Admin123");

		// Each element carries only an id and a status, and descriptions keep their values.
		assertThat(call(HttpMethod.PUT, "/v1/auth/profile/change/status",
				List.of(Map.of("id", 3, "status", false), Map.of("id", 2, "status", true)), admin).getStatusCode())
				.isEqualTo(HttpStatus.OK);

		assertThat(jdbc.queryForList("select concat(description, ':', idcatstatus) from catcatalogvalue "
				+ "where idcatcatalog = 23 order by idcatcatalogvalue", String.class))
				.containsExactly("Administrador:1", "Consulta:185");
		// The admin session status is false afterwards, even though profile 2 was given a true
		// status.
		assertThat(jdbc.queryForObject("select status from sessions where iduser = 1", Boolean.class)).isFalse();
	}

	@Test
	void rolesListTheProfilesAndEditAddsAndRemovesTheListedProfiles() {
		String admin = token("admin", "Admin123");

		// Lists the profiles in catalog value order.
		JsonNode roles = call(HttpMethod.GET, "/v1/role/get/all/profiles", null, admin).getBody().get("data");
		assertThat(roles.findValuesAsText("role")).containsExactly("Administrador", "Consulta");

		// agregar adds the listed profiles to the user and remover takes them away; consulta
		// already has profile 3.
		assertThat(call(HttpMethod.PUT, "/v1/role/put/edit/profiles",
				Map.of("idUser", 2, "agregar", List.of(Map.of("idRole", 2)), "remover", List.of()),
				admin).getStatusCode()).isEqualTo(HttpStatus.OK);
		assertThat(jdbc.queryForList("select fkprofiles from userprofiles where fkuser = 2 order by fkprofiles",
				Long.class)).containsExactly(2L, 3L);

		// Adding profiles the user already has creates no duplicate rows.
		call(HttpMethod.PUT, "/v1/role/put/edit/profiles",
				Map.of("idUser", 2, "agregar", List.of(Map.of("idRole", 2), Map.of("idRole", 3)), "remover", List.of()),
				admin);
		assertThat(jdbc.queryForList("select fkprofiles from userprofiles where fkuser = 2 order by fkprofiles",
				Long.class)).containsExactly(2L, 3L);

		// Removing profile 3 leaves only profile 2.
		call(HttpMethod.PUT, "/v1/role/put/edit/profiles",
				Map.of("idUser", 2, "agregar", List.of(), "remover", List.of(Map.of("idRole", 3))), admin);
		assertThat(jdbc.queryForList("select fkprofiles from userprofiles where fkuser = 2", Long.class))
				.containsExactly(2L);
	}
}
