/*
 * Filter bean with the same lists and ordering pair as CriteriaFilter but without the like-field
 * and pattern strings. Values go in through the five-argument constructor or the setters,
 * unvalidated, and unset fields stay null; toString comes from SuperObject.
 */
package com.beldetia.app.commons.beans.vo;

import com.beldetia.app.commons.model.entity.Confdatagrid;

import java.util.List;

public class CriteriosFilter extends SuperObject {

    /**
     * Lists are kept by reference, so later changes by the caller show through the getters.
     */
    private List<String> criterios;
    private List<Confdatagrid> criteriaConfDataGrid;
    private List<Long> criteriosID;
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

    public void setCampoascOrdes(String campoascOrdes) {
        this.campoascOrdes = campoascOrdes;
    }

    public void setAscOrdes(String ascOrdes) {
        this.ascOrdes = ascOrdes;
    }

    /**
     * The two trailing Strings are easy to swap: the ordering field comes before its direction.
     */
    public CriteriosFilter(List<String> criterios, List<Confdatagrid> criteriaConfDataGrid,
                           List<Long> criteriosID, String campoascOrdes, String ascOrdes) {
        this.criterios = criterios;
        this.criteriaConfDataGrid = criteriaConfDataGrid;
        this.criteriosID = criteriosID;
        this.campoascOrdes = campoascOrdes;
        this.ascOrdes = ascOrdes;
    }

    /**
     * Needed explicitly, since declaring the other constructor removes the default one.
     */
    public CriteriosFilter() {
    }

}
