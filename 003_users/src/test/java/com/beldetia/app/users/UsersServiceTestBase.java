/*
 * Starts the users service on a random port and, on first use, the security service in the same
 * JVM from its own properties on another random port. The security service's URLs reach the users
 * service through dynamic properties. Before each test the database is rebuilt from the classpath
 * scripts. call sends requests with an optional bearer token, while login and token go straight to
 * the security service. Tests thus hold real tokens that the users service passes back to the
 * security service for authorization.
 */
package com.beldetia.app.users;

import static org.assertj.core.api.Assertions.assertThat;

import com.beldetia.app.security_app.SecurityAppApplication;
import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Runs the users service on a random port beside the real security service, started from its own
 * application.properties, with the MariaDB of the README loaded again before each test.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties =
		// the security service's jar brings Spring Security onto this classpath; this service does not use it
		"spring.autoconfigure.exclude=org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration,"
		+ "org.springframework.boot.autoconfigure.security.servlet.UserDetailsServiceAutoConfiguration")
public abstract class UsersServiceTestBase {

	/**
	 * Static, so all test classes in the JVM share one security service; securityPort creates it
	 * on first use and reuses it afterwards.
	 */
	private static ConfigurableApplicationContext securityService;

	@Autowired
	protected TestRestTemplate rest;

	@Autowired
	protected JdbcTemplate jdbc;

	@Autowired
	private DataSource dataSource;

	@DynamicPropertySource
	static void securityServiceUris(DynamicPropertyRegistry registry) {
		String url = "http://localhost:" + securityPort() + "/v1/auth/";
		registry.add("uris.authorize", () -> url + "authorize");
		registry.add("uris.genpasswdmail", () -> url + "genPasswdMail");
	}

	protected static int securityPort() {
		// The security service starts lazily on the first call, and port 0 lets it bind any free
		// port.
		if (securityService == null) {
			securityService = new SpringApplicationBuilder(SecurityAppApplication.class).run(
					"--spring.config.location=file:../002_securityapp/src/main/resources/application.properties",
					"--server.port=0");
		}
		// local.server.port holds the port actually bound, which port 0 leaves unknown until
		// start-up.
		return securityService.getEnvironment().getProperty("local.server.port", Integer.class);
	}

	@BeforeEach
	void loadSeed() {
		// This runs before every test of every subclass, so rows changed through jdbc in one test
		// never reach the next.
		ResourceDatabasePopulator populator = new ResourceDatabasePopulator(new ClassPathResource("db/schema.sql"),
				new ClassPathResource("db/data.sql"));
		populator.setSqlScriptEncoding("UTF-8");
		populator.execute(dataSource);
	}

	/**
	 * The url may be a path relative to the users service or a full URL to the security service,
	 * as login uses.
	 */
	protected ResponseEntity<JsonNode> call(HttpMethod method, String url, Object body, String token) {
		HttpHeaders headers = new HttpHeaders();
		if (token != null) {
			headers.setBearerAuth(token);
		}
		return rest.exchange(url, method, new HttpEntity<>(body, headers), JsonNode.class);
	}

	/**
	 * Logs in at the security service and answers the token.
	 */
	protected String token(String userName, String password) {
		ResponseEntity<JsonNode> response = login(userName, password);
		assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
		return response.getBody().at("/data/token").asText();
	}

	protected ResponseEntity<JsonNode> login(String userName, String password) {
		// Same Base64 over ISO-8859-1 bytes as the security service's own test base sends at
		// login.
		String encoded = Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.ISO_8859_1));
		return call(HttpMethod.POST, "http://localhost:" + securityPort() + "/v1/auth/login",
				Map.of("userName", userName, "password", encoded, "ip", "10.1.1.1"), null);
	}
}
