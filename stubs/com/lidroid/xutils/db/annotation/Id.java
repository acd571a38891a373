/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: marks the field that
 * DbUtils keys an entity's table on.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
