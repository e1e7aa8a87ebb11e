/*
 * Functional interface that compares two int values and returns a boolean.
 */
package com.beldetia.app.commons.utilities;

@FunctionalInterface
public interface RelationalOperation {
    boolean compare(int value1, int value2);
}
