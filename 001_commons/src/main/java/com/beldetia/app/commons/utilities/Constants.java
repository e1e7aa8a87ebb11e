/*
 * Holds shared string labels for question option types and for yes/no answers, all as public
 * static constants.
 */
package com.beldetia.app.commons.utilities;

public class Constants {
    public static final String MULTIPLE_OPTION = "OPCIÓN MÚLTIPLE";
    public static final String CATALOG_OPTION = "CATÁLOGO";
    public static final String YES_NO_OPTION = "SI/NO";
    public static final String FINISIHED_PENDING_OPTION = "TERMINADA/INCOMPLETA";
    public static final String OPEN_OPTION = "ABIERTA";
    public static final String YES_NO_CHECKBOX_OPTION = "SI/NO CHECKBOX";
    public static final String YES = "SI";
    public static final String NO = "NO";

    public static final String TEXTBOX_VALOR = "VALOR";

    /**
     * Throwing here means no instance can be created, not even through reflection.
     */
    private Constants() throws IllegalAccessException {
        throw new IllegalAccessException("This is not supported");
    }
}
