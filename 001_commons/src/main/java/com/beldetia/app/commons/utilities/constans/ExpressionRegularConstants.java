package com.beldetia.app.commons.utilities.constans;

/**
 * Constantes que contiene Expresiones Regulares de uso generar
 *
 */
public interface ExpressionRegularConstants {

    /**
     * Constante de Expresión Regular para identificar si un valor es el de un
     * JSR-EL.
     */
    String JSON_EL = "^\\$\\{((.*))\\}$";
}
