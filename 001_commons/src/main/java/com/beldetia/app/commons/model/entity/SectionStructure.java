/*
 * Maps one row of section_structure, holding settings for one section of a form: numeric values, a
 * label, an image, bounds, and lazily fetched links to a form, a Sections row, a data type and
 * several catalog-type values. It owns a list of preloaded field rows, which are persisted and
 * removed together with it.
 */
package com.beldetia.app.commons.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table( name = "section_structure" )
public class SectionStructure implements Serializable {

	private static final long	serialVersionUID	= -1897403956865996528L;

	/**
	 * The database identity column assigns the id on insert, so leave it null for new rows.
	 */
	@Id
	@GeneratedValue( strategy = GenerationType.IDENTITY )
	@Column( name = "id_section" )
	Long 						idSection;
	
	@Column( name = "visualization" )
	Integer visualization;
	@Column( name = "label_value" )
	String labelValue;
	@Column( name = "image" )
	byte[] image;
	/**
	 * The column string is used exactly as written and is spelled differently from the field name.
	 * Editing it to match the field would map the field to another column.
	 */
	@Column( name = "value_minimun_as" )
	Integer valueMinimumAs;
	@Column( name = "value_maximum_as" )
	Integer valueMaximumAs;
	@Column( name = "length_minimum" )
	Integer lengthMinimum;
	
	/**
	 * This is a lazy link through the form column. Together with sectionName below, it ties this
	 * row to a StructureForm and a Sections row.
	 */
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "form" )
	StructureForm form;
	
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "section_name" )
	Sections sectionName;
	
	/**
	 * The seven CatCatalogTypes links each have their own join column, so they may point at the
	 * same row or at different rows. Lazy fetch lets the provider defer loading each one until it
	 * is first read.
	 */
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "visualize_label_as" )
	CatCatalogTypes visualizeLabelAs;
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "item_type" )
	CatCatalogTypes itemType;
	/**
	 * The field and column names differ here, because the column is item_deployment_by.
	 */
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "item_deployment_by" )
	CatCatalogTypes itemDeploymentType;
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "visualize_registry_label_as" )
	CatCatalogTypes visualizeRegistryLabelAs;
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "value_data_type" )
	DataType valueDataType;
	
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "value_comparision" )
	CatCatalogTypes valueComparision;
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "date_must_be" )
	CatCatalogTypes dateMustBe;
	@ManyToOne( fetch = FetchType.LAZY )
	@JoinColumn( name = "chars_allowed" )
	CatCatalogTypes charsAllowed;

	/**
	 * This is the inverse side of PreloadedFields.section. Cascade ALL carries persist, merge and
	 * remove from the section to its preloaded fields, and orphanRemoval deletes any row dropped
	 * from this list at flush. A new element needs setSection(this) as well as add, or its join
	 * column is not written. Starting with an empty ArrayList lets callers add to a new section
	 * without a null check.
	 */
	@OneToMany( mappedBy = "section", cascade = CascadeType.ALL, orphanRemoval = true )
	List<PreloadedFields> listPreloadedFields = new ArrayList<PreloadedFields>();
	
	public void setIdSection( Long idSection ) {
		this.idSection = idSection;
	}

	public void setVisualization( Integer visualization ) {
		this.visualization = visualization;
	}

	public void setLabelValue( String labelValue ) {
		this.labelValue = labelValue;
	}

	public void setImage( byte[] image ) {
		this.image = image;
	}

	public void setValueMinimumAs( Integer valueMinimumAs ) {
		this.valueMinimumAs = valueMinimumAs;
	}

	public void setValueMaximumAs( Integer valueMaximumAs ) {
		this.valueMaximumAs = valueMaximumAs;
	}

	public void setLengthMinimum( Integer lengthMinimum ) {
		this.lengthMinimum = lengthMinimum;
	}

	public void setForm( StructureForm form ) {
		this.form = form;
	}

	public void setSectionName( Sections sectionName ) {
		this.sectionName = sectionName;
	}

	public void setVisualizeLabelAs( CatCatalogTypes visualizeLabelAs ) {
		this.visualizeLabelAs = visualizeLabelAs;
	}

	public void setItemType( CatCatalogTypes itemType ) {
		this.itemType = itemType;
	}

	public void setItemDeploymentType( CatCatalogTypes itemDeploymentType ) {
		this.itemDeploymentType = itemDeploymentType;
	}

	public void setVisualizeRegistryLabelAs( CatCatalogTypes visualizeRegistryLabelAs ) {
		this.visualizeRegistryLabelAs = visualizeRegistryLabelAs;
	}

	public void setValueDataType( DataType valueDataType ) {
		this.valueDataType = valueDataType;
	}

	public void setValueComparision( CatCatalogTypes valueComparision ) {
		this.valueComparision = valueComparision;
	}

	public void setDateMustBe( CatCatalogTypes dateMustBe ) {
		this.dateMustBe = dateMustBe;
	}

	public void setCharsAllowed( CatCatalogTypes charsAllowed ) {
		this.charsAllowed = charsAllowed;
	}

	/**
	 * Replaces the list object itself. Each element still needs its section set to this object for
	 * the link to be stored.
	 */
	public void setListPreloadedFields( List<PreloadedFields> listPreloadedFields ) {
		this.listPreloadedFields = listPreloadedFields;
	}

	public Long getIdSection() {
		return idSection;
	}

	public Integer getVisualization() {
		return visualization;
	}

	public String getLabelValue() {
		return labelValue;
	}

	/**
	 * Returns the stored array itself rather than a copy, so writing into it changes this entity's
	 * image.
	 */
	public byte[] getImage() {
		return image;
	}

	public Integer getValueMinimumAs() {
		return valueMinimumAs;
	}

	public Integer getValueMaximumAs() {
		return valueMaximumAs;
	}

	public Integer getLengthMinimum() {
		return lengthMinimum;
	}

	public StructureForm getForm() {
		return form;
	}

	public Sections getSectionName() {
		return sectionName;
	}

	public CatCatalogTypes getVisualizeLabelAs() {
		return visualizeLabelAs;
	}

	public CatCatalogTypes getItemType() {
		return itemType;
	}

	public CatCatalogTypes getItemDeploymentType() {
		return itemDeploymentType;
	}

	public CatCatalogTypes getVisualizeRegistryLabelAs() {
		return visualizeRegistryLabelAs;
	}

	public DataType getValueDataType() {
		return valueDataType;
	}

	public CatCatalogTypes getValueComparision() {
		return valueComparision;
	}

	public CatCatalogTypes getDateMustBe() {
		return dateMustBe;
	}

	public CatCatalogTypes getCharsAllowed() {
		return charsAllowed;
	}

	public List<PreloadedFields> getListPreloadedFields() {
		return listPreloadedFields;
	}
	
}
