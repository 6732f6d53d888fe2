/*
 * Field types render the same field SQL in SELECT and GROUP BY positions by default, so an
 * implementer only has to supply toFieldSql. asc and desc wrap the field in an OrderExp, and alias
 * wraps it in a FieldAlias so it can be selected under another name.
 */
package cn.org.talrarel.jql.concept;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.GroupAble;
import cn.org.talrarel.jql.behavior.SelectAble;
import cn.org.talrarel.jql.concept.alias.FieldAlias;
import cn.org.talrarel.jql.concept.exp.OrderExp;

public interface Field<T> extends SelectAble, GroupAble {

    Jsql toFieldSql(Dialect dialect);

    default Jsql toGroupSql(Dialect dialect) {
        return toFieldSql(dialect);
    }

    @Override
    default Jsql toSelectJsql(Dialect dialect) {
        return toFieldSql(dialect);
    }

    default OrderExp asc() {
        return new OrderExp(this);
    }

    default OrderExp desc() {
        return new OrderExp(this, OrderExp.ORDER_TYPE.DESC);

    }

    default FieldAlias alias(String aliasName) {
        return new FieldAlias(this, aliasName);
    }


}
