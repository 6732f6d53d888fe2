/*
 * Treats a chain of queries joined by set operators as one Jql. The linker stores queries and link
 * types in turn: query, link, query. Clause methods such as select, from and where forward to the
 * last query added, so they shape only the most recently added query. union and its siblings
 * record the link type and then the next query. buildJsql walks the chain in order, and
 * buildPageJsql hands the whole combined SQL to the dialect for paging.
 */
package cn.org.talrarel.jql.builder;

import cn.org.talrarel.Jql;
import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.jql.behavior.OrderAble;
import cn.org.talrarel.jql.behavior.QueryAble;
import cn.org.talrarel.jql.behavior.SelectAble;
import cn.org.talrarel.jql.behavior.TableAble;
import cn.org.talrarel.meta.Table;
import cn.org.talrarel.rs.datatype.PageInfo;
import cn.org.talrarel.type.Linker;

public class JqlLinker extends Jql {

	/**
	 * Fixed instances that hold the keyword written between two queries; the private constructor
	 * limits them to these five.
	 */
	static class LinkType {
		public static LinkType UNION = new LinkType("UNION");
		public static LinkType UNION_ALL = new LinkType("UNION ALL");

		public static LinkType INTERSECT = new LinkType("INTERSECT");
		public static LinkType MINUS = new LinkType("MINUS");
		public static LinkType EXCEPT = new LinkType("EXCEPT");

		private String type;

		private LinkType(String type) {
			this.type = type;
		}
	}

	/**
	 * 查询连接器，依次保存各 Jql 及其间的连接方式
	 */
	private Linker<Jql, LinkType> linker = new Linker<>();

	/**
	 * Starts from PageInfo.get(); page replaces it with an explicit page number and size.
	 */
	private PageInfo pageInfo = PageInfo.get();

	public JqlLinker() {

	}

	public void add(Jql jql) {
		linker.add(jql);
	}

	@Override
	public Jql distinct() {
		// Only the last query becomes DISTINCT, not the combined result.
		linker.last().distinct();
		return this;
	}

	@Override
	public Jql select(SelectAble... exps) {
		linker.last().select(exps);
		return this;
	}

	@Override
	public Jql select(Table table) {
		linker.last().select(table);
		return this;
	}

	@Override
	public Jql from(TableAble tableAble) {
		// Tables and joins go to the last added query, so calling from after union(b) changes b.
		linker.last().from(tableAble);
		return this;
	}

	@Override
	public Jql join(TableAble tableAble) {
		linker.last().join(tableAble);
		return this;
	}

	@Override
	public Jql leftJoin(TableAble tableAble) {
		linker.last().leftJoin(tableAble);
		return this;
	}

	@Override
	public Jql on(FilterAble... exps) {
		linker.last().on(exps);
		return this;
	}

	@Override
	public Jql where() {
		linker.last().where();
		return this;
	}

	@Override
	public Jql where(FilterAble... exps) {
		linker.last().where(exps);
		return this;
	}

	@Override
	public Jql and(FilterAble exp) {
		linker.last().and(exp);
		return this;
	}

	@Override
	public Jql or(FilterAble exp) {
		linker.last().or(exp);
		return this;
	}

	@Override
	public Jql order(OrderAble... exps) {
		linker.last().order(exps);
		return this;
	}

	/**
	 * The link type is recorded before the next query, so the linker alternates query, link,
	 * query. Overriding Jql's methods keeps a chain a.union(b).union(c) on this one linker.
	 */
	@Override
	public Jql union(QueryAble another) {
		linker.addR(LinkType.UNION);
		// The cast throws ClassCastException for a QueryAble that is not a Jql.
		linker.add((Jql) another);
		return this;
	}

	@Override
	public Jql unionAll(QueryAble another) {
		linker.addR(LinkType.UNION_ALL);
		linker.add((Jql) another);
		return this;
	}

	@Override
	public Jql interSect(QueryAble another) {
		linker.addR(LinkType.INTERSECT);
		linker.add((Jql) another);
		return this;
	}

	@Override
	public Jql minus(QueryAble another) {
		linker.addR(LinkType.MINUS);
		linker.add((Jql) another);
		return this;
	}

	@Override
	public Jql except(QueryAble another) {
		linker.addR(LinkType.EXCEPT);
		linker.add((Jql) another);
		return this;
	}

	@Override
	public void page(Integer pageNo, Integer pageSize) {
		// These checks only run when assertions are enabled; a null argument throws
		// NullPointerException when it is unboxed.
		assert (pageNo > 0);
		assert (pageSize > 0);
		pageInfo = new PageInfo(pageNo, pageSize);
	}

	@Override
	public PageInfo getPageInfo() {
		return pageInfo;
	}

	/**
	 * Each query in turn, with its link's keyword between them; parameters follow in order.
	 */
	@Override
	public Jsql buildJsql(Dialect dialect) {
		final Jsql jsql = new Jsql();
		// The walker calls onEntity for each query and onRelation for each link between them, in
		// stored order.
		linker.walk(new Linker.Walker<Jql, LinkType>() {
			@Override
			public void onEntity(Jql jql) {
				jsql.append(jql.buildJsql(dialect));
			}
			@Override
			public void onRelation(LinkType linkType) {
				// Writes a space, the link keyword and then %n into the same jsql, placing the
				// keyword between the SQL of two queries.
				Jsql.format(jsql, " %s%n", linkType.type);
			}
		});
		return jsql;
	}

	@Override
	public Jsql buildPageJsql(Dialect dialect, PageInfo pageInfo) {
		// Uses the pageInfo passed in, not the field set by page, and pages the full combined SQL
		// rather than any single query.
		return dialect.getPageSql(buildJsql(dialect), pageInfo);
	}

}
