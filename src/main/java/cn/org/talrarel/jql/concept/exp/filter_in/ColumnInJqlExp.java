package cn.org.talrarel.jql.concept.exp.filter_in;

import cn.org.talrarel.Jql;
import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.meta.Column;

public class ColumnInJqlExp implements FilterAble {
    public ColumnInJqlExp(Column<?> column, Jql jql) {

    }


    @Override
    public Jsql toFilterJsql(Dialect dialect) {
        return null;
    }

}
