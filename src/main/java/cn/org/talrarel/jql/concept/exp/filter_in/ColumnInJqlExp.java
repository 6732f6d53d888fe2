/*
 * Filters a column against a subquery and renders " col IN (subquery) ". The subquery is built
 * with the current dialect each time the filter renders, not when the filter is constructed.
 */
package cn.org.talrarel.jql.concept.exp.filter_in;

import cn.org.talrarel.Jql;
import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.meta.Column;

public class ColumnInJqlExp implements FilterAble {

    Column<?> column;

    Jql jql;

    public ColumnInJqlExp(Column<?> column, Jql jql) {
        this.column = column;
        this.jql = jql;
    }


    @Override
    public Jsql toFilterJsql(Dialect dialect) {
        return Jsql.format(" %s IN (%s) ", column.toFieldSql(dialect), jql.buildJsql(dialect));
    }

}
