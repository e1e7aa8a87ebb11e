/*
 * Request body holding one token string; the no-args constructor plus the setter let JSON binding
 * fill myToken.
 */
package com.beldetia.app.security_app.beans;

import com.beldetia.app.commons.beans.vo.SuperObject;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class TokenRequest extends SuperObject
{
	
	private String myToken;

	public TokenRequest(final String myToken)
	{
		super();
		this.myToken=myToken;
	}

	public String getMyToken()
	{
		return myToken;
	}

	public void setMyToken(final String myToken)
	{
		this.myToken=myToken;
	}

	
}
