/*
 * Base for table sources. Subclasses supply their SQL, the table name is read from a TableName
 * annotation on the runtime class, and alias stores a name and returns this for chaining.
 */
package cn.org.talrarel.jql.behavior;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.meta.TableName;

public abstract class TableAble {

    private String aliasName;

    public abstract Jsql getTableSql();

    public String getTableName() {
        // The runtime subclass is checked, so each concrete table class needs its own annotation,
        // and a class without one throws.
        TableName tableName = this.getClass().getAnnotation(TableName.class);
        if (tableName == null) {
            throw new RuntimeException(this.getClass() + " 没有定义表名，请使用注解" + TableName.class.getName());
        }
        return tableName.value();
    }

    public <T extends TableAble> T alias(String aliasName) {
        this.aliasName = aliasName;
        // The cast is unchecked, so a wrong T fails with ClassCastException where the result is
        // assigned.
        return (T) this;
    }

    public String getAlias() {
        return aliasName;
    }
}
