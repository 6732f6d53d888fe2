/*
 * Builds a binary comparison from the left field's SQL, the operator as %s formats it, and the
 * right field's SQL, separated by single spaces. Each side may be any Field, such as a Value or a
 * NativeValue.
 */
package cn.org.talrarel.jql.concept.exp;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.jql.concept.Field;

public class OpFilterExp implements FilterAble {
    OP op;
    Field left;
    Field right;

    public OpFilterExp(OP op, Field left, Field right) {
        this.op = op;
        this.left = left;
        this.right = right;
    }

    @Override
    public Jsql toFilterJsql(Dialect dialect) {
        return Jsql.format("%s %s %s",
                left.toFieldSql(dialect),
                op,
                right.toFieldSql(dialect));
    }


}
