/*
 * Maps a flag_settings row holding a numeric flag and a string in modulo under a
 * database-generated id, with a JSON-style toString built by reflection.
 */
package com.beldetia.app.commons.model.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Entity
@Table(name = "flag_settings")
public class FlagSettings implements Serializable{

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	
	@Column(name = "id_flag_settings")
	private Long id_flag_settings;

	/**
	 * Boxed Long, so an absent flag is null rather than zero; callers unboxing it must handle
	 * that.
	 */
	@Column(name = "flag")
	private Long flag;
	
	@Column(name = "modulo")
	private String modulo;
	
	

	@Override
	public String toString() {
		// Reflection lists each instance field, so the id, flag and modulo all appear in the
		// output.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}



	public Long getId_flag_settings() {
		return id_flag_settings;
	}



	public Long getFlag() {
		return flag;
	}



	public String getModulo() {
		return modulo;
	}



	public void setId_flag_settings(Long id_flag_settings) {
		this.id_flag_settings = id_flag_settings;
	}



	public void setFlag(Long flag) {
		this.flag = flag;
	}



	public void setModulo(String modulo) {
		this.modulo = modulo;
	}
	
	

	/**
	 * Sets all three columns; a new row normally leaves the id null so the identity column can
	 * supply it.
	 */
	public FlagSettings(Long id_flag_settings, Long flag, String modulo) {
		this.id_flag_settings = id_flag_settings;
		this.flag = flag;
		this.modulo = modulo;
		
	}



	public FlagSettings() {
	}


	
	
}
