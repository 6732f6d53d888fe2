/*
 * Writes a constant straight into the SQL text instead of binding it as a parameter. A string is
 * put in single quotes with each inner quote doubled, so O'Brien becomes 'O''Brien'; any other
 * value goes in through %s. Grouping by it throws SummerException.
 */
package cn.org.talrarel.jql.concept;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.exception.SummerException;

/**
 * 常量的概念
 */
public class NativeValue<T> implements Field {

    public static NativeValue<Integer> use(Integer val) {
        return new NativeValue<>(val);
    }

    public static NativeValue<String> use(String val) {
        return new NativeValue<>(val);
    }

    protected T val;

    public NativeValue(T val) {
        this.val = val;
    }

    @Override
    public Jsql toGroupSql(Dialect dialect) {
        throw new SummerException("Const<T> 不支持 Group 操作。");
    }

    @Override
    public Jsql toFieldSql(Dialect dialect) {
        if (val instanceof String) {
            return Jsql.format("'%s'", ((String) val).replace("'", "''"));
        } else {
            return Jsql.format("%s", val);
        }
    }

}
