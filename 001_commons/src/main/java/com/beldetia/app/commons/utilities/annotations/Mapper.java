/*
 * Runtime field annotation naming a target and its class; repeated uses on one field are gathered
 * into the Mappers container.
 */
package com.beldetia.app.commons.utilities.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(Mappers.class)
public @interface Mapper {

    String to();

    Class<?> toClass();

}
