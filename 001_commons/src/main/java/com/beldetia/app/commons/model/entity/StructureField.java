/*
 * Maps one row of the structure_field table, describing a single field: its order, name, label,
 * numeric and length bounds, formula, default value, condition and visibility. It also links
 * lazily to a section, a data type and several catalog entries. The class holds no logic: each
 * setter writes its field and each getter returns it unchanged. The JPA provider fills the scalar
 * fields from columns and replaces the many-to-one fields with lazy references that load their
 * target row on first access.
 */
package com.beldetia.app.commons.model.entity;

import java.io.Serializable;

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
@Table(name = "structure_field")
public class StructureField implements Serializable{


	/**
	 * Kept fixed so serialized instances stay compatible across builds; it has no effect on the
	 * database mapping.
	 */
	private static final long serialVersionUID = 1845180397578712377L;

	/**
	 * The JPA provider chooses the generation strategy for AUTO; the column is id_structure, the
	 * same column name StructureForm uses for its key. The id stays null until the entity is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id_structure")
	Long idStructure;

	/**
	 * Bracketed because ORDER is an SQL keyword; the brackets reach the database as written, so
	 * the mapping depends on a database that accepts bracket quoting.
	 */
	@Column(name = "[order]")
	Integer order;

	@Column(name = "field_name")
	String  fieldName;

	@Column(name = "field_description")
	String  fieldDescription;

	@Column(name = "label_value")
	String  labelValue;

	/**
	 * The value bounds are nullable Integers, so an absent limit reads as null rather than 0, and
	 * callers must check for null before comparing.
	 */
	@Column(name = "value_minimum")
	Integer valueMinimum;

	@Column(name = "value_maximum")
	Integer valueMaximum;

	/**
	 * The length limits follow the same null rule as the value bounds above.
	 */
	@Column(name = "length_minimum")
	Integer lengthMinimum;

	@Column(name = "length_maximum")
	Integer lengthMaximum;

	@Column(name = "formula")
	String  formula;

	@Column(name = "default_value")
	String  defaultValue;

	@Column(name = "conditional")
	String  conditional;

	/**
	 * A primitive byte, so an entity built in code starts at 0, and this field can never report
	 * null the way the boxed fields do.
	 */
	@Column(name = "visible")
	byte 	isVisible;

	/**
	 * Every association below is LAZY, so its getter may return an uninitialised proxy. Reading
	 * that proxy's state after the persistence context closes raises a lazy-initialization error
	 * instead of loading the row.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "section")
	Sections section;

	/**
	 * Eight fields point at CatCatalogTypes through different join columns, so each is an
	 * independent foreign key that may reference a different row or be null.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "view_component")
	CatCatalogTypes viewComponent;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "value_data_type")
	DataType valueDataType;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "value_comparision")
	CatCatalogTypes valueComparision;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "date_must_be")
	CatCatalogTypes dateMustBe;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "chars_allowed")
	CatCatalogTypes charsAllowed;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "unit")
	CatCatalogTypes unit;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "required")
	CatCatalogTypes required;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "enable_to_edit")
	CatCatalogTypes enableToEdit;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "value_belongs_to")
	CatCatalogTypes valueBelongsTo;

	//GETTERS Y SETTERS
	public void setIdStructure(Long idStructure) {
		this.idStructure = idStructure;
	}
	public void setOrder(Integer order) {
		this.order = order;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public void setFieldDescription(String fieldDescription) {
		this.fieldDescription = fieldDescription;
	}
	public void setLabelValue(String labelValue) {
		this.labelValue = labelValue;
	}
	public void setValueMinimum(Integer valueMinimum) {
		this.valueMinimum = valueMinimum;
	}
	public void setValueMaximum(Integer valueMaximum) {
		this.valueMaximum = valueMaximum;
	}
	public void setLengthMinimum(Integer lengthMinimum) {
		this.lengthMinimum = lengthMinimum;
	}
	public void setLengthMaximum(Integer lengthMaximum) {
		this.lengthMaximum = lengthMaximum;
	}
	public void setFormula(String formula) {
		this.formula = formula;
	}
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	public void setConditional(String conditional) {
		this.conditional = conditional;
	}
	/**
	 * Takes any byte; nothing limits the value to 0 or 1.
	 */
	public void setIsVisible(byte isVisible) {
		this.isVisible = isVisible;
	}
	public void setSection(Sections section) {
		this.section = section;
	}
	public void setViewComponent(CatCatalogTypes viewComponent) {
		this.viewComponent = viewComponent;
	}
	public void setValueDataType(DataType valueDataType) {
		this.valueDataType = valueDataType;
	}
	public void setValueComparision(CatCatalogTypes valueComparision) {
		this.valueComparision = valueComparision;
	}
	public void setDateMustBe(CatCatalogTypes dateMustBe) {
		this.dateMustBe = dateMustBe;
	}
	public void setCharsAllowed(CatCatalogTypes charsAllowed) {
		this.charsAllowed = charsAllowed;
	}
	public void setUnit(CatCatalogTypes unit) {
		this.unit = unit;
	}
	public void setRequired(CatCatalogTypes required) {
		this.required = required;
	}
	public void setEnableToEdit(CatCatalogTypes enableToEdit) {
		this.enableToEdit = enableToEdit;
	}
	public void setValueBelongsTo(CatCatalogTypes valueBelongsTo) {
		this.valueBelongsTo = valueBelongsTo;
	}
	public Long getIdStructure() {
		return idStructure;
	}
	public Integer getOrder() {
		return order;
	}
	public String getFieldName() {
		return fieldName;
	}
	public String getFieldDescription() {
		return fieldDescription;
	}
	public String getLabelValue() {
		return labelValue;
	}
	public Integer getValueMinimum() {
		return valueMinimum;
	}
	public Integer getValueMaximum() {
		return valueMaximum;
	}
	public Integer getLengthMinimum() {
		return lengthMinimum;
	}
	public Integer getLengthMaximum() {
		return lengthMaximum;
	}
	public String getFormula() {
		return formula;
	}
	public String getDefaultValue() {
		return defaultValue;
	}
	public String getConditional() {
		return conditional;
	}
	public byte getIsVisible() {
		return isVisible;
	}
	public Sections getSection() {
		return section;
	}
	public CatCatalogTypes getViewComponent() {
		return viewComponent;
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
	public CatCatalogTypes getUnit() {
		return unit;
	}
	public CatCatalogTypes getRequired() {
		return required;
	}
	public CatCatalogTypes getEnableToEdit() {
		return enableToEdit;
	}
	public CatCatalogTypes getValueBelongsTo() {
		return valueBelongsTo;
	}

	
	

}
