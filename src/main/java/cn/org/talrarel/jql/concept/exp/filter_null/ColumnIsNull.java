/*
 * Tests a column for SQL NULL and renders " col is null ". The spaces at each end stop it from
 * running into the text next to it.
 */
package cn.org.talrarel.jql.concept.exp.filter_null;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.meta.Column;

public class ColumnIsNull implements FilterAble {

    Column<?> column;

    public ColumnIsNull(Column<?> column) {
        this.column = column;
    }

    @Override
    public Jsql toFilterJsql(Dialect dialect) {
        return Jsql.format(" %s is null ", column.toFieldSql(dialect));
    }
}
