/*
 * Jsql holds SQL text in a buffer and an ordered parameter list. Every append adds text and its
 * parameters together, so the list follows the order of the placeholders. The execution methods
 * give this to a new JsqlExecutor with an extractor. count and page ask the connection's dialect
 * to wrap this SQL into count or paged SQL. Each toXxx method returns this unchanged, so raw SQL
 * can be used wherever a select, filter, group, having or order expression is expected.
 */
package cn.org.talrarel;

import cn.org.talrarel.conn.ConnWrapper;
import cn.org.talrarel.conn.JsqlExecutor;
import cn.org.talrarel.conn.Transaction;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.dialect.DialectCenter;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.jql.behavior.GroupAble;
import cn.org.talrarel.jql.behavior.HavingAble;
import cn.org.talrarel.jql.behavior.OrderAble;
import cn.org.talrarel.jql.behavior.SelectAble;
import cn.org.talrarel.logging.Logger;
import cn.org.talrarel.parameter.ParameterStruct;
import cn.org.talrarel.rs.Extractor;
import cn.org.talrarel.rs.datatype.MapPage;
import cn.org.talrarel.rs.datatype.ObjectPage;
import cn.org.talrarel.rs.datatype.PageInfo;
import cn.org.talrarel.rs.extractor.KeysExtractor;
import cn.org.talrarel.rs.extractor.ManyRecordExtractor;
import cn.org.talrarel.rs.extractor.OneRecordExtractor;

import java.sql.Connection;
import java.sql.JDBCType;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

public class Jsql implements SelectAble, FilterAble, GroupAble, HavingAble, OrderAble{

    /**
     * Set by the first appendWhere, so " where " is written only once per Jsql.
     */
    private boolean addedWhere = false; //是否已经添加了where

    /**
     * Package-private because append(Jsql), appendWhere(Jsql) and format read another instance's
     * buffer directly.
     */
    StringBuffer stringBuffer = new StringBuffer();
    /**
     * Public and mutable: append, format and appendWhere add other instances' parameters to this
     * list in place.
     */
    public List<ParameterStruct> parameterStructList = new ArrayList<ParameterStruct>();

    private PageInfo pageInfo;

    private ConnWrapper connWrapper = null; //数据库连接

    public Jsql setConnection(ConnWrapper wrapper) {
        this.connWrapper = wrapper;
        return this;
    }

    public Jsql setConnection(Connection conn) {
        this.connWrapper = ConnWrapper.wrap(conn);
        return this;
    }

    public Jsql setConnection(DataSource dataSource) {
        this.connWrapper = ConnWrapper.wrap(dataSource);
        return this;
    }

    public Jsql setConnection(Transaction tx) {
        this.connWrapper = ConnWrapper.wrap(tx);
        return this;
    }

    public ConnWrapper getConnectionWrapper() {
        return connWrapper;
    }

    public Jsql() {
        pageInfo = PageInfo.get();
    }

    public Jsql(String sql) {
        stringBuffer.append(sql);
        pageInfo = PageInfo.get();
    }

    /**
     * Each parameter is kept as is if it is already a ParameterStruct. Otherwise it is wrapped in
     * one.
     */
    public Jsql(String sql, Object... parameters) {
        stringBuffer.append(sql);
        appendParameters(parameters);
        pageInfo = PageInfo.get();
    }

    /**
     * appendParameters takes the ParameterStruct array as its Object varargs and adds each element
     * unchanged. When both overloads apply, Java picks this one as the more specific.
     */
    public Jsql append(String sqlString, ParameterStruct... parameterStructs) {
        this.stringBuffer.append(sqlString);
        appendParameters(parameterStructs);
        return this;
    }

    /**
     * Plain values go through ParameterStruct.parameters before they are added.
     */
    public Jsql append(String sqlString, Object... values) {
        this.stringBuffer.append(sqlString);
        appendParameters(ParameterStruct.parameters(values));
        return this;
    }

    public Jsql append(String sqlString, Object value, JDBCType jdbcType) {
        this.stringBuffer.append(sqlString);
        parameterStructList.add(new ParameterStruct(value, jdbcType));
        return this;
    }

    /**
     * Copies only the other Jsql's text and parameters. Its connection, page info and addedWhere
     * flag are not taken over.
     */
    public Jsql append(Jsql jsql) {
        this.stringBuffer.append(jsql.stringBuffer.toString());
        jsql.parameterStructList.forEach(parameter -> this.parameterStructList.add(parameter));
        return this;
    }

    /**
     * 针对 Where Jsql的添加.
     */
    public Jsql appendWhere(Jsql jsql) {
        // The text goes through the String overload with no parameters, so it is trimmed and the
        // leading and/or rule applies. The other Jsql's parameters are then copied in order.
        appendWhere(jsql.stringBuffer.toString());
        jsql.parameterStructList.forEach(parameter -> this.parameterStructList.add(parameter));
        return this;
    }

    /**
     * The first call writes " where " and drops a leading word "and" or "or", compared
     * case-insensitively after trimming. For example, "AND a = ?" becomes " where  a = ?". Later
     * calls add a space and the text unchanged, so they need their own and/or.
     */
    public Jsql appendWhere(String sqlString, Object... parameters) {
        //去除空格后再查找
        sqlString = sqlString.trim();
        // The lower-case copy is used only for matching. substring cuts the original, so the rest
        // keeps its case.
        String lowCaseSqlString = sqlString.toLowerCase();
        if (!addedWhere) {
            this.stringBuffer.append(" where ");
            // (?s) lets . match line breaks, and \b requires a whole word. So "origin = ?" is kept
            // as is, while "or x = ?" loses its "or".
            if (lowCaseSqlString.matches("(?s)and\\b.*")) {
                this.stringBuffer.append(sqlString.substring(3));
            }
            else if (lowCaseSqlString.matches("(?s)or\\b.*")) {
                this.stringBuffer.append(sqlString.substring(2));
            }
            else {
                this.stringBuffer.append(sqlString);
            }
            addedWhere = true;
        }
        else {
            this.stringBuffer.append(" ").append(sqlString);
        }

        appendParameters(parameters);
        return this;
    }

    public Jsql appendParameters(Object... values) {
        for (Object value : values) {
            // A null value fails instanceof, so it is wrapped in a new ParameterStruct like any
            // other plain value.
            if (value instanceof ParameterStruct) {
                this.parameterStructList.add((ParameterStruct) value);
            }
            else {
                this.parameterStructList.add(new ParameterStruct(value));
            }
        }
        return this;
    }

    public Jsql appendParameter(Object value, JDBCType jdbcType) {
        this.parameterStructList.add(new ParameterStruct(value, jdbcType));
        return this;
    }

    public String getString() {
        return stringBuffer.toString();
    }

    public List<ParameterStruct> getParameterList() {
        return this.parameterStructList;
    }

    /**
     * Each Jsql argument is replaced by its text, and its parameters are added in argument order.
     * A format that places Jsql arguments in a different order, such as %2$s before %1$s, will not
     * match its parameters. The output goes after any text already in the buffer.
     */
    public static void format(Jsql jsql, String format, Object... args) {
        Object[] objects = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof Jsql) {
                Jsql jsqlObj  = (Jsql) arg;
                objects[i] = jsqlObj.getString();
                jsql.parameterStructList.addAll(jsqlObj.getParameterList());
            }
            else {
                objects[i] = arg;
            }
        }
        Formatter formatter = new Formatter(jsql.stringBuffer);
        formatter.format(format, objects);
    }

    public static Jsql format(String format, Object... args) {
        Jsql jsql = new Jsql();
        format(jsql, format, args);
        return jsql;
    }

    /**
     * 返回长度
     */
    public int sqlLength() {
        return stringBuffer.length();
    }

    /////////////以下是对SQL的执行功能//////////////////

    public List<Map<String, Object>> queryForMap() {
        ManyRecordExtractor<Map<String, Object>> extractor = ManyRecordExtractor.createMapExtractor();
        return query(extractor);
    }

    public <T> List<T> queryForObject(Class<T> clz) {
        ManyRecordExtractor<T> extractor = ManyRecordExtractor.createObjectExtractor(clz);

        return query(extractor);
    }

    public Map<String, Object> findForMap() {
        OneRecordExtractor<Map<String, Object>> extractor = OneRecordExtractor.createMapExtractor();
        return query(extractor);
    }

    public <T> T findForObject(Class<T> clz) {
        OneRecordExtractor<T> extractor = OneRecordExtractor.createObjectExtractor(clz);
        return query(extractor);
    }

    ///////////////////// 执行 SQL ////////////////

    public <T> T query(Extractor<T> extractor) {
        // A new executor is created for each call, and it reads this Jsql's text, parameters and
        // connection.
        return new JsqlExecutor(this).query(extractor);
    }

    public Integer executeUpdate() {
        // Passes a null keys extractor to the executor.
        return executeUpdate(null);
    }

    public Integer executeUpdate(KeysExtractor keysExtractor) {
        return new JsqlExecutor(this).executeUpdate(keysExtractor);
    }

    ///////////////////// 分页 //////////////////////

    public void page(Integer pageNo, Integer pageSize) {
        //需要大于0
        assert(pageNo > 0);
        // The asserts only run when assertions are enabled. Otherwise any values reach PageInfo.
        assert(pageSize > 0);
        pageInfo = new PageInfo(pageNo, pageSize);
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public Integer count() {
        // The dialect comes from the wrapper that getWrapper resolves, not from DialectCenter's
        // default, and the count SQL runs on that same wrapper.
        ConnWrapper wrapper = ConnWrapper.getWrapper(connWrapper);
        Dialect dialect = wrapper.getDialect();
        Jsql countJsql = dialect.getCountSql(this).setConnection(wrapper);
        Extractor<Integer> countExtracotr = dialect.getCountExtracotr();
        return new JsqlExecutor(countJsql).query(countExtracotr);
    }

    public MapPage pageForMap() {
        ConnWrapper wrapper = ConnWrapper.getWrapper(connWrapper);
        Dialect dialect = wrapper.getDialect();
        // Runs the count first and the paged query second, both on the same resolved wrapper.
        Integer cnt = count();
        Jsql pageJsql = dialect.getPageSql(this, pageInfo).setConnection(wrapper);
        List<Map<String, Object>> mapList = pageJsql.queryForMap();
        return new MapPage(mapList, pageInfo, cnt);
    }

    public <T> ObjectPage<T> pageForObject(Class<T> clz) {
        ConnWrapper wrapper = ConnWrapper.getWrapper(connWrapper);
        Dialect dialect = wrapper.getDialect();
        Integer cnt = count();
        Jsql pageJsql = dialect.getPageSql(this, pageInfo).setConnection(wrapper);
        List<T> list = pageJsql.queryForObject(clz);
        return new ObjectPage<T>(list, pageInfo, cnt);
    }

    /////////////////// 打印 //////////////////////

    //打印JQL信息
    public void print() {
        // The default dialect is used here only to describe each parameter's JDBC type in the log.
        Dialect dialect = DialectCenter.getDialect();
        print(dialect);
    }

    public void print(Dialect dialect) {
        Logger.log("==> SQL: \r\n%s\r\n", stringBuffer.toString());
        if (parameterStructList.size() > 0) {
            Logger.log("==> parameters: \r\n");
            for (ParameterStruct parameterStruct : parameterStructList) {
                // Logs each parameter's value together with the JDBC type that the dialect gives
                // for it.
                Logger.log("==>%s (%s) \r\n", parameterStruct.value, dialect.getParameterJDBCType(parameterStruct));
            }
        }
    }

    @Override
    public Jsql toSelectJsql(Dialect dialect) {
        return this;
    }

    @Override
    public Jsql toFilterJsql(Dialect dialect) {
        return this;
    }

    @Override
    public Jsql toGroupSql(Dialect dialect) {
        return this;
    }

    @Override
    public Jsql toHavingSql(Dialect dialect) {
        return this;
    }

    @Override
    public Jsql toOrderSql(Dialect dialect) {
        return this;
    }

}
