/*
 * Shared string constants: a profile name, a module name and the OK message text.
 */
package com.beldetia.app.users.utilities.constants;

public class Constants {

    public static final String SURVEYED_PROFILE = "Encuestado";

    public static final String MODULO = "usuarios";

    public static final String MESSAGE_OK = "OK";

}
