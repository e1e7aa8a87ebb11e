/*
 * Actions a Mapper2 annotation can name, with MAPPING as its default.
 */
package com.beldetia.app.commons.utilities.constans;

public enum ActionMapper {
    MAPPING, USER, CATALOG
}
