/*
 * JPA entity for the catcatalogvalue table: one catalog value tied to its catalog and parent value
 * by plain ids, and the inverse side of four one-to-many relations to User, RoutesAccess,
 * ProfilePrivilegios and Userprofiles. The owning entities hold the foreign keys named by each
 * mappedBy, so changing these lists alone writes nothing to the database; the owning side must be
 * set.
 */
package com.beldetia.app.commons.model.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.ToStringExclude;

@Entity(name = "catcatalogvalue")
@Table(name = "catcatalogvalue")
public class CatCatalogValue extends GenericMapping implements Serializable {

	private static final long serialVersionUID = -5339255590974515863L;
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idcatcatalogvalue")
	private Long idCatCatalogValue;
	
	@Column(name = "idcatcatalog")
	private Long idCatCatalog;
	
	@Column(name = "idcatparentvalue")
	private Long idCatParentValue;
	
	private String description;
	
	/**
	 * Owned by User.catalogValueUserProfile and left out of reflective toString. Like routes and
	 * profiles, it has no Jackson annotation, so serializing this entity reads the list and
	 * triggers its lazy load.
	 */
	@OneToMany(mappedBy = "catalogValueUserProfile", fetch = FetchType.LAZY)
	@ToStringExclude
	private List<User> users;
	
	/**
	 * Unlike the other collections, routes is not excluded from reflective toString, so such a
	 * toString walks into it.
	 */
	@OneToMany(mappedBy = "catalogValue", fetch = FetchType.LAZY)
	private List<RoutesAccess> routes;
	
	@OneToMany(mappedBy = "profile", fetch = FetchType.LAZY)
	@ToStringExclude
	private List<ProfilePrivilegios> profiles;	
	
	@OneToMany(mappedBy = "fkprofiles")
	@JsonBackReference
	@ToStringExclude
	List<Userprofiles> userprofiles; 

	public Long getIdCatCatalogValue() {
		return idCatCatalogValue;
	}

	public Long getIdCatCatalog() {
		return idCatCatalog;
	}

	public Long getIdCatParentValue() {
		return idCatParentValue;
	}

	public String getDescription() {
		return description;
	}

	public List<User> getUsers() {
		return users;
	}

	public List<RoutesAccess> getRoutes() {
		return routes;
	}

	public List<ProfilePrivilegios> getProfiles() {
		return profiles;
	}

	public List<Userprofiles> getUserprofiles() {
		return userprofiles;
	}

	public void setIdCatCatalogValue(Long idCatCatalogValue) {
		this.idCatCatalogValue = idCatCatalogValue;
	}

	public void setIdCatCatalog(Long idCatCatalog) {
		this.idCatCatalog = idCatCatalog;
	}

	public void setIdCatParentValue(Long idCatParentValue) {
		this.idCatParentValue = idCatParentValue;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Setters and the full constructor keep the given list reference as it is, so later changes
	 * made by the caller show here.
	 */
	public void setUsers(List<User> users) {
		this.users = users;
	}

	public void setRoutes(List<RoutesAccess> routes) {
		this.routes = routes;
	}

	public void setProfiles(List<ProfilePrivilegios> profiles) {
		this.profiles = profiles;
	}

	public void setUserprofiles(List<Userprofiles> userprofiles) {
		this.userprofiles = userprofiles;
	}

	public CatCatalogValue(Long idCatCatalogValue, Long idCatCatalog, Long idCatParentValue, String description,
			List<User> users, List<RoutesAccess> routes, List<ProfilePrivilegios> profiles,
			List<Userprofiles> userprofiles) {
		super();
		this.idCatCatalogValue = idCatCatalogValue;
		this.idCatCatalog = idCatCatalog;
		this.idCatParentValue = idCatParentValue;
		this.description = description;
		this.users = users;
		this.routes = routes;
		this.profiles = profiles;
		this.userprofiles = userprofiles;
	}

	/**
	 * JPA requires this no-argument constructor to build instances when it loads rows.
	 */
	public CatCatalogValue() {
		super();
	}	
}
