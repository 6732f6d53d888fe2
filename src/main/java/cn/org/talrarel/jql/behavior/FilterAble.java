/*
 * Lets a component render itself as a filter condition for a given dialect.
 */
package cn.org.talrarel.jql.behavior;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;

public interface FilterAble {

    //组件自己生成sql
    public Jsql toFilterJsql(Dialect dialect);
}
