/*
 * Binds a user grid row to and from JSON whose keys are uppercase Spanish names, such as NOMBRE
 * and CORREO, instead of the Java field names. Every value except flag is a String, including
 * IDUSER, so ids travel as text here. Jackson merges each field's annotation with the one on its
 * setter and applies it to the unannotated getter too, so reading and writing use the same keys.
 */
package com.beldetia.app.users.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserDto {
	  	@JsonProperty("IDUSER")
		private String id;
	    @JsonProperty("ESTATUS")
	    private String estatus;
	    @JsonProperty("NOMBRE")
	    private String nombre;
	    @JsonProperty("USUARIO")
	    private String usuario;
	    @JsonProperty("CORREO")
	    private String correo;
	    @JsonProperty("ULTIMO_ACCESO_AL_SISTEMA")
	    private String ultimoAccesoAlsistema;
	    @JsonProperty("APELLIDO_MATERNO")
	    private String materno;
	    /**
	     * The key must match exactly, including the Ñ; a client sending a plain N leaves this
	     * field null.
	     */
	    @JsonProperty("ULTIMA_MODIFICACION_DE_CONTRASEÑA")
	    private String ultimaModificaciondePass;
	    @JsonProperty("APELLIDO_PATERNO")
	    private String apellido;
	    @JsonProperty("PASSWORD")
	    private String password;
	    private Long flag;
	    
	    
		@JsonProperty("IDUSER")
		public void setId(final String id) {
			this.id = id;
		}
		@JsonProperty("ESTATUS")
		public void setEstatus(final String estatus) {
			this.estatus = estatus;
		}
		@JsonProperty("NOMBRE")
		public void setNombre(final String nombre) {
			this.nombre = nombre;
		}
		@JsonProperty("USUARIO")
		public void setUsuario(final String usuario) {
			this.usuario = usuario;
		}
		@JsonProperty("CORREO")
		public void setCorreo(final String correo) {
			this.correo = correo;
		}
		@JsonProperty("ULTIMO_ACCESO_AL_SISTEMA")
		public void setUltimoAccesoAlsistema(final String ultimoAccesoAlsistema) {
			this.ultimoAccesoAlsistema = ultimoAccesoAlsistema;
		}
		@JsonProperty("APELLIDO_MATERNO")
		public void setMaterno(final String materno) {
			this.materno = materno;
		}
		@JsonProperty("ULTIMA_MODIFICACION_DE_CONTRASEÑA")
		public void setUltimaModificaciondePass(final String ultimaModificaciondePass) {
			this.ultimaModificaciondePass = ultimaModificaciondePass;
		}
		@JsonProperty("APELLIDO_PATERNO")
		public void setApellido(final String apellido) {
			this.apellido = apellido;
		}
		@JsonProperty("PASSWORD")
		public void setPassword(final String password) {
			this.password = password;
		}
		public void setFlag(final Long flag) {
			this.flag = flag;
		}
		public String getId() {
			return this.id;
		}
		public String getEstatus() {
			return this.estatus;
		}
		public String getNombre() {
			return this.nombre;
		}
		public String getUsuario() {
			return this.usuario;
		}
		public String getCorreo() {
			return this.correo;
		}
		public String getUltimoAccesoAlsistema() {
			return this.ultimoAccesoAlsistema;
		}
		public String getMaterno() {
			return this.materno;
		}
		public String getUltimaModificaciondePass() {
			return this.ultimaModificaciondePass;
		}
		public String getApellido() {
			return this.apellido;
		}
		/**
		 * Because this getter exists, the password value is also written out whenever this object
		 * is serialized.
		 */
		public String getPassword() {
			return this.password;
		}
		public Long getFlag() {
			return this.flag;
		}
	    
	    
	    
	   
}
