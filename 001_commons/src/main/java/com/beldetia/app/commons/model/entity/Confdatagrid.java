/*
 * Maps one row of the confdatagrid table as a JPA entity, holding a name, a lazily loaded
 * CatCatalogValue in referencedata, a CatCatalogTypes in chars_allowed, and the Userdatagrid rows
 * that point back to it. The list is the inverse side of that link, so the foreign key lives on
 * Userdatagrid and is written from there. toString renders the fields as JSON through reflection.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringExclude;
import org.apache.commons.lang3.builder.ToStringStyle;

@Entity(name = "confdatagrid")
public class Confdatagrid implements Serializable{

	/**
	 * The database assigns the key on insert, so it stays null on a new instance until the persist
	 * is flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	
	@Column(name = "idconfdatagrid")
	private Long idconfdatagrid;
	
	@Column(name = "name")
	private String name;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "referencedata")
	private CatCatalogValue referencedata;
	
	/**
	 * Jackson serialization and toString both leave this list out; editing it alone changes no
	 * foreign key, since each Userdatagrid's fkdatagrid field owns the link.
	 */
	@OneToMany(mappedBy = "fkdatagrid")
	@JsonBackReference
	@ToStringExclude
	List<Userdatagrid> fkdatagrid;
	

	@ManyToOne
	@JoinColumn(name = "chars_allowed")
	private CatCatalogTypes charsAllowed;
	
	
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}


	public Long getIdconfdatagrid() {
		return idconfdatagrid;
	}



	public String getName() {
		return name;
	}



	public CatCatalogValue getReferencedata() {
		return referencedata;
	}






	public List<Userdatagrid> getFkdatagrid() {
		return fkdatagrid;
	}



	public CatCatalogTypes getCharsAllowed() {
		return charsAllowed;
	}



	public void setIdconfdatagrid(Long idconfdatagrid) {
		this.idconfdatagrid = idconfdatagrid;
	}



	public void setName(String name) {
		this.name = name;
	}



	public void setReferencedata(CatCatalogValue referencedata) {
		this.referencedata = referencedata;
	}



	public void setFkdatagrid(List<Userdatagrid> fkdatagrid) {
		this.fkdatagrid = fkdatagrid;
	}



	public void setCharsAllowed(CatCatalogTypes charsAllowed) {
		this.charsAllowed = charsAllowed;
	}



	public Confdatagrid(Long idconfdatagrid, String name, CatCatalogValue referencedata,
			List<Userdatagrid> fkdatagrid, CatCatalogTypes charsAllowed) {
		this.idconfdatagrid = idconfdatagrid;
		this.name = name;
		this.referencedata = referencedata;
		this.fkdatagrid = fkdatagrid;
		this.charsAllowed = charsAllowed;
	}



	public Confdatagrid() {
	}


	
	
}
