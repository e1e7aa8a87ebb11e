/*
 * Wraps a list of UserListDto under the single property allusersdto, stored by reference without
 * copying.
 */
package com.beldetia.app.users.dto;

import java.util.List;

public class AllUsersDto {
	private List<UserListDto> allusersdto;

	public void setAllusersdto(final List<UserListDto> allusersdto) {
		this.allusersdto = allusersdto;
	}

	public List<UserListDto> getAllusersdto() {
		return this.allusersdto;
	}
}
