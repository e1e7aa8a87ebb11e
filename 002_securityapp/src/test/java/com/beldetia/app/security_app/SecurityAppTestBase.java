/*
 * Boots the security service on a random port and reloads the database from the classpath schema
 * and seed scripts before every test. It gives subclasses helpers that send JSON requests through
 * the injected TestRestTemplate. A test gets a token from token, which logs in through login and
 * reads the token from the response's data object. It then passes that token to call, which sends
 * it as a bearer header.
 */
package com.beldetia.app.security_app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Runs the security service on a random port against the MariaDB of the README, loaded again
 * with the schema and seed data before each test.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class SecurityAppTestBase {

	@Autowired
	protected TestRestTemplate rest;

	@Autowired
	protected JdbcTemplate jdbc;

	@Autowired
	private DataSource dataSource;

	@BeforeEach
	void loadSeed() {
		// The schema script runs before the data script, so each test starts from the same seeded
		// rows whatever an earlier test changed.
		ResourceDatabasePopulator populator = new ResourceDatabasePopulator(new ClassPathResource("db/schema.sql"),
				new ClassPathResource("db/data.sql"));
		populator.setSqlScriptEncoding("UTF-8");
		populator.execute(dataSource);
	}

	/**
	 * A null token sends the request with no Authorization header, and the body may be null for
	 * GET. Relative paths resolve against the random port.
	 */
	protected ResponseEntity<JsonNode> call(HttpMethod method, String path, Object body, String token) {
		HttpHeaders headers = new HttpHeaders();
		if (token != null) {
			headers.setBearerAuth(token);
		}
		return rest.exchange(path, method, new HttpEntity<>(body, headers), JsonNode.class);
	}

	protected ResponseEntity<JsonNode> login(String userName, String password) {
		return call(HttpMethod.POST, "/v1/auth/login",
				Map.of("userName", userName, "password", base64(password), "ip", "10.1.1.1"), null);
	}

	protected String token(String userName, String password) {
		ResponseEntity<JsonNode> response = login(userName, password);
		// The status check fails the test here, so callers only ever get a token from a successful
		// login.
		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		return response.getBody().at("/data/token").asText();
	}

	protected static String base64(String text) {
		// Passwords travel Base64-encoded. ISO-8859-1 maps each of these characters to one byte,
		// so Admin123 is eight bytes before encoding.
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.ISO_8859_1));
	}
}
