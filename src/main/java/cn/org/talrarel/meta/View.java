/*
 * TableAble subclass whose getTableSql returns null rather than SQL.
 */
package cn.org.talrarel.meta;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.jql.behavior.TableAble;

public class View extends TableAble {
    @Override
    public Jsql getTableSql() {
        return null;
    }
}
