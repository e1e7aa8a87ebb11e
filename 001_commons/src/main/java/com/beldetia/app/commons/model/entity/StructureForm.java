/*
 * Maps a row of structure_form: a named, described form with a since/until date-time window and
 * lazy links to a status and a document type in CatCatalogTypes. It has only plain setters and
 * getters, and unlike StructureField it does not implement Serializable.
 */
package com.beldetia.app.commons.model.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "structure_form")
public class StructureForm {

	/**
	 * AUTO generation on column id_structure; the id stays null until the provider persists the
	 * row.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id_structure")
	Long idStructure;
	
	@Column(name = "form_name")
	String formName;
	
	@Column(name = "form_description")
	String formDescription;
	
	/**
	 * since and until are independent nullable values, and no ordering between them is enforced
	 * here.
	 */
	@Column(name = "since")
	LocalDateTime since;
	
	@Column(name = "until")
	LocalDateTime until;
	
	/**
	 * Both catalog links are LAZY, so their getters may return proxies that need an open
	 * persistence context to read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "status")
	CatCatalogTypes status;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "for_document_type")
	CatCatalogTypes documentType;

	
	//SETTERS Y GETTERS
	public void setIdStructure(Long idStructure) {
		this.idStructure = idStructure;
	}
	public void setFormName(String formName) {
		this.formName = formName;
	}
	public void setFormDescription(String formDescription) {
		this.formDescription = formDescription;
	}
	public void setSince(LocalDateTime since) {
		this.since = since;
	}
	public void setUntil(LocalDateTime until) {
		this.until = until;
	}
	public void setStatus(CatCatalogTypes status) {
		this.status = status;
	}
	public void setDocumentType(CatCatalogTypes documentType) {
		this.documentType = documentType;
	}
	public Long getIdStructure() {
		return idStructure;
	}
	public String getFormName() {
		return formName;
	}
	public String getFormDescription() {
		return formDescription;
	}
	public LocalDateTime getSince() {
		return since;
	}
	public LocalDateTime getUntil() {
		return until;
	}
	public CatCatalogTypes getStatus() {
		return status;
	}
	public CatCatalogTypes getDocumentType() {
		return documentType;
	}
	

}
