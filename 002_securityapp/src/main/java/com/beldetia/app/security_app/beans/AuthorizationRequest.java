package com.beldetia.app.security_app.beans;

import com.beldetia.app.commons.beans.vo.SuperObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The uri a client asks to call, checked against the routes of the token's authorities.
 */
@Data
@EqualsAndHashCode(callSuper=false)
public class AuthorizationRequest extends SuperObject
{
	/**
	 * Matched as a whole uri: /v1/users/25 does not match a route /v1/users/2.
	 */
	private String uri;
}
