/*
 * Collects ORDER BY elements in call order and renders them as one clause, " ORDER BY e1, e2".
 * Each element supplies its own SQL through toOrderSql. When no elements were added, buildJsql
 * returns an empty Jsql, so no clause is emitted.
 */
package cn.org.talrarel.jql.builder;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.JsqlAble;
import cn.org.talrarel.jql.behavior.OrderAble;

import java.util.ArrayList;
import java.util.List;

/**
 * Order By
 * 
 */
public class OrderBuilder implements JsqlAble {

	public OrderBuilder() {
	}

	List<OrderAble> orderElemList = new ArrayList<>();

	/**
	 * 添加Order By 元素
	 * 
	 * @param exps
	 */
	public void order(OrderAble... exps) {
		for (OrderAble orderAble : exps) {
			orderElemList.add(orderAble);
		}

	}

	@Override
	public Jsql buildJsql(Dialect dialect) {
		Jsql jsql = new Jsql();

		for (int i = 0; i < this.orderElemList.size(); i++) {
			OrderAble orderElem = this.orderElemList.get(i);
			// The keyword comes before the first element, and a comma comes before each later
			// element.
			if (i == 0) {
				jsql.append(" ORDER BY ");
			} else {
				// 否则 先添加一个分隔符逗号
				jsql.append(", ");
			}
			Jsql expJsql = orderElem.toOrderSql(dialect);
			jsql.append(expJsql);
		}

		return jsql;
	}

}
