/*
 * Marker annotation for fields, with no members, retained at runtime so reflection can detect it.
 */
package cn.org.talrarel.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GeneratedInDBAndReturn {
}
