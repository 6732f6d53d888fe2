/*
 * Renders the filters held by FilterPack as an indented "ON ..." fragment. Unlike WHERE and
 * HAVING, it does not check size first.
 */
package cn.org.talrarel.jql.builder;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.JsqlAble;
import cn.org.talrarel.jql.concept2.FilterPack;

/**
 * 连接条件
 * 
 */
public class OnBuilder extends FilterPack implements JsqlAble {

	@Override
	public Jsql buildJsql(Dialect dialect) {

		Jsql jsqlInner = this.toFilterJsql(dialect);

		return Jsql.format("    ON %s ", jsqlInner);
	}

}
