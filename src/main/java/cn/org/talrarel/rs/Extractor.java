/*
 * Defines how a ResultSet is turned into a typed result under a given Dialect.
 */
package cn.org.talrarel.rs;

import cn.org.talrarel.dialect.Dialect;

import java.sql.ResultSet;

/**
 * ResultSet提取器
 * @param <T>
 */
public interface Extractor<T> {
    public T extract(ResultSet rs, Dialect dialect);
}
