/*
 * Links one User to one CatCatalogValue profile, one userprofiles row per pairing, and owns the
 * foreign keys behind User.fkprofiles. Both links are required and eagerly fetched by default.
 * toString prints the id and the profile but leaves out the user.
 */
package com.beldetia.app.commons.model.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringExclude;
import org.apache.commons.lang3.builder.ToStringStyle;

@Entity(name = "userprofiles")
@Table(name = "userprofiles")
public class Userprofiles {
	
	/**
	 * With IDENTITY the database fills this on insert, so the two-argument constructor leaves it
	 * null.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="iduserprofiles")
	private Integer iduserprofiles;
	
	@ManyToOne
	@JoinColumn(name="fkuser",nullable = false)
	@JsonBackReference("fkusers")
	@ToStringExclude
	private User fkusers;
	
	/**
	 * Both references are Jackson back references, so neither appears when a Userprofiles is
	 * serialized to JSON.
	 */
	@ManyToOne
	@JoinColumn(name = "fkprofiles", nullable = false)
	@JsonBackReference("fkprofiles")
	private CatCatalogValue fkprofiles;
	
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}

	/**
	 * Creates an unsaved link. The user's fkprofiles list is not updated here, so add the link
	 * there too if the in-memory list must show it.
	 */
	public Userprofiles(User user,CatCatalogValue catvalue) {
		this.fkusers = user;
		this.fkprofiles = catvalue;
	}

	public Integer getIduserprofiles() {
		return iduserprofiles;
	}

	public User getFkusers() {
		return fkusers;
	}

	public CatCatalogValue getFkprofiles() {
		return fkprofiles;
	}

	public void setIduserprofiles(Integer iduserprofiles) {
		this.iduserprofiles = iduserprofiles;
	}

	public void setFkusers(User fkusers) {
		this.fkusers = fkusers;
	}

	public void setFkprofiles(CatCatalogValue fkprofiles) {
		this.fkprofiles = fkprofiles;
	}

	public Userprofiles(Integer iduserprofiles, User fkusers, CatCatalogValue fkprofiles) {
		this.iduserprofiles = iduserprofiles;
		this.fkusers = fkusers;
		this.fkprofiles = fkprofiles;
	}

	public Userprofiles() {
		
	}
	

}
