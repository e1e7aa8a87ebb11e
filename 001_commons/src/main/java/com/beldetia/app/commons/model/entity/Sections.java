/*
 * Maps the Sections table, pairing an id with a section name. SectionStructure refers to rows here
 * through its section_name join column.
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
@Table( name = "Sections" )
public class Sections implements Serializable {

	private static final long	serialVersionUID	= -6425565007098909428L;

	/**
	 * AUTO lets the persistence provider choose how ids are generated, unlike the IDENTITY
	 * strategy used by SectionStructure.
	 */
	@Id
	@Column( name = "id_section" )
	@GeneratedValue( strategy = GenerationType.AUTO)
	Long						idSection;
	
	@Column( name = "section_name" )
	String						sectionName;

	public void setIdSection( Long idSection ) {
		this.idSection = idSection;
	}

	public void setSectionName( String sectionName ) {
		this.sectionName = sectionName;
	}

	public Long getIdSection() {
		return idSection;
	}

	public String getSectionName() {
		return sectionName;
	}


	
}
