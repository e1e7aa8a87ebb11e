/*
 * Adds audit columns, creation and modification timestamps, to every entity extending it, and maps
 * the idcreationuser, idmodificationuser and idcatstatus columns as plain Long ids. These fields
 * are the writable side of those columns; the User and CatCatalogValue objects inherited from
 * DataUserMapping read the same columns and only show a new id after a reload.
 */
package com.beldetia.app.commons.model.entity;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * Use for mapping the audit information
 */
@MappedSuperclass
public class GenericMapping extends DataUserMapping implements Serializable {

	private static final long serialVersionUID = -5187496532352488715L;

	@Column(name = "creationdate")
	private LocalDateTime creationDate;

	@Column(name = "modificationdate")
	private LocalDateTime modificationDate;

	/**
	 * Set this id, not creationUser, to change who created the row; the same applies to the other
	 * two id fields.
	 */
	@Column(name = "idcreationuser")
	private Long idCreationUser;

	@Column(name = "idmodificationuser")
	private Long idModificationUser;

	@Column(name = "idcatstatus")
	private Long idCatStatus;

	public LocalDateTime getCreationDate() {
		return creationDate;
	}

	public LocalDateTime getModificationDate() {
		return modificationDate;
	}

	public Long getIdCreationUser() {
		return idCreationUser;
	}

	public Long getIdModificationUser() {
		return idModificationUser;
	}

	public Long getIdCatStatus() {
		return idCatStatus;
	}

	public void setCreationDate(LocalDateTime creationDate) {
		this.creationDate = creationDate;
	}

	public void setModificationDate(LocalDateTime modificationDate) {
		this.modificationDate = modificationDate;
	}

	public void setIdCreationUser(Long idCreationUser) {
		this.idCreationUser = idCreationUser;
	}

	public void setIdModificationUser(Long idModificationUser) {
		this.idModificationUser = idModificationUser;
	}

	public void setIdCatStatus(Long idCatStatus) {
		this.idCatStatus = idCatStatus;
	}

}
