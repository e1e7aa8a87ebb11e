/*
 * Container Java fills when MapperAction repeats on a field; written directly, its array defaults
 * to empty.
 */
package com.beldetia.app.commons.utilities.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MappersAction {

    MapperAction[] value() default {};
}
