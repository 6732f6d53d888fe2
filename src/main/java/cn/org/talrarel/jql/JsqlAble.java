/*
 * Renders a query component to Jsql for a dialect, and the no-argument form uses the MySQL
 * default. The count and page variants just repeat the plain build unless an implementer overrides
 * them.
 */
package cn.org.talrarel.jql;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.dialect.mysql.MysqlDialectRouter;
import cn.org.talrarel.rs.datatype.PageInfo;

public interface JsqlAble {

    public Jsql buildJsql(Dialect dialect);

    default public Jsql buildJsql() {
        Dialect dialect = MysqlDialectRouter.getDefaultDialect();
        return buildJsql(dialect);
    }

    default public Jsql buildCountJsql(Dialect dialect) {
        return buildJsql(dialect);
    }

    default public Jsql buildPageJsql(Dialect dialect, PageInfo pageInfo) {
        return buildJsql(dialect);
    }
}
