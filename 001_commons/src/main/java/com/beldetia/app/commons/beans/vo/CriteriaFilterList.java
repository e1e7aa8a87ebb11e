/*
 * Holds a single list of pattern strings, stored by reference and null until set. Unlike the other
 * filter beans it does not extend SuperObject, so toString is Object's default.
 */
package com.beldetia.app.commons.beans.vo;

import java.util.List;

public class CriteriaFilterList {

    private List<String> patronBusquedaLike;

    public List<String> getPatronBusquedaLike() {
        return patronBusquedaLike;
    }

    public void setPatronBusquedaLike(List<String> patronBusquedaLike) {
        this.patronBusquedaLike = patronBusquedaLike;
    }

    public CriteriaFilterList(List<String> patronBusquedaLike) {
        this.patronBusquedaLike = patronBusquedaLike;
    }

    public CriteriaFilterList() {
    }

}
