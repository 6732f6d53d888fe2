/*
 * Builds a chain of filters joined by AND or OR links and stored in a Linker. It renders them by
 * walking that chain, writing each filter's SQL and each link's keyword with a space on either
 * side.
 */
package cn.org.talrarel.jql.concept2;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.type.Linker;

public class FilterPack extends Linker<FilterAble, LOGIC_TYPE> implements FilterAble {

	public FilterPack and(FilterAble exp){
		assert exp != null ;

		// A link is added only when a filter is already present, so the first filter has none
		// before it.
		if (this.size() != 0){
			addR(LOGIC_TYPE.AND);
		}
		add(exp) ;
		return this ;
	}

	public FilterPack or(FilterAble exp){
		assert exp != null ;

		if (this.size() != 0){
			addR(LOGIC_TYPE.OR);
		}
		add(exp) ;
		return this ;
	}

	/**
	 * A nested pack is put in parentheses, so it stays one group.
	 */
	@Override
	public Jsql toFilterJsql(Dialect dialect) {
		final Jsql jsql = new Jsql() ;
		walk(new Walker<FilterAble, LOGIC_TYPE>() {
			@Override
			public void onEntity(FilterAble filterAble) {
				Jsql filterJsql = filterAble.toFilterJsql(dialect);
				if (filterAble instanceof FilterPack) {
					Jsql.format(jsql, "(%s)", filterJsql);
				} else {
					jsql.append(filterJsql);
				}
			}
			@Override
			public void onRelation(LOGIC_TYPE logicType) {
				// The link renders through its toString, so two filters joined this way give, for
				// example, a AND b.
				Jsql.format(jsql, " %s ", logicType) ;
			}
		});
		return jsql;
	}
}
