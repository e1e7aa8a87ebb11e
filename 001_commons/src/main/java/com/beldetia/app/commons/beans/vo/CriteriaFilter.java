/*
 * Search-filter bean bundling three lists with four strings: a like-field with its pattern, and an
 * ordering field with its direction. It is filled through the all-arguments constructor or through
 * the no-argument constructor plus setters; neither path validates or defaults anything, so unset
 * fields stay null. It inherits a JSON-style toString from SuperObject.
 */
package com.beldetia.app.commons.beans.vo;

import com.beldetia.app.commons.model.entity.Confdatagrid;

import java.util.List;

public class CriteriaFilter extends SuperObject {

    /**
     * The three lists are held by reference: getters return the stored list itself, so a caller
     * that changes it changes this filter.
     */
    private List<String> criterios;
    private List<Confdatagrid> criteriaConfDataGrid;
    private List<Long> criteriosID;
    /**
     * The Like fields form one pair and the Ordes fields another; nothing here checks that both
     * halves of a pair are set together.
     */
    private String campoBusquedaLike;
    private String patronBusquedaLike;
    private String campoascOrdes;
    private String ascOrdes;

    public List<String> getCriterios() {
        return criterios;
    }

    public List<Confdatagrid> getCriteriaConfDataGrid() {
        return criteriaConfDataGrid;
    }

    public List<Long> getCriteriosID() {
        return criteriosID;
    }

    public String getCampoBusquedaLike() {
        return campoBusquedaLike;
    }

    public String getPatronBusquedaLike() {
        return patronBusquedaLike;
    }

    public String getCampoascOrdes() {
        return campoascOrdes;
    }

    public String getAscOrdes() {
        return ascOrdes;
    }

    public void setCriterios(List<String> criterios) {
        this.criterios = criterios;
    }

    public void setCriteriaConfDataGrid(List<Confdatagrid> criteriaConfDataGrid) {
        this.criteriaConfDataGrid = criteriaConfDataGrid;
    }

    public void setCriteriosID(List<Long> criteriosID) {
        this.criteriosID = criteriosID;
    }

    public void setCampoBusquedaLike(String campoBusquedaLike) {
        this.campoBusquedaLike = campoBusquedaLike;
    }

    public void setPatronBusquedaLike(String patronBusquedaLike) {
        this.patronBusquedaLike = patronBusquedaLike;
    }

    public void setCampoascOrdes(String campoascOrdes) {
        this.campoascOrdes = campoascOrdes;
    }

    public void setAscOrdes(String ascOrdes) {
        this.ascOrdes = ascOrdes;
    }

    /**
     * Arguments are assigned in declaration order, and the last four are all String, so swapping
     * two of them still compiles.
     */
    public CriteriaFilter(
                List<String> criterios,
                List<Confdatagrid> criteriaConfDataGrid,
                List<Long> criteriosID,
                String campoBusquedaLike,
                String patronBusquedaLike,
                String campoascOrdes,
                String ascOrdes
    ) {
        this.criterios = criterios;
        this.criteriaConfDataGrid = criteriaConfDataGrid;
        this.criteriosID = criteriosID;
        this.campoBusquedaLike = campoBusquedaLike;
        this.patronBusquedaLike = patronBusquedaLike;
        this.campoascOrdes = campoascOrdes;
        this.ascOrdes = ascOrdes;
    }

    /**
     * Written out because declaring the other constructor removes the default one, which
     * reflective binders need.
     */
    public CriteriaFilter() {
    }

}
