/*
 * Filters a column against a prebuilt Jsql fragment and renders " col IN (fragment) ". Unlike the
 * Jql variant, the fragment is inserted as given, and the dialect applies only to the column.
 */
package cn.org.talrarel.jql.concept.exp.filter_in;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.meta.Column;

public class ColumnInJsqlExp implements FilterAble {

    Column<?> column;

    Jsql jsql;

    public ColumnInJsqlExp(Column<?> column, Jsql jsql) {
        this.column = column;
        this.jsql = jsql;
    }


    @Override
    public Jsql toFilterJsql(Dialect dialect) {

        return Jsql.format(" %s IN (%s) ", column.toFieldSql(dialect), jsql);
    }

}
