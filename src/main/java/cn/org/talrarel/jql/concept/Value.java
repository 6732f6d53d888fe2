/*
 * Wraps a constant that is sent as a bound parameter: its field SQL is a single ? placeholder that
 * carries the value. Grouping by it throws SummerException, which overrides Field's default.
 */
package cn.org.talrarel.jql.concept;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.exception.SummerException;

public class Value<T> implements Field<T> {

    public static Value<Integer> use(Integer val) {
        return new Value<>(val);
    }

    public static Value<String> use(String val) {
        return new Value<>(val);
    }

    protected T val;

    public Value(T val) {
        this.val = val;
    }

    @Override
    public Jsql toGroupSql(Dialect dialect) {
        throw new SummerException("Const<T> 不支持 Group 操作。");
    }


    @Override
    public Jsql toFieldSql(Dialect dialect) {
        return new Jsql("?", val);
    }
}
