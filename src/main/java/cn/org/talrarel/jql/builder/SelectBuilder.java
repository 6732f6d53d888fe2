/*
 * Collects select elements in call order and renders "SELECT [DISTINCT] e1, e2" followed by a line
 * separator. Each element supplies its SQL through toSelectJsql.
 */
package cn.org.talrarel.jql.builder;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.JsqlAble;
import cn.org.talrarel.jql.behavior.SelectAble;

import java.util.ArrayList;
import java.util.List;

/**
 * select 构造器
 * 
 */
public class SelectBuilder implements JsqlAble {

	/**
	 * 是否从 select 开始就设定了 DISTINCT
	 */
	boolean distinct = false;

	/**
	 * Sets a flag that can only be turned on; it is read only while the first element is rendered.
	 */
	public SelectBuilder distinct() {
		this.distinct = true;
		return this;
	}

	public SelectBuilder() {
	}

	List<SelectAble> expList = new ArrayList<>();

	/**
	 * 添加 Select 元素
	 * 
	 * @param exps
	 */
	public void add(SelectAble... exps) {
		for (SelectAble exp : exps) {
			expList.add(exp);
		}
	}

	@Override
	public Jsql buildJsql(Dialect dialect) {
		Jsql jsql = new Jsql();

		for (int i = 0; i < this.expList.size(); i++) {
			SelectAble exp = this.expList.get(i);
			if (i == 0) {
				jsql.append("SELECT ");
				// DISTINCT is written only together with SELECT, so it is lost when the list is
				// empty.
				if (this.distinct) {
					jsql.append("DISTINCT ");
				}
			} else {
				// 否则 先添加一个分隔符逗号
				jsql.append(", ");
			}
			Jsql expJsql = exp.toSelectJsql(dialect);
			jsql.append(expJsql);
		}

		// Added even when the list is empty, so an empty builder yields only a line separator.
		jsql.append(System.lineSeparator());

		return jsql;
	}

}
