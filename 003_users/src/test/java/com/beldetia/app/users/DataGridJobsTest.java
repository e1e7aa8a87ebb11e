package com.beldetia.app.users;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * The grids read the seeded configuration: user 0's rows with defaultby 0, group 2 the users grid
 * and group 4 the profiles grid.
 */
class DataGridJobsTest extends UsersServiceTestBase {

	private String token;

	@BeforeEach
	void logIn() {
		token = token("admin", "Admin123");
	}

	@Test
	void headersTableAnswersEveryConfiguredColumn() {
		JsonNode headers = put("/v1/users/headerstable", null, HttpMethod.GET);

		assertThat(headers).hasSize(12);
		assertThat(headers.toString()).contains("\"IDUSER\"", "\"CORREO\"", "\"CODIGO DE PERFIL\"");
	}

	@Test
	void dataUsersAnswersTheUsersRowsWithTheVisibleColumns() {
		jdbc.update("update user set lastlogindate = null where iduser = 2");
		JsonNode data = put("/v1/users/datausers", null, HttpMethod.PUT);

		assertThat(data.get("config")).hasSize(12);
		JsonNode admin = user(data.get("listUsers"), "id", "1");
		assertThat(admin.get("usuario").asText()).isEqualTo("admin");
		assertThat(admin.get("estatus").asText()).isEqualTo("Activo");
		assertThat(admin.get("apellidoPaterno").asText()).isEqualTo("Lopez");
		assertThat(user(data.get("listUsers"), "id", "3").get("estatus").asText()).isEqualTo("Inactivo");
		assertThat(user(data.get("listUsers"), "id", "2").get("ultimoAccesoAlsistema").isNull()).isTrue();
	}

	@Test
	void getConfAnswersTheUsersGridWithTheDataTypeMaskForDates() {
		jdbc.update("update user set lastlogindate = null where iduser = 3");
		JsonNode data = put("/v1/users/get-conf/0", null, HttpMethod.PUT);

		assertThat(data.get("config").findValuesAsText("headerGrid")).startsWith("IDUSER", "USUARIO", "NOMBRE");
		assertThat(data.get("listUsers").findValuesAsText("id")).containsExactlyInAnyOrder("0", "1", "2", "3", "4");
		JsonNode consulta = user(data.get("listUsers"), "id", "2");
		assertThat(consulta.get("status").asText()).isEqualTo("Activo");
		assertThat(consulta.get("ultimoAccesoAlsistema").asText()).isEqualTo("11/01/2026 09:15");
		assertThat(user(data.get("listUsers"), "id", "3").get("ultimoAccesoAlsistema").asText()).isBlank();

		// id 4 reads user 0's configuration too
		assertThat(put("/v1/users/get-conf/4", null, HttpMethod.PUT).get("config")).hasSize(9);
	}

	@Test
	void confUsersAndConfPerfilesAnswerOneColumnPerConfiguredField() {
		JsonNode users = put("/v1/users/conf/users/0", null, HttpMethod.PUT);
		assertThat(users.get("maxcount").asInt()).isEqualTo(10);
		assertThat(column(users, "USUARIO").get("listaData").toString()).contains("admin", "consulta", "baja");
		assertThat(column(users, "IDUSER").get("format").asText()).isEqualTo("right");

		JsonNode profiles = put("/v1/users/conf/perfiles/0", null, HttpMethod.PUT);
		assertThat(profiles.get("listData")).hasSize(3);
		assertThat(column(profiles, "DESCRIPCIÓN DE PERFIL").get("listaData").toString())
				.isEqualTo("[\"Administrador\",\"Consulta\"]");
		assertThat(column(profiles, "ESTATUS DE PERFIL").get("listaData").toString()).isEqualTo("[\"Activo\",\"Activo\"]");
	}

	@Test
	void getDataUsersAnswersTheFilteredUsersFromId1() {
		jdbc.update("update user set lastlogindate = null where iduser = 2");

		JsonNode data = put("/v1/users/getdatausers/1", null, HttpMethod.PUT);

		assertThat(data.get("flag").asLong()).isZero();
		assertThat(data.get("listUsers").findValuesAsText("id")).containsExactlyInAnyOrder("1", "2", "3", "4");
		assertThat(user(data.get("listUsers"), "id", "2").get("ultimoAccesoAlsistema").asText()).isBlank();
		assertThat(data.get("filterby").findValuesAsText("filtro")).contains("@");
	}

	@Test
	void byFilterAppliesTheFiltersOfTheBody() {
		JsonNode data = put("/v1/users/byFilter/1", Map.of("NOMBRE", "Carl", "ESTATUS", "Activo"), HttpMethod.PUT);

		assertThat(data.get("listUsers").findValuesAsText("usuario")).containsExactly("consulta");
		assertThat(data.get("config").findValuesAsText("headerGrid")).contains("USUARIO", "NOMBRE", "ESTATUS");
	}

	@Test
	void saveByFilterSavesTheUsersOwnFilteredCopyAndTheNextCallDeletesIt() {
		JsonNode saved = put("/v1/users/savebyfilter/1", Map.of("USUARIO", "consul"), HttpMethod.PUT);

		assertThat(saved.get("flag").asLong()).isEqualTo(1L);
		assertThat(jdbc.queryForObject("select count(*) from userdatagrid where `user` = 1 and defaultby = 1",
				Integer.class)).isEqualTo(9);
		JsonNode own = put("/v1/users/getdatausers/1", null, HttpMethod.PUT);
		assertThat(own.get("flag").asLong()).isEqualTo(1L);
		assertThat(own.get("listUsers").findValuesAsText("usuario")).containsExactly("consulta");

		assertThat(put("/v1/users/savebyfilter/1", Map.of(), HttpMethod.PUT).get("flag").asLong()).isZero();
		assertThat(jdbc.queryForObject("select count(*) from userdatagrid where `user` = 1", Integer.class)).isZero();
	}

	private JsonNode put(String path, Object body, HttpMethod method) {
		return call(method, path, body, token).getBody().get("data");
	}

	private static JsonNode user(JsonNode users, String field, String value) {
		for (JsonNode user : users) {
			if (value.equals(user.get(field).asText())) {
				return user;
			}
		}
		throw new AssertionError(field + " " + value + " not answered in " + users);
	}

	private static JsonNode column(JsonNode grid, String header) {
		return user(grid.get("listData"), "header", header);
	}
}
