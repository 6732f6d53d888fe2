/*
 * Renders the filters held by FilterPack as " WHERE ..." followed by a line separator. If there
 * are no filters it returns an empty Jsql, so the clause is omitted.
 */
package cn.org.talrarel.jql.builder;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.JsqlAble;
import cn.org.talrarel.jql.concept2.FilterPack;

/**
 * 查询条件
 * 
 */
public class WhereBuilder extends FilterPack implements JsqlAble {

	@Override
	public Jsql buildJsql(Dialect dialect) {
		if (this.size() > 0) {
			return Jsql.format(" WHERE %s %s", toFilterJsql(dialect), System.lineSeparator());
		}
		return new Jsql();
	}

}
