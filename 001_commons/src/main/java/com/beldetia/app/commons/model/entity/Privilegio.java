package com.beldetia.app.commons.model.entity;

import com.fasterxml.jackson.annotation.JsonBackReference;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringExclude;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Entity name "privilegios" is what JPQL queries must use, and with no table mapping it is also
 * the table name.
 */
@Entity( name = "privilegios" )
public class Privilegio implements Serializable {

	private static final long	serialVersionUID	= 6512963921845340086L;

	@Id
	@GeneratedValue( strategy = GenerationType.IDENTITY )
	@Column( name = "idprivilegio" )
	Long						idPrivilegio;

	@Column( name = "parentprivilegio" )
	Long						parentPrivilegio;

	@Column( name = "descripcion" )
	String						descripcion;

	@Column( name = "label" )
	String						label;

	@Column( name = "link" )
	String						link;

	@Column( name = "tipo" )
	Long						tipo;

	@Column( name = "metodo" )
	String						metodo;

	@Column( name = "icono" )
	String						icono;

	/**
	 * Inverse side, mapped by the "privilegios" field of ProfilePrivilegios; changes to this list
	 * alone are not written to the join rows.
	 */
	@OneToMany( mappedBy = "privilegios" )
	@JsonBackReference
	@ToStringExclude
	List<ProfilePrivilegios>	privilegios;

	/**
	 * Not persisted; it carries one profile link alongside the privilege for callers.
	 */
	@Transient
	ProfilePrivilegios			profilePrivilegios;

	@Override
	public String toString() {
		// Reflective JSON-style dump of all fields except those marked ToStringExclude; transient
		// fields are included.
		return ToStringBuilder.reflectionToString( this, ToStringStyle.JSON_STYLE );
	}

	/**
	 * Not persisted; holds a related Privilegio, so a self-referencing chain would recurse in
	 * toString.
	 */
	@Transient
	private Privilegio			privilegio;

	/**
	 * Leaves every persisted field null, including the id.
	 */
	public Privilegio( ProfilePrivilegios profilePrivilegios ) {
		this.profilePrivilegios = profilePrivilegios;
	}

	public Privilegio( Privilegio privilegios, ProfilePrivilegios profilePrivilegios ) {
		this.privilegio = privilegios;
		this.profilePrivilegios = profilePrivilegios;
	}

	/**
	 * Sets only id, parent id and description; label, link, tipo, metodo and icono stay null.
	 */
	public Privilegio( Long idPrivilegio, Long parentPrivilegio, String descripcion, ProfilePrivilegios profilePrivilegios ) {
		super();
		this.idPrivilegio = idPrivilegio;
		this.parentPrivilegio = parentPrivilegio;
		this.descripcion = descripcion;
		this.profilePrivilegios = profilePrivilegios;
	}

	/**
	 * @return the idPrivilegio
	 */
	public Long getIdPrivilegio() {
		return this.idPrivilegio;
	}

	/**
	 * @return the parentPrivilegio
	 */
	public Long getParentPrivilegio() {
		return this.parentPrivilegio;
	}

	/**
	 * @return the descripcion
	 */
	public String getDescripcion() {
		return this.descripcion;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * @return the link
	 */
	public String getLink() {
		return this.link;
	}

	/**
	 * @return the tipo
	 */
	public Long getTipo() {
		return this.tipo;
	}

	/**
	 * @return the metodo
	 */
	public String getMetodo() {
		return this.metodo;
	}

	/**
	 * @return the icono
	 */
	public String getIcono() {
		return this.icono;
	}

	/**
	 * @return the privilegios
	 */
	public List<ProfilePrivilegios> getPrivilegios() {
		return this.privilegios;
	}

	/**
	 * @return the profilePrivilegios
	 */
	public ProfilePrivilegios getProfilePrivilegios() {
		return this.profilePrivilegios;
	}

	/**
	 * @return the privilegio
	 */
	public Privilegio getPrivilegio() {
		return this.privilegio;
	}

	/**
	 * @param idPrivilegio the idPrivilegio to set
	 */
	public void setIdPrivilegio( Long idPrivilegio ) {
		this.idPrivilegio = idPrivilegio;
	}

	/**
	 * @param parentPrivilegio the parentPrivilegio to set
	 */
	public void setParentPrivilegio( Long parentPrivilegio ) {
		this.parentPrivilegio = parentPrivilegio;
	}

	/**
	 * @param descripcion the descripcion to set
	 */
	public void setDescripcion( String descripcion ) {
		this.descripcion = descripcion;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel( String label ) {
		this.label = label;
	}

	/**
	 * @param link the link to set
	 */
	public void setLink( String link ) {
		this.link = link;
	}

	/**
	 * @param tipo the tipo to set
	 */
	public void setTipo( Long tipo ) {
		this.tipo = tipo;
	}

	/**
	 * @param metodo the metodo to set
	 */
	public void setMetodo( String metodo ) {
		this.metodo = metodo;
	}

	/**
	 * @param icono the icono to set
	 */
	public void setIcono( String icono ) {
		this.icono = icono;
	}

	/**
	 * @param privilegios the privilegios to set
	 */
	public void setPrivilegios( List<ProfilePrivilegios> privilegios ) {
		this.privilegios = privilegios;
	}

	/**
	 * @param profilePrivilegios the profilePrivilegios to set
	 */
	public void setProfilePrivilegios( ProfilePrivilegios profilePrivilegios ) {
		this.profilePrivilegios = profilePrivilegios;
	}

	/**
	 * @param privilegio the privilegio to set
	 */
	public void setPrivilegio( Privilegio privilegio ) {
		this.privilegio = privilegio;
	}

	public Privilegio( Long idPrivilegio, Long parentPrivilegio, String descripcion, String label, String link, Long tipo, String metodo, String icono, List<ProfilePrivilegios> privilegios, ProfilePrivilegios profilePrivilegios, Privilegio privilegio ) {
		super();
		this.idPrivilegio = idPrivilegio;
		this.parentPrivilegio = parentPrivilegio;
		this.descripcion = descripcion;
		this.label = label;
		this.link = link;
		this.tipo = tipo;
		this.metodo = metodo;
		this.icono = icono;
		this.privilegios = privilegios;
		this.profilePrivilegios = profilePrivilegios;
		this.privilegio = privilegio;
	}

	/**
	 * No-argument constructor required by JPA to instantiate loaded rows.
	 */
	public Privilegio() {
		super();
	}

}
