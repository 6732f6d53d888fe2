/*
 * Marker annotation for fields, with no members, that stays visible to reflection at runtime.
 */
package cn.org.talrarel.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GeneratedInJavaUUID {
}
