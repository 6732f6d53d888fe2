/*
 * Builds a BETWEEN condition from three fields, each rendered through its own toFieldSql. A Value
 * bound therefore gives a ? placeholder and a NativeValue gives an inline literal. The result has
 * a space at each end.
 */
package cn.org.talrarel.jql.concept.exp;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.jql.concept.Field;

public class BetweenFilterExp implements FilterAble {

    Field field;
    Field st;
    Field ed;

    public BetweenFilterExp(Field field, Field st, Field ed) {
        this.field = field;
        this.st = st;
        this.ed = ed;
    }

    @Override
    public Jsql toFilterJsql(Dialect dialect) {
        return Jsql.format(" %s BETWEEN %s AND %s ",
                field.toFieldSql(dialect),
                st.toFieldSql(dialect),
                ed.toFieldSql(dialect));
    }

}
