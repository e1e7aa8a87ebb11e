package com.beldetia.app.commons.model.entity;

import com.beldetia.app.commons.beans.vo.SuperObject;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.apache.commons.lang3.builder.ToStringExclude;

/**
 * Maps a profile catalog id to a uri, using entity name "routesaccess".
 */
@Entity( name = "routesaccess" )
public class RoutesAccess extends SuperObject implements Serializable {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column( name = "IDROUTEACCESS")
	private Long idRouteAccess;
	
	/**
	 * Writable copy of the profile id; this is the column JPA actually inserts and updates.
	 */
	@Column( name = "IDCATPROFILE")
	private Long			idCatProfile;
	
	/**
	 * Shares IDCATPROFILE with idCatProfile but is read-only, so setting catalogValue alone does
	 * not change the stored profile; set idCatProfile instead.
	 */
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "IDCATPROFILE", insertable = false, updatable = false )
	@ToStringExclude
	private CatCatalogValue		catalogValue;
	
	@Column( name = "uri" )
	private String uri;

	/**
	 * @return the idRouteAccess
	 */
	public Long getIdRouteAccess() {
		return this.idRouteAccess;
	}

	/**
	 * @return the idCatProfile
	 */
	public Long getIdCatProfile() {
		return this.idCatProfile;
	}

	/**
	 * @return the catalogValue
	 */
	public CatCatalogValue getCatalogValue() {
		return this.catalogValue;
	}

	/**
	 * @return the uri
	 */
	public String getUri() {
		return this.uri;
	}

	/**
	 * @param idRouteAccess the idRouteAccess to set
	 */
	public void setIdRouteAccess( Long idRouteAccess ) {
		this.idRouteAccess = idRouteAccess;
	}

	/**
	 * @param idCatProfile the idCatProfile to set
	 */
	public void setIdCatProfile( Long idCatProfile ) {
		this.idCatProfile = idCatProfile;
	}

	/**
	 * @param catalogValue the catalogValue to set
	 */
	public void setCatalogValue( CatCatalogValue catalogValue ) {
		this.catalogValue = catalogValue;
	}

	/**
	 * @param uri the uri to set
	 */
	public void setUri( String uri ) {
		this.uri = uri;
	}
	
}
