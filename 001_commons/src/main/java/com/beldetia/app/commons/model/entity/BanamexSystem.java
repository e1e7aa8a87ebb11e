/*
 * JPA entity describing one application record: identifiers, names and a description, plus a
 * manager from Personnel and four classifications that each point to a CatCatalogTypes row. Every
 * relation is many-to-one and lazy, so several records can share one catalog row. The related
 * object loads only when first used, which needs an open persistence context.
 */
package com.beldetia.app.commons.model.entity;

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
@Table(name = "banamex_system")
public class BanamexSystem {	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_banamex_system")
	public Long idBanamexSystem;
	
	@Column(name = "CSI")
	public Long csi;
	
	@Column(name = "PTB")
	public String ptb;
	
	@Column(name = "app_name")
	public String appName;
	
	@Column(name = "acronym")
	public String acronym;
	
	@Column(name = "detailed_description")
	public String detailedDescription;
	
	/**
	 * A lazy relation may hold an uninitialized proxy; reading it after the persistence context
	 * closes cannot load it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "application_manager")
	public Personnel application_manager;
	
	/**
	 * tower, architecture, producer and operanting all reference the same catalog table and are
	 * told apart only by their join column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "tower")
	public CatCatalogTypes tower;	
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name ="architecture")
	public CatCatalogTypes architecture;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "producer")
	public CatCatalogTypes producer;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name ="operanting")
	public CatCatalogTypes operanting;

	public void setIdBanamexSystem(Long idBanamexSystem) {
		this.idBanamexSystem = idBanamexSystem;
	}
	
	public void setCsi(Long csi) {
		this.csi = csi;
	}

	
	public void setPtb(String ptb) {
		this.ptb = ptb;
	}

	
	public void setAppName(String appName) {
		this.appName = appName;
	}

	
	public void setAcronym(String acronym) {
		this.acronym = acronym;
	}

	
	public void setDetailedDescription(String detailedDescription) {
		this.detailedDescription = detailedDescription;
	}

	public void setApplication_manager(Personnel application_manager) {
		this.application_manager = application_manager;
	}

	/**
	 * No cascade is declared, so a catalog row passed here must already be persisted; JPA does not
	 * save it along with this entity.
	 */
	public void setTower(CatCatalogTypes tower) {
		this.tower = tower;
	}

	public void setArchitecture(CatCatalogTypes architecture) {
		this.architecture = architecture;
	}

	public void setProducer(CatCatalogTypes producer) {
		this.producer = producer;
	}

	
	public void setOperanting(CatCatalogTypes operanting) {
		this.operanting = operanting;
	}

	//Getter

	public Long getIdBanamexSystem() {
		return idBanamexSystem;
	}

	public Long getCsi() {
		return csi;

	}

	public String getPtb() {
		return ptb;
	}

	public String getAppName() {
		return appName;
	}

	public String getAcronym() {
		return acronym;
	}

	public String getDetailedDescription() {
		return detailedDescription;
	}

	public Personnel getApplication_manager() {
		return application_manager;
	}

	public CatCatalogTypes getTower() {
		return tower;
	}

	public CatCatalogTypes getArchitecture() {
		return architecture;
	}

	public CatCatalogTypes getProducer() {
		return producer;
	}

	public CatCatalogTypes getOperanting() {
		return operanting;
	}

} // Fin de la clase
