/*
 * JPA entity for the catcatalog table (named by the entity name): one catalog that can point to a
 * parent catalog by id, adding to the mapping inherited from GenericMapping.
 */
package com.beldetia.app.commons.model.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity(name = "catcatalog")
public class CatCatalog extends GenericMapping implements Serializable {

	private static final long serialVersionUID = -28730719113470099L;

	/**
	 * AUTO lets the JPA provider choose the key generation strategy, unlike the IDENTITY keys of
	 * the sibling entities.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "idcatcatalog")
	private Long idCatCatalog;
	/**
	 * A plain id rather than a relation, so JPA never loads the parent; walking up the hierarchy
	 * takes a separate query for each level.
	 */
	@Column(name = "idcatcatalogparent")
	private Long idCatCatalogParent;
	private String description;

	public Long getIdCatCatalog() {
		return idCatCatalog;
	}

	public Long getIdCatCatalogParent() {
		return idCatCatalogParent;
	}

	public String getDescription() {
		return description;
	}

	public void setIdCatCatalog(Long idCatCatalog) {
		this.idCatCatalog = idCatCatalog;
	}

	public void setIdCatCatalogParent(Long idCatCatalogParent) {
		this.idCatCatalogParent = idCatCatalogParent;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public CatCatalog(Long idCatCatalog, Long idCatCatalogParent, String description) {
		super();
		this.idCatCatalog = idCatCatalog;
		this.idCatCatalogParent = idCatCatalogParent;
		this.description = description;
	}

	public CatCatalog() {
		super();
	}

}
