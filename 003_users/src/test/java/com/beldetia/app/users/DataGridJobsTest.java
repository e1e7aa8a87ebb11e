/*
 * Exercises the users service's grid endpoints and two of its grid queries against the seeded grid
 * configuration, logging in as admin before each test. Most tests read a response's data object
 * through put and pick rows or columns out of the answered arrays with user and column. Several
 * tests first change seed rows with jdbc, such as clearing a last-login date or flipping the
 * stored sort order, to see the answers follow the database. The base class reloads the seed
 * before the next test, so these edits never reach other tests.
 */
package com.beldetia.app.users;

import static org.assertj.core.api.Assertions.assertThat;

import com.beldetia.app.commons.beans.vo.CriteriaFilter;
import com.beldetia.app.commons.beans.vo.DataTable;
import com.beldetia.app.users.model.entity.repository.UserdatagridRepository;
import com.beldetia.app.users.service.UsersService;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

/**
 * The grids read the seeded configuration: user 0's rows with defaultby 0, group 2 the users grid
 * and group 4 the profiles grid.
 */
class DataGridJobsTest extends UsersServiceTestBase {

	@Autowired
	private UsersService usersService;

	@Autowired
	private UserdatagridRepository userdatagridRepository;

	/**
	 * Token of the admin session opened before each test; put sends it on every request.
	 */
	private String token;

	@BeforeEach
	void logIn() {
		token = token("admin", "Admin123");
	}

	@Test
	void headersTableAnswersEveryConfiguredColumn() {
		// The headers table is read with GET, while the other grid endpoints here are called with
		// PUT.
		JsonNode headers = put("/v1/users/headerstable", null, HttpMethod.GET);

		assertThat(headers).hasSize(12);
		assertThat(headers.toString()).contains("\"IDUSER\"", "\"CORREO\"", "\"CODIGO DE PERFIL\"");
	}

	@Test
	void dataUsersAnswersTheUsersRowsWithTheVisibleColumns() {
		// With user 2's last login cleared, datausers must answer an explicit JSON null for that
		// field. A missing field would make get return null and fail on isNull.
		jdbc.update("update user set lastlogindate = null where iduser = 2");
		JsonNode data = put("/v1/users/datausers", null, HttpMethod.PUT);

		assertThat(data.get("config")).hasSize(12);
		// containsExactly also pins the order, so datausers answers users by ascending id, 0
		// through 4.
		assertThat(data.get("listUsers").findValuesAsText("id")).containsExactly("0", "1", "2", "3", "4");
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
		// Order is not checked here because get-conf sorts by the stored grid configuration, which
		// is changed further down.
		assertThat(data.get("listUsers").findValuesAsText("id")).containsExactlyInAnyOrder("0", "1", "2", "3", "4");
		JsonNode consulta = user(data.get("listUsers"), "id", "2");
		assertThat(consulta.get("status").asText()).isEqualTo("Activo");
		assertThat(consulta.get("ultimoAccesoAlsistema").asText()).isEqualTo("11/01/2026 09:15");
		// Unlike datausers, get-conf answers a missing last login as blank text rather than JSON
		// null.
		assertThat(user(data.get("listUsers"), "id", "3").get("ultimoAccesoAlsistema").asText()).isBlank();

		// id 4 reads user 0's configuration too
		assertThat(put("/v1/users/get-conf/4", null, HttpMethod.PUT).get("config")).hasSize(9);

		// Flipping every stored ascending order to descending reverses the answered ids. This
		// shows that get-conf takes its sort from the grid rows in the database.
		jdbc.update("update userdatagrid set orderby = 'descending' where orderby = 'ascending'");
		jdbc.update("update user set secondlastname = null where iduser = 2");
		JsonNode descending = put("/v1/users/get-conf/0", null, HttpMethod.PUT);
		assertThat(descending.get("listUsers").findValuesAsText("id")).containsExactly("4", "3", "2", "1", "0");
		assertThat(user(descending.get("listUsers"), "id", "2").get("apellidoMaterno").isNull()).isTrue();
	}

	@Test
	void confUsersAndConfPerfilesAnswerOneColumnPerConfiguredField() {
		JsonNode users = put("/v1/users/conf/users/0", null, HttpMethod.PUT);
		// conf/users answers a maxcount beside listData, which has one entry per column with its
		// header, alignment format and column values in listaData.
		assertThat(users.get("maxcount").asInt()).isEqualTo(10);
		assertThat(column(users, "USUARIO").get("listaData").toString()).contains("admin", "consulta", "baja");
		assertThat(column(users, "IDUSER").get("format").asText()).isEqualTo("right");

		JsonNode profiles = put("/v1/users/conf/perfiles/0", null, HttpMethod.PUT);
		// The profiles grid has three configured columns, and each listaData holds one value per
		// seeded profile, two here.
		assertThat(profiles.get("listData")).hasSize(3);
		assertThat(column(profiles, "DESCRIPCIÓN DE PERFIL").get("listaData").toString())
				.isEqualTo("[\"Administrador\",\"Consulta\"]");
		assertThat(column(profiles, "ESTATUS DE PERFIL").get("listaData").toString()).isEqualTo("[\"Activo\",\"Activo\"]");

		jdbc.update("update user set secondlastname = null where iduser = 2");
		// Rows run by ascending id from user 0, so cell 2 of the column is user 2's cleared second
		// last name and comes back as null.
		assertThat(column(put("/v1/users/conf/users/0", null, HttpMethod.PUT), "APELLIDO MATERNO").get("listaData")
				.get(2).isNull()).isTrue();
	}

	@Test
	void getDataUsersAnswersTheFilteredUsersFromId1() {
		jdbc.update("update user set lastlogindate = null where iduser = 2");

		// With no filter saved for user 1 the answer has flag 0, leaves out user 0 and lists a
		// filter whose text contains @.
		JsonNode data = put("/v1/users/getdatausers/1", null, HttpMethod.PUT);

		assertThat(data.get("flag").asLong()).isZero();
		assertThat(data.get("listUsers").findValuesAsText("id")).containsExactlyInAnyOrder("1", "2", "3", "4");
		assertThat(user(data.get("listUsers"), "id", "2").get("ultimoAccesoAlsistema").asText()).isBlank();
		assertThat(data.get("filterby").findValuesAsText("filtro")).contains("@");
	}

	@Test
	void byFilterAppliesTheFiltersOfTheBody() {
		// Body keys are grid headers and values are filter text. NOMBRE Carl together with ESTATUS
		// Activo leaves only consulta.
		JsonNode data = put("/v1/users/byFilter/1", Map.of("NOMBRE", "Carl", "ESTATUS", "Activo"), HttpMethod.PUT);

		assertThat(data.get("listUsers").findValuesAsText("usuario")).containsExactly("consulta");
		assertThat(data.get("config").findValuesAsText("headerGrid")).contains("USUARIO", "NOMBRE", "ESTATUS");
	}

	@Test
	void saveByFilterSavesTheUsersOwnFilteredCopyAndTheNextCallDeletesIt() {
		// user 11 saved its own filter first; user 1 reads only its own
		jdbc.update("insert into user (iduser, username, email, idcatprofile, resetpass, idcatstatus) "
				+ "values (11, 'once', 'once@beldetia.local', 3, 185, 1)");
		put("/v1/users/savebyfilter/11", Map.of("USUARIO", "baja"), HttpMethod.PUT);
		JsonNode saved = put("/v1/users/savebyfilter/1", Map.of("USUARIO", "consul"), HttpMethod.PUT);

		assertThat(saved.get("flag").asLong()).isEqualTo(1L);
		// Saving writes user 1's own copy of the nine grid rows with defaultby 1. getdatausers
		// then reports flag 1 and applies the saved USUARIO text consul.
		assertThat(jdbc.queryForObject("select count(*) from userdatagrid where `user` = 1 and defaultby = 1",
				Integer.class)).isEqualTo(9);
		JsonNode own = put("/v1/users/getdatausers/1", null, HttpMethod.PUT);
		assertThat(own.get("flag").asLong()).isEqualTo(1L);
		assertThat(own.get("listUsers").findValuesAsText("usuario")).containsExactly("consulta");

		// An empty body removes the saved copy, so flag returns to 0 and no grid row of user 1
		// remains.
		assertThat(put("/v1/users/savebyfilter/1", Map.of(), HttpMethod.PUT).get("flag").asLong()).isZero();
		assertThat(jdbc.queryForObject("select count(*) from userdatagrid where `user` = 1", Integer.class)).isZero();
	}

	@Test
	void gridQueriesNoScreenCallsYetAnswerEntitiesAndOneCellPerColumn() {
		// findByQuery runs the raw SQL and maps each row to a grid entity whose linked datagrid
		// gives the column name.
		assertThat(usersService.findByQuery("select * from userdatagrid where `user` = 0 and `group` = 4"))
				.extracting(grid -> grid.getFkdatagrid().getName()).contains("CODIGO DE PERFIL");

		// The id and name lists run in parallel. The like field filters users by userName, and one
		// cell comes back per criterion in the given order.
		CriteriaFilter filter = new CriteriaFilter();
		filter.setCriteriosID(List.of(2L, 7L, 8L));
		filter.setCriterios(List.of("USUARIO", "ULTIMO ACCESO AL SISTEMA", "ULTIMA MODIFICACION DE CONTRASEÑA"));
		filter.setCampoBusquedaLike("userName");
		filter.setPatronBusquedaLike("consulta");
		filter.setCampoascOrdes("idUser");
		filter.setAscOrdes("ascending");
		// The last login is matched only by its pattern of day, word and two-digit year, while the
		// modification date is compared in ISO local form.
		assertThat(userdatagridRepository.getCriteriaDataUserConf(filter)).extracting(DataTable::getData)
				.satisfiesExactly(name -> assertThat(name).isEqualTo("consulta"),
						lastLogin -> assertThat(lastLogin).matches("11 \\S+ 26"),
						modification -> assertThat(modification).isEqualTo("2026-01-06T11:00"));
	}

	/**
	 * Sends the request with the admin token and answers only the response's data object; despite
	 * the name, it takes any method.
	 */
	private JsonNode put(String path, Object body, HttpMethod method) {
		return call(method, path, body, token).getBody().get("data");
	}

	/**
	 * Answers the first element whose field text equals value. When none matches it throws an
	 * AssertionError that prints the array, so a missing row fails with context instead of a null.
	 */
	private static JsonNode user(JsonNode users, String field, String value) {
		for (JsonNode user : users) {
			if (value.equals(user.get(field).asText())) {
				return user;
			}
		}
		throw new AssertionError(field + " " + value + " not answered in " + users);
	}

	/**
	 * Columns are found the same way, by their header inside listData.
	 */
	private static JsonNode column(JsonNode grid, String header) {
		return user(grid.get("listData"), "header", header);
	}
}
