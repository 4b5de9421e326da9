/*
 * Marker annotation with no elements, kept at runtime so reflection can find it on a method;
 * @Documented lists it in the generated docs of each method that carries it.
 */
package com.welvitro.ccollab.service.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Limiting the target to methods makes the compiler reject it on types, fields or parameters.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface NoLicenseRequired {

}
