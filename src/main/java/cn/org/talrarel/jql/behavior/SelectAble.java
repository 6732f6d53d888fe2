/*
 * Lets a component render its select-list entry for a given dialect.
 */
package cn.org.talrarel.jql.behavior;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;

public interface SelectAble {

    //组件自己生成sql
    public Jsql toSelectJsql(Dialect dialect);
}
