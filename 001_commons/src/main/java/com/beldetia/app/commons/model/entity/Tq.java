/*
 * Maps the tq table with an identity key, a folio string and a vencimiento date.
 */
package com.beldetia.app.commons.model.entity;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tq")
public class Tq {

	/**
	 * With IDENTITY the database assigns idTq on insert, so it is null until the row is flushed.
	 * The fields are public, so code can also write them directly and skip the setters below.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_tq")
	public Long idTq;

	@Column(name = "folio")
	public String folio;

	@Column(name = "vencimiento")
	public LocalDate vencimiento;
	
	//GETTERAS Y SETTER
	public void setIdTq(Long idTq) {
		this.idTq = idTq;
	}
	public void setFolio(String folio) {
		this.folio = folio;
	}
	public void setVencimiento(LocalDate vencimiento) {
		this.vencimiento = vencimiento;
	}
	public Long getIdTq() {
		return idTq;
	}
	public String getFolio() {
		return folio;
	}
	public LocalDate getVencimiento() {
		return vencimiento;
	}
	
	
}
