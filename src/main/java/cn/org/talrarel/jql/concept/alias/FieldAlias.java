/*
 * Pairs a field with a name for SELECT and GROUP BY lists. In SELECT it renders the field's select
 * SQL, a space and the name, as in price p. In GROUP BY it drops the name and uses only the
 * field's group SQL.
 */
package cn.org.talrarel.jql.concept.alias;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.GroupAble;
import cn.org.talrarel.jql.behavior.SelectAble;
import cn.org.talrarel.jql.concept.Field;

public class FieldAlias implements SelectAble, GroupAble {

    private Field field;
    private String aliasName;

    public FieldAlias(Field field, String aliasName) {
        this.field = field;
        this.aliasName = aliasName;
    }

    @Override
    public Jsql toSelectJsql(Dialect dialect) {
        return Jsql.format("%s %s", field.toSelectJsql(dialect), aliasName);
    }

    @Override
    public Jsql toGroupSql(Dialect dialect) {
        return field.toGroupSql(dialect);
    }

}
