/*
 * Checks that Jackson reads a User and a Userprofiles from JSON, and that User.toString leaves the
 * password out.
 */
package com.beldetia.app.commons.model.entity;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class UserJsonTest {

	@Test
	void aUserAndItsProfilesAreReadFromJsonAndItsPasswordIsNeverPrinted() throws Exception {
		ObjectMapper mapper = new ObjectMapper().findAndRegisterModules();

		User user = mapper.readValue("{\"idUser\":7,\"userName\":\"ana\",\"password\":\"Secreto1\"}", User.class);
		assertThat(user.getUserName()).isEqualTo("ana");
		// The JSON carried a password, but toString must not print it.
		assertThat(user.toString()).contains("ana").doesNotContain("Secreto1");
		assertThat(mapper.readValue("{\"iduserprofiles\":3}", Userprofiles.class).getIduserprofiles()).isEqualTo(3);
	}
}
