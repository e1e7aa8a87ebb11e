/*
 * Maps one row of the preloaded_fields table: a value held at a row number, tied to one section
 * structure and one structure field, both fetched lazily. Its section link is the owning side of
 * SectionStructure's listPreloadedFields, so only setting section here writes the foreign key.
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
@Table( name = "preloaded_fields" )
public class PreloadedFields {

	@Id() @GeneratedValue( strategy = GenerationType.IDENTITY )
	@Column( name = "id_preloaded" )
	Long idPreloaded;
	
	@Column( name = "row_number" )
	Integer rowNumber;
	@Column( name = "value" )
	String value;
	/**
	 * This is the owning side of the section's list. Adding this object to that list without
	 * calling setSection does not fill the section join column on insert.
	 */
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "section" )
	SectionStructure section;
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "field" )
	StructureField field;
	
	public void setIdPreloaded( Long idPreloaded ) {
		this.idPreloaded = idPreloaded;
	}

	public void setRowNumber( Integer rowNumber ) {
		this.rowNumber = rowNumber;
	}

	public void setValue( String value ) {
		this.value = value;
	}

	public void setSection( SectionStructure section ) {
		this.section = section;
	}

	public void setField( StructureField field ) {
		this.field = field;
	}

	public Long getIdPreloaded() {
		return idPreloaded;
	}

	public Integer getRowNumber() {
		return rowNumber;
	}

	public String getValue() {
		return value;
	}

	public SectionStructure getSection() {
		return section;
	}

	public StructureField getField() {
		return field;
	}
	
}
