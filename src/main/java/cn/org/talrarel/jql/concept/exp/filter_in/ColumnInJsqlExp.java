package cn.org.talrarel.jql.concept.exp.filter_in;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.meta.Column;

public class ColumnInJsqlExp implements FilterAble {
    public ColumnInJsqlExp(Column<?> column, Jsql jsql) {

    }


    @Override
    public Jsql toFilterJsql(Dialect dialect) {

        return null;
    }

}
