/*
 * Holds a field, a result and an optional other field, and hands rendering to the dialect's
 * getNvlJsql, which chooses the SQL.
 */
package cn.org.talrarel.jql.concept.func;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.concept.Field;

public class Nvl<T> implements Field<T> {
	public Field field ;

	public Field<T> result;
	public Field<T> other;

	/**
	 * The two-argument form leaves other null.
	 */
	public Nvl(Field field, Field result) {
		this.field = field;
		this.result = result;
	}

	public Nvl(Field field, Field result, Field other) {
		this.field = field;
		this.result = result;
		this.other = other;
	}

	@Override
	public Jsql toFieldSql(Dialect dialect) {
		return dialect.getNvlJsql(this) ;
	}
}
