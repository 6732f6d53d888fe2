/*
 * Renders a column wrapped in SQL UPPER, for example UPPER(name), using the column's own SQL for
 * the given dialect.
 */
package cn.org.talrarel.jql.concept.func;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.concept.Field;
import cn.org.talrarel.meta.Column;

public class Upper implements Field<String> {
	Column column;

	public Upper(Column column) {
		this.column = column;
	}

	@Override
	public Jsql toFieldSql(Dialect dialect) {
		return Jsql.format("UPPER(%s)", column.toFieldSql(dialect));
	}
}
