/*
 * Holds one filter: a column name, a filter string and a list of criteria strings. It has plain
 * setters and getters and no validation, so any field may be null.
 */
package com.beldetia.app.users.dto;

import java.util.List;

public class FilterDto {
	private String columna;
	private String filtro;
	private List<String> criterios;
	public void setColumna(final String columna) {
		this.columna = columna;
	}
	public void setFiltro(final String filtro) {
		this.filtro = filtro;
	}
	public void setCriterios(final List<String> criterios) {
		this.criterios = criterios;
	}
	public String getColumna() {
		return this.columna;
	}
	public String getFiltro() {
		return this.filtro;
	}
	public List<String> getCriterios() {
		return this.criterios;
	}
	
}
