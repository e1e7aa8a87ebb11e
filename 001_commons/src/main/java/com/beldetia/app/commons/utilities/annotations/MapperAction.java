/*
 * Runtime field annotation pairing a target name with a source action name, both required; repeats
 * on one field are held in MappersAction.
 */
package com.beldetia.app.commons.utilities.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(MappersAction.class)
public @interface MapperAction {

    String to();
    String fromAction();

}
