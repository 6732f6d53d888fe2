/*
 * Collects GROUP BY elements in call order and renders them as one clause, " GROUP BY e1, e2".
 * Each element supplies its own SQL through toGroupSql. When no elements were added, buildJsql
 * returns an empty Jsql, so the clause is left out.
 */
package cn.org.talrarel.jql.builder;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.JsqlAble;
import cn.org.talrarel.jql.behavior.GroupAble;

import java.util.ArrayList;
import java.util.List;

/**
 * Group By
 * 
 */
public class GroupBuilder implements JsqlAble {

	public GroupBuilder() {
	}

	List<GroupAble> groupElemList = new ArrayList<>();

	/**
	 * 添加Group By 元素
	 * 
	 * @param exps
	 */
	public void group(GroupAble... exps) {
		for (GroupAble groupAble : exps) {
			groupElemList.add(groupAble);
		}
	}

	@Override
	public Jsql buildJsql(Dialect dialect) {
		Jsql jsql = new Jsql();

		for (int i = 0; i < this.groupElemList.size(); i++) {
			GroupAble groupElem = this.groupElemList.get(i);
			// The keyword comes before the first element, and a comma comes before each later
			// element.
			if (i == 0) {
				jsql.append(" GROUP BY ");
			} else {
				// 否则 先添加一个分隔符逗号
				jsql.append(", ");
			}
			Jsql expJsql = groupElem.toGroupSql(dialect);
			jsql.append(expJsql);
		}

		return jsql;
	}

}
