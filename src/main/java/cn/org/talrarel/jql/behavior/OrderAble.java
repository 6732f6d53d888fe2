/*
 * Lets a component render its ORDER BY part for a given dialect.
 */
package cn.org.talrarel.jql.behavior;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;

public interface OrderAble {

    public Jsql toOrderSql(Dialect dialect);
}
