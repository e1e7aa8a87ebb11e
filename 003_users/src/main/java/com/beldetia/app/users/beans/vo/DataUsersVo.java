/*
 * Carries one user row as eleven String fields, each with a plain getter and setter that read or
 * assign it directly, with no conversion, validation or derived values; the class extends
 * SuperObject.
 */
package com.beldetia.app.users.beans.vo;

import com.beldetia.app.commons.beans.vo.SuperObject;

public class DataUsersVo extends SuperObject {

	/**
	 * Even the id and the date-like fields are Strings, so no type or format is enforced here.
	 */
	private String id;
	/**
	 * estatus and status are separate fields; each setter writes only its own, so the two can hold
	 * different values.
	 */
	private String estatus;
	private String nombre;
	private String usuario;
	private String correo;
	private String ultimoAccesoAlsistema;
	private String apellidoMaterno;
	private String ultimaModificaciondePass;
	private String apellidoPaterno;
	private String password;
	private String status;

	/**
	 * Getters return the stored reference, which is null until the matching setter runs.
	 */
	public String getId() {
		return id;
	}

	public String getEstatus() {
		return estatus;
	}

	public String getNombre() {
		return nombre;
	}

	public String getUsuario() {
		return usuario;
	}

	public String getCorreo() {
		return correo;
	}

	public String getUltimoAccesoAlsistema() {
		return ultimoAccesoAlsistema;
	}

	public String getApellidoMaterno() {
		return apellidoMaterno;
	}

	public String getUltimaModificaciondePass() {
		return ultimaModificaciondePass;
	}

	public String getApellidoPaterno() {
		return apellidoPaterno;
	}

	public String getPassword() {
		return password;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Setters assign the argument as given; a null simply clears the field.
	 */
	public void setId(final String id) {
		this.id = id;
	}

	public void setEstatus(final String estatus) {
		this.estatus = estatus;
	}

	public void setNombre(final String nombre) {
		this.nombre = nombre;
	}

	public void setUsuario(final String usuario) {
		this.usuario = usuario;
	}

	public void setCorreo(final String correo) {
		this.correo = correo;
	}

	public void setUltimoAccesoAlsistema(final String ultimoAccesoAlsistema) {
		this.ultimoAccesoAlsistema = ultimoAccesoAlsistema;
	}

	public void setApellidoMaterno(final String apellidoMaterno) {
		this.apellidoMaterno = apellidoMaterno;
	}

	public void setUltimaModificaciondePass(final String ultimaModificaciondePass) {
		this.ultimaModificaciondePass = ultimaModificaciondePass;
	}

	public void setApellidoPaterno(final String apellidoPaterno) {
		this.apellidoPaterno = apellidoPaterno;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	public void setStatus(final String status) {
		this.status = status;
	}

}
