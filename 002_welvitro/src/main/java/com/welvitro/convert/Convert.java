package com.welvitro.convert;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a {@link Convertible} class as part of the data exchanged between client and
 * server builds. The build numbers say from which build on the field is sent, and from which build
 * on it is no longer sent.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Convert {
	/** first build that sends the field */
	int since() default 0;

	/** first build that no longer sends the field */
	int deprecated() default Integer.MAX_VALUE;

	/** the field may be missing from the data */
	boolean optional() default false;
}
