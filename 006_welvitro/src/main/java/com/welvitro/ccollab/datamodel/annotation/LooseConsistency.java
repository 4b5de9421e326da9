package com.welvitro.ccollab.datamodel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a data field whose changes alone do not force a full save of its object: when only such
 * fields differ, the engine writes just the modified columns.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LooseConsistency {
}
