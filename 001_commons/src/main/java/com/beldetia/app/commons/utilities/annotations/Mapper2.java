/*
 * Runtime field annotation that names a source by name and by class, a target class by name, and
 * an ActionMapper. Every member has a default, so a bare @Mapper2 selects MAPPING.
 */
package com.beldetia.app.commons.utilities.annotations;

import com.beldetia.app.commons.utilities.constans.ActionMapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Mapper2 {

    String from() default "";

    /**
     * Void.class serves as the default because annotation members cannot be null.
     */
    Class<?> fromClass() default Void.class;

    String toClass() default "";

    /**
     * Spring alias of value, so either member may be given.
     */
    @AliasFor(value = "value")
    ActionMapper action() default ActionMapper.MAPPING;

    @AliasFor(value = "action")
    ActionMapper value() default ActionMapper.MAPPING;

}
