/*
 * Implements the filter interface around one private wrapped filter.
 */
package cn.org.talrarel.jql.concept2;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;

public class FilterSurround implements FilterAble {
	private FilterAble data ;

	@Override
	public Jsql toFilterJsql(Dialect dialect) {
		return null;
	}
}
