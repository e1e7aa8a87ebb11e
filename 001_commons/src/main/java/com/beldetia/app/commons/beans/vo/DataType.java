package com.beldetia.app.commons.beans.vo;

/**
 *
 * <b> DataType </b>
 *
 * <p>
 * DataType es el enum que define los tipos de datos
 * </p>
 */

public enum DataType {

    /**
     * Kinds of value a DataTable cell can hold; data is always stored as a String.
     */
    AMOUNT,
    DATETYPE,
    PERCENTAGE,
    STRINGTYPE,
    NUMBER,
    ID;
}
