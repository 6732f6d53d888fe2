/*
 * Renders a column wrapped in SQL LOWER, for example LOWER(name), using the column's own SQL for
 * the given dialect.
 */
package cn.org.talrarel.jql.concept.func;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.concept.Field;
import cn.org.talrarel.meta.Column;

public class Lower implements Field<String> {
	private final Column column;

	public Lower(Column column) {
		this.column = column;
	}

	@Override
	public Jsql toFieldSql(Dialect dialect) {
		return Jsql.format("LOWER(%s)", column.toFieldSql(dialect));
	}
}
