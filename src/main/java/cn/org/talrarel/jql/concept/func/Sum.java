/*
 * Renders a column wrapped in SQL SUM, for example SUM(amount), using the column's own SQL for the
 * given dialect.
 */
package cn.org.talrarel.jql.concept.func;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.concept.Field;
import cn.org.talrarel.meta.Column;

public class Sum implements Field<Integer> {

	Column column;

	public Sum(Column column) {
		this.column = column ;
	}

	@Override
	public Jsql toFieldSql(Dialect dialect) {
		return Jsql.format("SUM(%s)", column.toFieldSql(dialect));
	}
}
