/*
 * JPA entity for the catcatalog_types table: one catalog value linked to a parent value and a
 * catalog by plain ids, with three byte columns. The application record entity references it
 * through four lazy many-to-one relations.
 */
package com.beldetia.app.commons.model.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "catcatalog_types")
public class CatCatalogTypes implements Serializable {

	private static final long serialVersionUID = -3300671145537763896L;
	
	@Id
	@Column(name = "id_catcatalog_types")
	@GeneratedValue(strategy = GenerationType.AUTO)
	Long idCatCatalogTypes;
	
	@Column(name = "value")
	String value;
	
	/**
	 * Stored as a plain Long rather than a relation, so JPA never loads the parent row.
	 */
	@Column(name = "parent_value")
	Long parentValue;
	
	/**
	 * These three columns use primitive byte, so a new instance holds 0, and a NULL in the
	 * database cannot be loaded into them.
	 */
	@Column(name ="csi")
	byte csiData;
	
	@Column(name = "personnel")
	byte personnelData;
	
	@Column(name = "tq")
	byte tqData;
	
	@Column(name = "idcatcatalog")
	private Long idCatCatalog;
	
	//Setter
	
	public void setIdCatCatalogTypes(Long idCatCatalogTypes) {
		this.idCatCatalogTypes = idCatCatalogTypes;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public void setParentValue(Long parentValue) {
		this.parentValue = parentValue;
	}
	
	public void setCsiData(byte csiData) {
		this.csiData = csiData;
	}
	
	public void setPersonnelData(byte personnelData) {
		this.personnelData = personnelData;
	}
	
	public void setTqData(byte tqData) {
		this.tqData = tqData;
	}
	
	public void setIdCatCatalog(Long idCatCatalog) {
		this.idCatCatalog = idCatCatalog;
	}
	
	//Getter
	
	public Long getIdCatCatalogTypes() {
		return idCatCatalogTypes;
	}
	
	public String getValue() {
		return value;
	}
	
	public Long getParentValue() {
		return parentValue;
	}
	
	public byte getCsiData() {
		return csiData;
	}
	
	public byte getPersonnelData() {
		return personnelData;
	}
	
	public byte getTqData() {
		return tqData;
	}
	
	public Long getIdCatCatalog() {
		return idCatCatalog;
	}
}
