/*
 * Renders one table reference of a query: the join type, the table SQL and an optional alias, then
 * an ON part when conditions were added. add and or pass each condition to this node's own
 * OnBuilder through its and or or method, and buildJsql puts the table line first and the
 * OnBuilder output after it.
 */
package cn.org.talrarel.jql.builder.from;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.JsqlAble;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.jql.behavior.TableAble;
import cn.org.talrarel.jql.builder.OnBuilder;

public class JoinNode implements JsqlAble {
    protected JOIN_TYPE joinType;
    public TableAble tableAble;

    OnBuilder onBuilder = new OnBuilder();


    public JoinNode(JOIN_TYPE joinType, TableAble tableAble) {
        this.joinType = joinType;
        this.tableAble = tableAble;
    }

    public void add(FilterAble exp) {
        onBuilder.and(exp);
    }

    public void or(FilterAble exp) {
        onBuilder.or(exp);
    }


    protected void buildJoinSql(Jsql jsql) {
        String alias = tableAble.getAlias();
        // A null, empty or whitespace-only alias is left out, so the line is just "  <type>
        // <table>" with no trailing space or blank alias.
        if (alias == null || alias.trim().length() == 0) {
            Jsql.format(jsql, "  %s %s", joinType, tableAble.getTableSql());
        } else {
            Jsql.format(jsql, "  %s %s %s", joinType, tableAble.getTableSql(), alias);
        }
    }
    
    @Override
    public Jsql buildJsql(Dialect dialect) {
        Jsql jsql = new Jsql();

        buildJoinSql(jsql);

        // The ON part goes on its own line and is skipped entirely when no condition was added, so
        // a node without conditions prints only its table line.
        if (onBuilder.size() > 0) {
            jsql.append(System.lineSeparator());
            jsql.append(onBuilder.buildJsql(dialect));
        }

        return jsql;
    }
}
