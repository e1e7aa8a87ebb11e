package com.beldetia.app.security_app.beans;

import com.beldetia.app.commons.beans.vo.SuperObject;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Login payload; the password arrives encoded in Base64 and ip is the origin of the client.
 */
@Data
@EqualsAndHashCode(callSuper=false)
@AllArgsConstructor
@NoArgsConstructor
public class AuthenticationRequest extends SuperObject
{
	private String userName;
	/**
	 * Base64 text of the password, as the tests send it; decode it before checking.
	 */
	private String password;
	private String ip;

	/**
	 * For callers that need only the user and the origin, with no password.
	 */
	public AuthenticationRequest(String userName, String ip)
	{
		this.userName=userName;
		this.ip=ip;
	}
}
