/*
 * Lets a component render its GROUP BY part for a given dialect.
 */
package cn.org.talrarel.jql.behavior;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;

public interface GroupAble {

    public Jsql toGroupSql(Dialect dialect);
}
