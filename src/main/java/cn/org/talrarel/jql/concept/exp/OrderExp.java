/*
 * An ORDER BY item made of the field's SQL followed by the direction's enum name, as in score
 * DESC. The one-argument constructor, which Field.asc uses, defaults to ASC, while Field.desc
 * passes DESC explicitly.
 */
package cn.org.talrarel.jql.concept.exp;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.OrderAble;
import cn.org.talrarel.jql.concept.Field;

public class OrderExp implements OrderAble {

    public enum ORDER_TYPE {ASC, DESC}

    Field exp;
    ORDER_TYPE order;

    public OrderExp(Field exp) {
        this.exp = exp;
        this.order = ORDER_TYPE.ASC;
    }

    public OrderExp(Field exp, ORDER_TYPE order) {
        this.exp = exp;
        this.order = order;
    }


    @Override
    public Jsql toOrderSql(Dialect dialect) {
        return Jsql.format("%s %s", exp.toFieldSql(dialect), order);
    }
}
