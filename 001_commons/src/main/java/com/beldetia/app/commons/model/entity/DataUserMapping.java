/*
 * Adds three read-only many-to-one links, to the creating user, the modifying user and a
 * CatCatalogValue status, to every entity class that extends it, as a mapped superclass with no
 * table of its own. GenericMapping, which extends it, writes the same columns through plain id
 * fields.
 */
package com.beldetia.app.commons.model.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.beldetia.app.commons.beans.vo.SuperObject;

import java.io.Serializable;

import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

import org.apache.commons.lang3.builder.ToStringExclude;

/**
 * Use for mapping referenced object: creation user, modification user and
 * catalog status
 */

@MappedSuperclass
public class DataUserMapping extends SuperObject implements Serializable {

	private static final long serialVersionUID = -6711428387296063056L;

	/**
	 * insertable and updatable are false, so setting this object never changes idcreationuser; the
	 * column is written through the id field in GenericMapping, and this field only reflects it
	 * once the entity is loaded again. JSON output and toString omit it, and the same holds for
	 * the next two fields.
	 */
	@ManyToOne
	@JoinColumn(name = "idcreationuser", insertable = false, updatable = false)
	@JsonBackReference
	@ToStringExclude
	@JsonIgnore
	private User creationUser;

	@ManyToOne
	@JoinColumn(name = "idmodificationuser", insertable = false, updatable = false)
	@JsonBackReference
	@ToStringExclude
	@JsonIgnore
	private User modificationUser;

	@ManyToOne
	@JoinColumn(name = "idcatstatus", insertable = false, updatable = false)
	@JsonBackReference
	@ToStringExclude
	@JsonIgnore
	private CatCatalogValue status;

	public User getCreationUser() {
		return creationUser;
	}

	public User getModificationUser() {
		return modificationUser;
	}

	public CatCatalogValue getStatus() {
		return status;
	}

	public void setCreationUser(User creationUser) {
		this.creationUser = creationUser;
	}

	public void setModificationUser(User modificationUser) {
		this.modificationUser = modificationUser;
	}

	public void setStatus(CatCatalogValue status) {
		this.status = status;
	}

}
