package com.beldetia.app.commons.utilities.annotations;

import com.beldetia.app.commons.utilities.constans.ActionMapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;

/**
 * Field-level mapping hint kept at runtime; every member has a default, so a bare annotation is
 * allowed.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Mapper2 {

    String from() default "";

    Class<?> fromClass() default Void.class;

    String toClass() default "";

    /**
     * Spring alias pointing at a member named value, which this annotation does not declare.
     */
    @AliasFor(value = "value")
    ActionMapper action() default ActionMapper.MAPPING;

}
