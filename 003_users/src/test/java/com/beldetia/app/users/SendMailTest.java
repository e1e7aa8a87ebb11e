/*
 * Mails new passwords through an in-memory SMTP server that runs on a free port, with the sender
 * account the service logs in as. The test points the smtp-port configuration row at that server
 * and asks the users service to mail a user. It reads the password from the received body and logs
 * in with it, while the old password is refused. It then shows the port is read again for the next
 * mail, and that an unknown user id gets 404 with nothing sent.
 */
package com.beldetia.app.users;

import static org.assertj.core.api.Assertions.assertThat;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

class SendMailTest extends UsersServiceTestBase {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP.dynamicPort())
			.withConfiguration(GreenMailConfiguration.aConfig().withUser("noreply@beldetia.local", "secret"));

	@Test
	void sendMailMailsEachUserANewPasswordThatLogsIn() throws Exception {
		// The port is written before any mail is sent, because the service takes it from the
		// configurations table.
		jdbc.update("update configurations set `value` = ? where `key` = 'smtp-port'", greenMail.getSmtp().getPort());
		String token = token("admin", "Admin123");

		assertThat(call(HttpMethod.POST, "/v1/users/sendmail",
				List.of(Map.of("idUser", 2, "userName", "consulta", "email", "consulta@beldetia.local")), token)
				.getStatusCode()).isEqualTo(HttpStatus.OK);

		// Delivery may finish after the response returns, so the test waits up to ten seconds for
		// one message.
		assertThat(greenMail.waitForIncomingEmail(10_000, 1)).isTrue();
		MimeMessage mail = greenMail.getReceivedMessagesForDomain("consulta@beldetia.local")[0];
		assertThat(mail.getSubject()).isEqualTo("Nueva contraseña");
		assertThat(mail.getFrom()[0].toString()).isEqualTo("noreply@beldetia.local");
		// The captured group is the generated password, made of word characters only.
		Matcher body = Pattern.compile("Hola consulta, tu nueva contraseña es (\\w+)\\. Ingresa en http://localhost:4200/login")
				.matcher((String) mail.getContent());
		assertThat(body.find()).isTrue();
		// After the mail, the seeded password is rejected with 400.
		assertThat(login("consulta", "Consulta123").getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
		assertThat(login("consulta", body.group(1)).getStatusCode()).isEqualTo(HttpStatus.OK);

		// a changed SMTP port is used by the next mail
		GreenMail other = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		other.setUser("noreply@beldetia.local", "secret");
		// A second server starts on another free port, and the finally block stops it even when
		// the wait fails.
		other.start();
		try {
			jdbc.update("update configurations set `value` = ? where `key` = 'smtp-port'", other.getSmtp().getPort());
			call(HttpMethod.POST, "/v1/users/sendmail",
					List.of(Map.of("idUser", 3, "userName", "baja", "email", "baja@beldetia.local")), token);
			assertThat(other.waitForIncomingEmail(10_000, 1)).isTrue();
		} finally {
			other.stop();
		}
	}

	@Test
	void sendMailAnswersNotFoundForAnUnknownUser() {
		String token = token("admin", "Admin123");

		assertThat(call(HttpMethod.POST, "/v1/users/sendmail", List.of(Map.of("idUser", 99, "userName", "x")), token)
				.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
		assertThat(greenMail.getReceivedMessages()).isEmpty();
	}
}
