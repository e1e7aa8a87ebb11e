package com.beldetia.app.security_app.beans.vo;

import com.beldetia.app.commons.beans.vo.SuperObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A user that gets a new password; the generated password goes back in plain text so the users
 * service can mail it.
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class UserEmailPassVO extends SuperObject
{
	/**
	 * Needs idUser, userName and email; an unknown idUser answers 404.
	 */
	private UserVO user;
	private String password;
}
