/*
 * Password-change request that adds the current password, the new password and the last login date
 * to the fields it inherits. The five-argument constructor hands userName and ip to the parent.
 * Lombok's all-args constructor covers only the three fields here. Equality ignores inherited
 * fields, so requests for different users with the same values compare equal.
 */
package com.beldetia.app.security_app.beans;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.beldetia.app.commons.utilities.helper.JsonLocalDateTimeDeserializer;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@EqualsAndHashCode(callSuper=false)
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ChangePasswordRequest extends AuthenticationRequest
{
	private String actualPassword;
	private String newPassword;
	/**
	 * The custom deserializer turns the incoming JSON value into a LocalDateTime.
	 */
	@JsonDeserialize(using = JsonLocalDateTimeDeserializer.class)
	private LocalDateTime lastLoginDate;
	
	/**
	 * The parent sets userName and ip before the three local fields are assigned.
	 */
	public ChangePasswordRequest(String userName, String actualPassword, String newPassword, LocalDateTime lastLoginDate, String ip)
	{
		super(userName,ip);
		this.actualPassword=actualPassword;
		this.newPassword=newPassword;
		this.lastLoginDate=lastLoginDate;
	}

	public String getActualPassword()
	{
		return actualPassword;
	}

	public String getNewPassword()
	{
		return newPassword;
	}

	public LocalDateTime getLastLoginDate()
	{
		return lastLoginDate;
	}

	public void setActualPassword(final String actualPassword)
	{
		this.actualPassword=actualPassword;
	}

	public void setNewPassword(final String newPassword)
	{
		this.newPassword=newPassword;
	}

	public void setLastLoginDate(final LocalDateTime lastLoginDate)
	{
		this.lastLoginDate=lastLoginDate;
	}
	
}
