/*
 * A join node tagged JOIN_TYPE.FROM for the query's source table; its buildOnSql hook adds
 * nothing.
 */
package cn.org.talrarel.jql.builder.from;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.jql.behavior.TableAble;

public class FromNode extends JoinNode {

    public FromNode(TableAble tableAble) {
        super(JOIN_TYPE.FROM, tableAble);
    }


    protected void buildOnSql(Jsql jsql) {
    }


}
