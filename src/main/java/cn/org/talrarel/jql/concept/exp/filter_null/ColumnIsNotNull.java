/*
 * Tests a column for a value and renders " col is not null ". The spaces at each end keep it apart
 * from the text it is joined with.
 */
package cn.org.talrarel.jql.concept.exp.filter_null;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.meta.Column;

public class ColumnIsNotNull implements FilterAble {

    Column<?> column;

    public ColumnIsNotNull(Column<?> column) {
        this.column = column;
    }


    @Override
    public Jsql toFilterJsql(Dialect dialect) {
        return Jsql.format(" %s is not null ", column.toFieldSql(dialect));
    }
}
