/*
 * Runtime-visible field annotation that requires a JDBCType value, which can be read through
 * reflection.
 */
package cn.org.talrarel.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.sql.JDBCType;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DataSqlType {
    JDBCType value();
}
