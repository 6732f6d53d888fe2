/*
 * A select item that renders a bare * whatever table is passed to the constructor, with no table
 * prefix added.
 */
package cn.org.talrarel.jql.concept.other;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.SelectAble;
import cn.org.talrarel.jql.behavior.TableAble;

public class Star implements SelectAble {

	TableAble tableAble ;

	public Star(TableAble tableAble){
		this.tableAble = tableAble ;
	}

	@Override
	public Jsql toSelectJsql(Dialect dialect) {
		return new Jsql("*") ;
	}
}
