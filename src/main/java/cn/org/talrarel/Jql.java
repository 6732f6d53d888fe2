/*
 * Jql collects the clauses of one SELECT in separate builders (select, from, where, group, having,
 * order), plus page info and a connection, through chained calls that return this. buildJsql joins
 * the builders' output in clause order into one Jsql. The query, count and page methods pick a
 * dialect from the connection, or the default one when there is none, then build and run the SQL.
 * The pos field is shared state: and/or add conditions to fromBuilder until where() or having()
 * moves them to that builder. The set operations (union, intersect and so on) put this query
 * inside a new JqlLinker.
 */
package cn.org.talrarel;

import cn.org.talrarel.conn.ConnWrapper;
import cn.org.talrarel.conn.Transaction;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.dialect.DialectCenter;
import cn.org.talrarel.jql.JsqlAble;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.jql.behavior.GroupAble;
import cn.org.talrarel.jql.behavior.OrderAble;
import cn.org.talrarel.jql.behavior.QueryAble;
import cn.org.talrarel.jql.behavior.SelectAble;
import cn.org.talrarel.jql.behavior.TableAble;
import cn.org.talrarel.jql.builder.FromBuilder;
import cn.org.talrarel.jql.builder.GroupBuilder;
import cn.org.talrarel.jql.builder.HavingBuilder;
import cn.org.talrarel.jql.builder.JqlLinker;
import cn.org.talrarel.jql.builder.OrderBuilder;
import cn.org.talrarel.jql.builder.SelectBuilder;
import cn.org.talrarel.jql.builder.WhereBuilder;
import cn.org.talrarel.jql.concept.Field;
import cn.org.talrarel.jql.concept.NativeValue;
import cn.org.talrarel.jql.concept.other.Star;
import cn.org.talrarel.jql.concept2.FieldPack;
import cn.org.talrarel.jql.concept2.OrPack;
import cn.org.talrarel.jql.with.With1;
import cn.org.talrarel.jql.with.With2;
import cn.org.talrarel.jql.with.With3;
import cn.org.talrarel.jql.with.With4;
import cn.org.talrarel.jql.with.With5;
import cn.org.talrarel.jql.with.With6;
import cn.org.talrarel.jql.with.With7;
import cn.org.talrarel.jql.with.With8;
import cn.org.talrarel.jql.with.With9;
import cn.org.talrarel.meta.Table;
import cn.org.talrarel.rs.Extractor;
import cn.org.talrarel.rs.datatype.MapPage;
import cn.org.talrarel.rs.datatype.ObjectPage;
import cn.org.talrarel.rs.datatype.PageInfo;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

public class Jql implements JsqlAble, QueryAble {

    /**
     * Static and public, so one assignment changes the setting for every Jql in the process.
     */
    public static boolean PRETTY_SQL = true; //格式化sql语句

    SelectBuilder selectBuilder = new SelectBuilder();
    FromBuilder fromBuilder = new FromBuilder();
    WhereBuilder whereBuilder = new WhereBuilder();
    //and or 的位置
    enum AND_OR_POS {
        INIT, WHERE, HAVING
    }
    /**
     * Starts at INIT, so conditions added right after from/join/on go to the join. where() or
     * having() change it, and no method sets it back to INIT.
     */
    private AND_OR_POS pos = AND_OR_POS.INIT;

    GroupBuilder groupBuilder = new GroupBuilder();
    HavingBuilder havingBuilder = new HavingBuilder();
    OrderBuilder orderBuilder = new OrderBuilder();

    /**
     * Holds the default from PageInfo.get() until page() replaces it. buildPageJsql(dialect) and
     * the page results read it.
     */
    private PageInfo pageInfo = PageInfo.get();

    //数据库操作对象
    private ConnWrapper connWrapper = null; //数据库连接

    /**
     * All four overloads store a ConnWrapper. While it stays null, getDialect falls back to the
     * default dialect.
     */
    public Jql setConnection(ConnWrapper wrapper) {
        this.connWrapper = wrapper;
        return this;
    }

    public Jql setConnection(Connection conn) {
        this.connWrapper = ConnWrapper.wrap(conn);
        return this;
    }

    public Jql setConnection(DataSource dataSource) {
        this.connWrapper = ConnWrapper.wrap(dataSource);
        return this;
    }

    public Jql setConnection(Transaction tx) {
        this.connWrapper = ConnWrapper.wrap(tx);
        return this;
    }

    public Jql distinct() {
        selectBuilder.distinct();
        return this;
    }

    /**
     * Select语句.
     */

    public Jql select(SelectAble... exps) {
        selectBuilder.add(exps);
        return this;
    }

    public Jql select(Table table) {
        // Adds a Star built from the table to the select list, instead of listing columns one by
        // one.
        selectBuilder.add(new Star(table));
        return this;
    }

    /**
     * From语句.
     */

    public Jql from(TableAble tableAble) {
        fromBuilder.from(tableAble);
        return this;
    }

    public Jql join(TableAble tableAble) {
        fromBuilder.join(tableAble);
        return this;
    }

    public Jql leftJoin(TableAble tableAble) {
        fromBuilder.leftJoin(tableAble);
        return this;
    }

    /**
     * ON conditions go to fromBuilder. and()/or() also write there while pos is still INIT.
     */
    public Jql on(FilterAble... exps) {
        fromBuilder.on(exps);
        return this;
    }

    /**
     * Where.
     */
    public Jql where() {
        // Takes no expression. It only switches pos, so the next and()/or() calls land in the
        // WHERE clause.
        pos = AND_OR_POS.WHERE;
        return this;
    }

    public Jql where(FilterAble... exps) {
        pos = AND_OR_POS.WHERE;
        // Each expression is added through and(), so where(a, b) does the same as
        // where().and(a).and(b).
        for (FilterAble exp : exps) {
            and(exp);
        }
        return this;
    }

    /**
     * Having.
     */
    public Jql having() {
        pos = AND_OR_POS.HAVING;
        return this;
    }

    public Jql having(FilterAble... exps) {
        pos = AND_OR_POS.HAVING;
        // Same routing as where(exps): each expression is added with and() after pos moves to
        // HAVING.
        for (FilterAble exp : exps) {
            and(exp);
        }
        return this;
    }

    public Jql and(FilterAble exp) {
        // Example: from(t).on(x).and(y).where().or(z) puts y into fromBuilder and z into
        // whereBuilder, because pos changes only at where().
        switch (pos) {
            case INIT: fromBuilder.and(exp); break;
            case WHERE: whereBuilder.and(exp); break;
            case HAVING: havingBuilder.and(exp); break;
            default:
                System.err.println("无法识别 and 添加的位置。");
        }
        return this;
    }

    public Jql or(FilterAble exp) {
        // Routes the condition by pos, the same way and() does, but through each builder's or().
        switch (pos) {
            case INIT: fromBuilder.or(exp); break;
            case WHERE: whereBuilder.or(exp); break;
            case HAVING: havingBuilder.or(exp); break;
            default:
                System.err.println("无法识别 or 添加的位置。");
        }
        return this;
    }

    /**
     * Group By.
     */
    public Jql group(GroupAble... exps) {
        groupBuilder.group(exps);
        return this;
    }

    /**
     * Order By.
     */

    public Jql order(OrderAble... exps) {
        orderBuilder.order(exps);
        return this;
    }

    /**
     * 表达关系的Jql.
     */

    /**
     * union.
     */
    public Jql union(QueryAble another) {
        // Returns a new JqlLinker, not this, so calls chained after union() act on the linker.
        // This query goes in first and the other query second.
        JqlLinker jqlLinker = new JqlLinker();
        jqlLinker.add(this);
        jqlLinker.union(another);
        return jqlLinker;
    }

    /**
     * union all.
     */
    public Jql unionAll(QueryAble another) {
        // Same pattern as union, with the linker's unionAll joining the two queries.
        JqlLinker jqlLinker = new JqlLinker();
        jqlLinker.add(this);
        jqlLinker.unionAll(another);
        return jqlLinker;
    }

    /**
     * intersect.
     */
    public Jql interSect(QueryAble another) {
        // Same pattern as union, with the linker's interSect joining the two queries.
        JqlLinker jqlLinker = new JqlLinker();
        jqlLinker.add(this);
        jqlLinker.interSect(another);
        return jqlLinker;
    }

    /**
     * 差，minus except.
     */
    public Jql minus(QueryAble another) {
        // minus and except build the same kind of linker and differ only in the linker method that
        // joins the second query.
        JqlLinker jqlLinker = new JqlLinker();
        jqlLinker.add(this);
        jqlLinker.minus(another);
        return jqlLinker;
    }

    public Jql except(QueryAble another) {
        JqlLinker jqlLinker = new JqlLinker();
        jqlLinker.add(this);
        jqlLinker.except(another);
        return jqlLinker;
    }

    //////////////////分页信息//////////////////

    public void page(Integer pageNo, Integer pageSize) {
        //需要大于0
        assert(pageNo > 0);
        // The asserts run only when the JVM enables assertions. Without them, zero or negative
        // values reach PageInfo unchecked.
        assert(pageSize > 0);
        // Replaces the default page info. buildPageJsql(dialect), pageForMap and pageForObject
        // read it afterwards.
        pageInfo = new PageInfo(pageNo, pageSize);
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }


    /**
     * 包裹数据.
     */

    public <T> NativeValue<T> nativeVal(T value) {
        return new NativeValue<>(value);
    }

    /**
     * 里面是或的关系。
     */
    public FilterAble pack(FilterAble exp1, FilterAble... exps) {
        // The separate first parameter makes at least one expression required. Example: pack(a, b,
        // c) builds an OrPack over [a, b, c] in that order.
        List<FilterAble> expList = new ArrayList<>();
        expList.add(exp1);
        for (FilterAble exp : exps) {
            expList.add(exp);
        }
        return new OrPack(expList.toArray(new FilterAble[0]));
    }

    public FieldPack pack(Field exp1, Field... exps) {
        // Same shape as the filter pack: exp1 first, then the rest, collected into a FieldPack.
        List<Field> expList = new ArrayList<>();
        expList.add(exp1);
        for (Field exp : exps) {
            expList.add(exp);
        }
        return new FieldPack(expList);
    }

    /////////////////构建JQL//////////////////////

    @Override
    public Jsql buildJsql(Dialect dialect) {
        // Called at the start of every build, so the same Jql can be built more than once. The
        // appends follow SQL clause order, and Jsql.append adds text and parameters together, so
        // the parameters stay in the order of their placeholders.
        fromBuilder.init();
        Jsql jsql = new Jsql();
        jsql.append(selectBuilder.buildJsql(dialect));
        jsql.append(fromBuilder.buildJsql(dialect));
        jsql.append(whereBuilder.buildJsql(dialect));
        jsql.append(groupBuilder.buildJsql(dialect));
        jsql.append(havingBuilder.buildJsql(dialect));
        jsql.append(orderBuilder.buildJsql(dialect));
        // Attaches the connection, so the returned Jsql can run by itself.
        jsql.setConnection(connWrapper);
        return jsql;
    }

    @Override
    public Jsql buildPageJsql(Dialect dialect, PageInfo pageInfo) {
        // Each builder's page variant is appended in the same clause order. The dialect then wraps
        // the whole statement for pageInfo.
        fromBuilder.init();
        Jsql jsql = new Jsql();
        jsql.append(selectBuilder.buildPageJsql(dialect, pageInfo));
        jsql.append(fromBuilder.buildPageJsql(dialect, pageInfo));
        jsql.append(whereBuilder.buildPageJsql(dialect, pageInfo));
        jsql.append(groupBuilder.buildPageJsql(dialect, pageInfo));
        jsql.append(havingBuilder.buildPageJsql(dialect, pageInfo));
        jsql.append(orderBuilder.buildPageJsql(dialect, pageInfo));

        // The connection is set on the Jsql that the dialect returns, because that is the object
        // that gets run.
        return dialect.getPageSql(jsql, pageInfo).setConnection(connWrapper);
    }

    /**
     * Uses this query's own page info: the values from page() or the default.
     */
    public Jsql buildPageJsql(Dialect dialect) {
        return buildPageJsql(dialect, getPageInfo());
    }

    /**
     * Lets a Jql appear as a table in from/join under an alias. Its SQL is rebuilt each time
     * getTableSql is called, using the inner query's own dialect.
     */
    private static class JqlTableAble extends TableAble {

        Jql jql;
        JqlTableAble(Jql jql, String aliasName) {
            this.jql = jql;
            this.alias(aliasName);
        }
        @Override
        public Jsql getTableSql() {
            // Jsql.format copies the inner query's parameters into the result, so any placeholders
            // inside the parentheses keep their values.
            return Jsql.format("(%s)", jql.buildJsql(jql.getDialect()));
        }
    }

    public TableAble asTable(String aliasName) {
        return new JqlTableAble(this, aliasName);
    }

    /**
     * FUNCTION API.
     */

    private Dialect getDialect() {
        // Without a connection the default dialect is used. Otherwise the dialect is looked up
        // from the wrapper.
        if (connWrapper == null) {
            return DialectCenter.getDialect();
        }
        return DialectCenter.getDialect(connWrapper);
    }

    /**
     * Builds fresh SQL on every call. setConnection repeats what buildJsql already did, so the
     * same connection is used either way.
     */
    public List<Map<String, Object>> queryForMap() {
        Dialect dialect = getDialect();
        Jsql jsql = buildJsql(dialect);
        jsql.setConnection(connWrapper);
        return jsql.queryForMap();
    }

    public <T> List<T> queryForObject(Class<T> clz) {
        Dialect dialect = getDialect();

        Jsql jsql = buildJsql(dialect);
        jsql.setConnection(connWrapper);
        return jsql.queryForObject(clz);
    }

    public Map<String, Object> findForMap() {
        Dialect dialect = getDialect();

        Jsql jsql = buildJsql(dialect);
        jsql.setConnection(connWrapper);
        return jsql.findForMap();
    }

    public <T> T findForObject(Class<T> clz) {
        Dialect dialect = getDialect();
        Jsql jsql = buildJsql(dialect);
        jsql.setConnection(connWrapper);
        return jsql.findForObject(clz);
    }

    /**
     * The dialect turns the built query into count SQL and supplies the extractor that reads the
     * number.
     */
    public Integer count() {
        Dialect dialect = getDialect();
        Jsql jsql = buildJsql(dialect);
        Jsql countJsql = dialect.getCountSql(jsql).setConnection(connWrapper);
        Extractor<Integer> countExtracotr = dialect.getCountExtracotr();
        return countJsql.query(countExtracotr);
    }


    /**
     * Runs two statements: count() for the total rows, then the paged query. count() looks up the
     * dialect again on its own.
     */
    public MapPage pageForMap() {
        Dialect dialect = getDialect();
        Integer cnt = count();
        Jsql pageJsql = buildPageJsql(dialect).setConnection(connWrapper);
        List<Map<String, Object>> mapList = pageJsql.queryForMap();
        return new MapPage(mapList, getPageInfo(), cnt);
    }

    /**
     * Same two steps as pageForMap, but each row is mapped into clz.
     */
    public <T> ObjectPage<T> pageForObject(Class<T> clz) {
        Dialect dialect = getDialect();
        Integer cnt = count();
        Jsql pageJsql = buildPageJsql(dialect).setConnection(connWrapper);
        List<T> list = pageJsql.queryForObject(clz);
        return new ObjectPage<T>(list, getPageInfo(), cnt);
    }

    ///////////////////// With 构建 ///////////////////

    public static <T1 extends TableAble> With1<T1> with(Class<T1> clz1) {
        // Each with overload creates a WithN that holds the given TableAble classes. There is one
        // overload per arity from 1 to 9, so every class keeps its own type parameter.
        return new With1<T1>(clz1);
    }

    public static <T1 extends TableAble, T2 extends TableAble> With2<T1, T2> with(Class<T1> clz1, Class<T2> clz2) {
        return new With2<T1, T2>(clz1, clz2);
    }

    public static <T1 extends TableAble, T2 extends TableAble, T3 extends TableAble> With3<T1, T2, T3> with(Class<T1> clz1, Class<T2> clz2, Class<T3> clz3) {
        return new With3<T1, T2, T3>(clz1, clz2, clz3);
    }

    public static <T1 extends TableAble, T2 extends TableAble, T3 extends TableAble, T4 extends TableAble> With4<T1, T2, T3, T4> with(Class<T1> clz1, Class<T2> clz2, Class<T3> clz3, Class<T4> clz4) {
        return new With4<T1, T2, T3, T4>(clz1, clz2, clz3, clz4);
    }

    public static <T1 extends TableAble, T2 extends TableAble, T3 extends TableAble, T4 extends TableAble, T5 extends TableAble> With5<T1, T2, T3, T4, T5> with(Class<T1> clz1, Class<T2> clz2, Class<T3> clz3, Class<T4> clz4, Class<T5> clz5) {
        return new With5<T1, T2, T3, T4, T5>(clz1, clz2, clz3, clz4, clz5);
    }

    public static <T1 extends TableAble, T2 extends TableAble, T3 extends TableAble, T4 extends TableAble, T5 extends TableAble, T6 extends TableAble> With6<T1, T2, T3, T4, T5, T6> with(Class<T1> clz1, Class<T2> clz2, Class<T3> clz3, Class<T4> clz4, Class<T5> clz5, Class<T6> clz6) {
        return new With6<T1, T2, T3, T4, T5, T6>(clz1, clz2, clz3, clz4, clz5, clz6);
    }

    public static <T1 extends TableAble, T2 extends TableAble, T3 extends TableAble, T4 extends TableAble, T5 extends TableAble, T6 extends TableAble, T7 extends TableAble> With7<T1, T2, T3, T4, T5, T6, T7> with(Class<T1> clz1, Class<T2> clz2, Class<T3> clz3, Class<T4> clz4, Class<T5> clz5, Class<T6> clz6, Class<T7> clz7) {
        return new With7<T1, T2, T3, T4, T5, T6, T7>(clz1, clz2, clz3, clz4, clz5, clz6, clz7);
    }

    public static <T1 extends TableAble, T2 extends TableAble, T3 extends TableAble, T4 extends TableAble, T5 extends TableAble, T6 extends TableAble, T7 extends TableAble, T8 extends TableAble> With8<T1, T2, T3, T4, T5, T6, T7, T8> with(Class<T1> clz1, Class<T2> clz2, Class<T3> clz3, Class<T4> clz4, Class<T5> clz5, Class<T6> clz6, Class<T7> clz7, Class<T8> clz8) {
        return new With8<T1, T2, T3, T4, T5, T6, T7, T8>(clz1, clz2, clz3, clz4, clz5, clz6, clz7, clz8);
    }
    public static <T1 extends TableAble, T2 extends TableAble, T3 extends TableAble, T4 extends TableAble, T5 extends TableAble, T6 extends TableAble, T7 extends TableAble, T8 extends TableAble, T9 extends TableAble> With9<T1, T2, T3, T4, T5, T6, T7, T8, T9> with(Class<T1> clz1, Class<T2> clz2, Class<T3> clz3, Class<T4> clz4, Class<T5> clz5, Class<T6> clz6, Class<T7> clz7, Class<T8> clz8, Class<T9> clz9) {
        return new With9<T1, T2, T3, T4, T5, T6, T7, T8, T9>(clz1, clz2, clz3, clz4, clz5, clz6, clz7, clz8, clz9);
    }
}
