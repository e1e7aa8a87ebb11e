/*
 * Declares an empty class with no fields or methods.
 */
package com.beldetia.app.commons.utilities;

public class ComparationUtilities {
}
