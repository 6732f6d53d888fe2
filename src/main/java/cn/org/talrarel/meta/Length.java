/*
 * Runtime-visible field annotation holding an int that defaults to 0 when omitted.
 */
package cn.org.talrarel.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Length {
    int value() default 0;
}
