/*
 * Exposes each accented Spanish vowel and the letter eñe, in lower and upper case, as a
 * one-character String constant written as a Unicode escape.
 */
package com.beldetia.app.commons.utilities;

public class UnicodeCharacters {
    public static final String ACCENTS_LOWER_A = "\u00e1"; //á
    public static final String ACCENTS_UPPER_A = "\u00c1"; //Á

    public static final String ACCENTS_LOWER_E = "\u00e9"; //é
    public static final String ACCENTS_UPPER_E = "\u00c9"; //É

    public static final String ACCENTS_LOWER_I = "\u00ed"; //í
    public static final String ACCENTS_UPPER_I = "\u00cd"; //Í

    public static final String ACCENTS_LOWER_O = "\u00f3"; //ó
    public static final String ACCENTS_UPPER_O = "\u00d3"; //Ó

    public static final String ACCENTS_LOWER_U = "\u00fa"; //ú
    public static final String ACCENTS_UPPER_U = "\u00da"; //Ú

    public static final String ACCENTS_LOWER_ENIE = "\u00f1"; //ñ
    public static final String ACCENTS_UPPER_ENIE = "\u00d1"; //Ñ


    /**
     * The constructor is private and always throws, so the class cannot be instantiated. Even a
     * reflective call after setAccessible fails, and the exception reaches the caller wrapped in
     * InvocationTargetException.
     */
    private UnicodeCharacters() throws IllegalAccessException {
        throw new IllegalAccessException("This is not support");
    }
}
