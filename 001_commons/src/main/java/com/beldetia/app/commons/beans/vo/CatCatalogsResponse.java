/*
 * Catalog-value response bean holding value, catalog and parent ids plus a description, on top of
 * the audit fields it inherits from ControlDataResponse. Every field is a plain holder with a
 * getter and setter; nothing is computed or checked, so any of them may be null.
 */
package com.beldetia.app.commons.beans.vo;

import com.beldetia.app.commons.utilities.annotations.Mapper2;

public class CatCatalogsResponse extends ControlDataResponse {

    private Long idCatCatalogValue;
	private Long idCatCatalog;
	private Long idCatCatalogParent;
	private String description;

	/**
	 * The annotation names description as this field's source, but no code here copies between
	 * them, so setDescription leaves mapping unchanged.
	 */
	@Mapper2(from = "description")
	private String mapping;

	public Long getIdCatCatalogValue() {
		return idCatCatalogValue;
	}

	public Long getIdCatCatalog() {
		return idCatCatalog;
	}

	public Long getIdCatCatalogParent() {
		return idCatCatalogParent;
	}

	public String getDescription() {
		return description;
	}

	public String getMapping() {
		return mapping;
	}

	public void setIdCatCatalogValue(Long idCatCatalogValue) {
		this.idCatCatalogValue = idCatCatalogValue;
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

	public void setMapping(String mapping) {
		this.mapping = mapping;
	}
}
