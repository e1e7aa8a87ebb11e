/*
 * Container Java fills when Mapper repeats on a field; written directly, it defaults to an empty
 * array.
 */
package com.beldetia.app.commons.utilities.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Mappers {

    Mapper[] value() default {};

}
