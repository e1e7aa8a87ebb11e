/*
 * Checks the mail template helpers. Brace placeholders are renumbered in place by position, and a
 * property path such as user.idUser is read from the bean and answered as text.
 */
package com.beldetia.app.users;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.beldetia.app.users.beans.vo.UserEmailPassVO;
import com.beldetia.app.users.utilities.MailUtilities;

import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;

class MailUtilitiesTest {

	private final MailUtilities mailUtilities = new MailUtilities();

	@Test
	void placeholdersBecomePositionsAndNumbersAreFilledAsText() {
		StringBuilder format = new StringBuilder("{0} {user.idUser} {0}");
		List<String> fields = mailUtilities.getFields(format.toString());

		// The preemptive timeout stops the call after five seconds, so a replacement that never
		// finishes fails the test instead of blocking the run.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> mailUtilities.replaceFieldsByPositions(format, fields));
		// The literal {0} keeps its number in both places, and the path placeholder becomes {1}.
		assertThat(format.toString()).isEqualTo("{0} {1} {0}");

		UserEmailPassVO.UserEmailVO user = new UserEmailPassVO.UserEmailVO();
		user.setIdUser(7L);
		UserEmailPassVO account = new UserEmailPassVO();
		account.setUser(user);
		// The Long id 7 is answered as the string 7.
		assertThat(mailUtilities.getValues(List.of("user.idUser"), account)).containsExactly("7");
	}
}
