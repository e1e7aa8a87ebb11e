/*
 * Maps a link row between a profile catalog value and a privilege, with a status_pp value of its
 * own. Both join columns are non-null and use JPA's default eager fetch for many-to-one, so
 * loading a row also loads its profile and privilege. The privilegios field is the owning side of
 * Privilegio's list of these rows. The profile field is left out of JSON output.
 */
package com.beldetia.app.commons.model.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Entity( name = "profileprivilegios" )
public class ProfilePrivilegios implements Serializable {

	private static final long	serialVersionUID	= 5123642928000680379L;
	@Id
	@GeneratedValue( strategy = GenerationType.IDENTITY )
	@Column( name = "idprofileprivilegio" )
	Long						idProfilePrivilegio;

	@Column( name = "status_pp" )
	Long						status_pp;

	@ManyToOne
	@JoinColumn( name = "fkprofile", nullable = false )
	@JsonBackReference
	@JsonIgnore
	CatCatalogValue				profile;

	@ManyToOne
	@JoinColumn( name = "fkprivilegios", nullable = false )
	Privilegio					privilegios;

	/**
	 * Prints every instance field by reflection in JSON style, so the profile and privilege appear
	 * through their own toString methods.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString( this, ToStringStyle.JSON_STYLE );
	}

	/**
	 * @return the idProfilePrivilegio
	 */
	public Long getIdProfilePrivilegio() {
		return this.idProfilePrivilegio;
	}

	/**
	 * @return the status_pp
	 */
	public Long getStatus_pp() {
		return this.status_pp;
	}

	/**
	 * @return the profile
	 */
	public CatCatalogValue getProfile() {
		return this.profile;
	}

	/**
	 * @return the privilegios
	 */
	public Privilegio getPrivilegios() {
		return this.privilegios;
	}

	/**
	 * @param idProfilePrivilegio the idProfilePrivilegio to set
	 */
	public void setIdProfilePrivilegio( Long idProfilePrivilegio ) {
		this.idProfilePrivilegio = idProfilePrivilegio;
	}

	/**
	 * @param status_pp the status_pp to set
	 */
	public void setStatus_pp( Long status_pp ) {
		this.status_pp = status_pp;
	}

	/**
	 * @param profile the profile to set
	 */
	public void setProfile( CatCatalogValue profile ) {
		this.profile = profile;
	}

	/**
	 * @param privilegios the privilegios to set
	 */
	public void setPrivilegios( Privilegio privilegios ) {
		this.privilegios = privilegios;
	}

	/**
	 * Pass a null id for a new row, because the database identity column supplies it on insert.
	 * Profile and privilege must be set before flushing, since both join columns are declared
	 * non-null.
	 */
	public ProfilePrivilegios( Long idProfilePrivilegio, Long status_pp, CatCatalogValue profile, Privilegio privilegios ) {
		super();
		this.idProfilePrivilegio = idProfilePrivilegio;
		this.status_pp = status_pp;
		this.profile = profile;
		this.privilegios = privilegios;
	}

	/**
	 * JPA needs this no-argument constructor to instantiate rows, because declaring the other
	 * constructor removes the implicit one.
	 */
	public ProfilePrivilegios() {
		super();
	}

}
