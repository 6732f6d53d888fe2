/*
 * Holds the FROM part of a query as an ordered list of table sources. from adds a FromNode and
 * each join method adds a JoinNode tagged with its join type. on, and and or attach conditions to
 * whichever node was added last, so conditions must come right after the join they belong to. init
 * checks that the list is not empty and gives aliases to repeated unaliased tables. buildJsql then
 * renders each node in list order, one per line.
 */
package cn.org.talrarel.jql.builder;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.exception.JqlGrammarException;
import cn.org.talrarel.jql.JsqlAble;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.jql.behavior.TableAble;
import cn.org.talrarel.jql.builder.from.FromNode;
import cn.org.talrarel.jql.builder.from.JOIN_TYPE;
import cn.org.talrarel.jql.builder.from.JoinNode;
import cn.org.talrarel.meta.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * from 表列表
 * 
 */
public class FromBuilder implements JsqlAble {

	/**
	 * Insertion order is rendering order, and the last entry is the only target of on, and and or;
	 * FromNode entries share the list, so they must be JoinNode subtypes.
	 */
	List<JoinNode> nodeList = new ArrayList<>();

	/**
	 * 添加一个 表源
	 * 
	 * @param tableAble 表源
	 */
	public void from(TableAble tableAble) {
		nodeList.add(new FromNode(tableAble));
	}

	/**
	 * 表连接
	 * 
	 * @param tableAble 表源
	 */
	public void join(TableAble tableAble) {
		nodeList.add(new JoinNode(JOIN_TYPE.JOIN, tableAble));
	}

	/**
	 * 左连接
	 * 
	 * @param tableAble 表源
	 */
	public void leftJoin(TableAble tableAble) {
		nodeList.add(new JoinNode(JOIN_TYPE.LEFT_JOIN, tableAble));
	}

	/**
	 * 右连接
	 * 
	 * @param tableAble 表源
	 */
	public void rightJoin(TableAble tableAble) {
		nodeList.add(new JoinNode(JOIN_TYPE.RIGHT_JOIN, tableAble));
	}

	/**
	 * 内连接
	 * 
	 * @param tableAble 表源
	 */
	public void innerJoin(TableAble tableAble) {
		nodeList.add(new JoinNode(JOIN_TYPE.INNER_JOIN, tableAble));
	}

	/**
	 * 外连接
	 * 
	 * @param tableAble 表源
	 */
	public void outerJoin(TableAble tableAble) {
		nodeList.add(new JoinNode(JOIN_TYPE.OUTER_JOIN, tableAble));
	}

	/**
	 * 为最后一个连接添加连接条件，各条件 AND 起来
	 * 
	 * @param exps 连接条件
	 */
	public void on(FilterAble... exps) {
		// An empty argument list adds nothing and does not throw, even when no table has been
		// added yet.
		for (FilterAble exp : exps) {
			and(exp);
		}
	}

	/**
	 * 最后一个链接条件 AND 起来
	 * 
	 * @param exp
	 */
	public void and(FilterAble exp) {
		// Adding a condition with no table source to attach it to is rejected with
		// JqlGrammarException.
		if (this.nodeList.size() < 1) {
			throw new JqlGrammarException("JOIN \u5217\u8868\u4e3a\u7a7a\uff0c\u4e0d\u80fd\u6dfb\u52a0\u6761\u4ef6:");
		}
		// Always the most recently added node, so a condition written after a later join goes to
		// that later join.
		JoinNode lastJoin = this.nodeList.get(this.nodeList.size() - 1);
		lastJoin.add(exp);
	}

	/**
	 * 最后一个链接条件 OR 起来
	 * 
	 * @param exp
	 */
	public void or(FilterAble exp) {
		if (this.nodeList.size() < 1) {
			throw new JqlGrammarException("JOIN \u5217\u8868\u4e3a\u7a7a\uff0c\u4e0d\u80fd\u6dfb\u52a0\u6761\u4ef6:");
		}
		JoinNode lastJoin = this.nodeList.get(this.nodeList.size() - 1);
		// The node itself decides how the OR combines with conditions it already holds.
		lastJoin.or(exp);
	}

	@Override
	public Jsql buildJsql(Dialect dialect) {
		Jsql jsql = new Jsql();
		for (JoinNode node : this.nodeList) {
			jsql.append(node.buildJsql(dialect));
			// A line separator follows every node, including the last one.
			jsql.append(System.lineSeparator());
		}

		return jsql;
	}

	public void init() {
		// An empty list fails here, before any aliasing.
		if (this.nodeList == null || this.nodeList.size() == 0) {
			throw new JqlGrammarException("\u6ca1\u6709\u8bbe\u5b9a\u67e5\u8be2\u7684\u8868\uff0c\u65e0\u6cd5\u6784\u5efa Jql\u3002");
		}

		/**
		 * 所有没有设定别名的表对象 如果同一个表（指相同的表名）出现多次，则 赋别名 table_1, table_2...
		 */

		Map<String, Integer> numMap = new HashMap<>(this.nodeList.size() + 1);
		for (JoinNode node : this.nodeList) {
			TableAble tableAble = node.tableAble;
			// Sources that already have an alias, and sources that are not Table instances, are
			// neither counted nor renamed.
			if (tableAble.getAlias() == null && tableAble instanceof Table) {
				Table table = (Table) tableAble;
				String tableName = table.getTableName();
				if (numMap.containsKey(tableName)) {
					int num = numMap.get(tableName) + 1;
					numMap.put(tableName, num);
					// For three unaliased uses of table t, the first stores 0 and stays unaliased,
					// the second becomes t_1 and the third t_2.
					tableAble.alias(tableName + "_" + num);
				} else {
					// The first occurrence keeps no alias, so only the repeats get numbered names.
					numMap.put(tableName, 0);
				}
			}
		}
	}
}
