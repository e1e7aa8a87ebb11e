/*
 * Wraps one authorization flag with no setter; the Boolean can be null, so unboxing needs a check.
 */
package com.beldetia.app.security_app.beans;

public class AuthorizationResponse{
	
	private Boolean isAuthorized;

	public Boolean getIsAuthorized()
	{
		return isAuthorized;
	}

	public AuthorizationResponse(final Boolean isAuthorized)
	{
		super();
		this.isAuthorized=isAuthorized;
	}
	
}
