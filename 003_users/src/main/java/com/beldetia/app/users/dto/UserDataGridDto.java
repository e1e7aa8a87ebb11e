/*
 * Pairs an id with a list of Userdatagrid entities; both are stored as given, and nothing checks
 * that either is set.
 */
package com.beldetia.app.users.dto;

import com.beldetia.app.commons.model.entity.Userdatagrid;

import java.util.List;

public class UserDataGridDto {
	private List<Userdatagrid> listgridDto;
	private Long idUser;
	public void setListgridDto(final List<Userdatagrid> listgridDto) {
		this.listgridDto = listgridDto;
	}
	public void setIdUser(final Long idUser) {
		this.idUser = idUser;
	}
	public List<Userdatagrid> getListgridDto() {
		return this.listgridDto;
	}
	public Long getIdUser() {
		return this.idUser;
	}
	
	
}
