/*
 * Lets a component render its HAVING condition for a given dialect.
 */
package cn.org.talrarel.jql.behavior;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;

public interface HavingAble {

    //组件自己生成sql
    public Jsql toHavingSql(Dialect dialect);
}
