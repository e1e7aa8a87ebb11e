package com.beldetia.app.users.beans.vo;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A user that gets a new password by mail; the mail template reads these by property path, such
 * as user.userName and password.
 */
@Data
@NoArgsConstructor
public class UserEmailPassVO {
	private UserEmailVO user;
	/**
	 * Put into the mail body; renaming this or the user's getters breaks the template's property
	 * paths.
	 */
	private String password;

	/**
	 * The user's id, user name and the address the mail goes to.
	 */
	@Data
	@NoArgsConstructor
	public static class UserEmailVO {
		private Long idUser;
		private String userName;
		private String email;
	}
}
