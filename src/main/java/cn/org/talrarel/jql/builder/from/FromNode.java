package cn.org.talrarel.jql.builder.from;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.jql.behavior.TableAble;

public class FromNode extends JoinNode {

    public FromNode(TableAble abstractTable) {
        // Rendered through the join path, with the FROM type as the leading keyword.
        super(JOIN_TYPE.FROM, abstractTable);
    }


    protected void buildOnSql(Jsql jsql) {
    }


}
