/*
 * Uses data sources from OracleStandIn, each given a name and a major version. The tests check
 * that the dialect chosen follows that version and that paging, nvl, minus and CLOB writing give
 * the expected rows. Column labels come back upper-case, so rows are read with keys such as ID and
 * N.
 */
package cn.org.talrarel;

import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.dialect.DialectCenter;
import cn.org.talrarel.dialect.oracle.OracleDialect;
import cn.org.talrarel.dialect.oracle.OracleDialect_12c;
import cn.org.talrarel.jql.Func;
import cn.org.talrarel.jql.concept.NativeValue;
import cn.org.talrarel.jql.concept.Value;
import cn.org.talrarel.meta.Table;
import cn.org.talrarel.meta.TableName;
import cn.org.talrarel.meta.column.IntegerColumn;
import cn.org.talrarel.meta.column.StringColumn;
import cn.org.talrarel.parameter.clob.StringClobParameter;
import cn.org.talrarel.stub.OracleStandIn;

import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.JDBCType;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

class OracleTest {

    @TableName("items")
    public static class Item extends Table {
        public IntegerColumn id;
        public StringColumn note;
    }

    public static class Doc {
        public String body;
    }

    /**
     * Creates items with ids 1 to 5. Even ids get the note even and odd ids a null.
     * appendParameter gives that null an explicit VARCHAR JDBC type.
     */
    static DataSource itemsOn(String name, int version) {
        DataSource ds = OracleStandIn.dataSource(name, version);
        new Jsql("create table items (id number(10) primary key, note varchar2(20))").setConnection(ds).executeUpdate();
        for (int i = 1; i <= 5; i++) {
            new Jsql("insert into items (id, note) values (?, ?)", i).appendParameter(i % 2 == 0 ? "even" : null, JDBCType.VARCHAR)
                    .setConnection(ds).executeUpdate();
        }
        return ds;
    }

    static List<Integer> ids(List<Map<String, Object>> rows) {
        // Reads ID through Number because the backend's numeric class is not fixed here.
        return rows.stream().map(row -> ((Number) row.get("ID")).intValue()).toList();
    }

    static List<Integer> page(DataSource ds, int pageNo) {
        // Splits ids 1 to 5 into pages of two: page 1 is 1,2, page 2 is 3,4 and page 3 is only 5.
        Jsql jsql = new Jsql("select id from items where id > ? order by id", 0).setConnection(ds);
        jsql.page(pageNo, 2);
        return ids(jsql.pageForMap().getData());
    }

    @Test
    void pagesByRownumBelowVersion12() {
        DataSource ds = itemsOn("ora11", 11);
        Dialect dialect = DialectCenter.getDialect(ds);
        assertInstanceOf(OracleDialect.class, dialect);
        // Version 11 gets OracleDialect rather than OracleDialect_12c, and paging still returns
        // the same rows as on 12.
        assertFalse(dialect instanceof OracleDialect_12c);
        assertEquals(List.of(1, 2), page(ds, 1));
        assertEquals(List.of(3, 4), page(ds, 2));
        assertEquals(List.of(5), page(ds, 3));
    }

    @Test
    void pagesByOffsetFromVersion12() {
        DataSource ds = itemsOn("ora12", 12);
        assertInstanceOf(OracleDialect_12c.class, DialectCenter.getDialect(ds));
        assertEquals(List.of(3, 4), page(ds, 2));
    }

    @Test
    void nvlAndMinus() {
        DataSource ds = itemsOn("ora_func", 11);
        Item i = new Item();
        // nvl turns the null note of id 1 into none, while id 2 keeps even.
        List<Map<String, Object>> rows = new Jql().select(Func.nvl(i.note, new Value<>("none")).alias("n"))
                .from(i).where(i.id.lt(3)).order(i.id.asc()).setConnection(ds).queryForMap();
        assertEquals(List.of("none", "even"), rows.stream().map(row -> row.get("N")).toList());
        // With three arguments nvl passes the null and falls to other. For that call the SQL from
        // OracleDialect contains no NVL( text.
        Jql third = new Jql().select(Func.nvl(i.note, new NativeValue<String>(null), new Value<>("other")).alias("n"))
                .from(i).where(i.id.eq(1)).setConnection(ds);
        assertEquals("other", third.findForMap().get("N"));
        assertFalse(third.buildJsql(new OracleDialect()).getString().contains("NVL("));

        Item j = new Item();
        Item k = new Item();
        // minus removes the ids above 2, leaving 1 and 2. The result has no set order, so it is
        // sorted before comparing.
        Jql minus = new Jql().select(j.id).from(j).minus(new Jql().select(k.id).from(k).where(k.id.gt(2))).setConnection(ds);
        assertEquals(List.of(1, 2), ids(minus.queryForMap()).stream().sorted().toList());
    }

    @Test
    void clobFromStringAndParameter() throws Exception {
        DataSource ds = OracleStandIn.dataSource("ora_clob", 11);
        new Jsql("create table docs (id number(10), body clob)").setConnection(ds).executeUpdate();
        // One CLOB is written through a bound StringClobParameter and the other through the
        // dialect's setClob on a hand-made PreparedStatement. Both read back into Doc's String
        // field.
        new Jsql("insert into docs (id, body) values (?, ?)", 1, new StringClobParameter("from a parameter")).setConnection(ds).executeUpdate();
        try (Connection conn = ds.getConnection();
             PreparedStatement ps = conn.prepareStatement("insert into docs (id, body) values (2, ?)")) {
            DialectCenter.getDialect(conn).setClob(ps, 1, "from a string");
            ps.executeUpdate();
        }
        List<Doc> docs = new Jsql("select body from docs order by id").setConnection(ds).queryForObject(Doc.class);
        assertEquals("from a parameter", docs.get(0).body);
        assertEquals("from a string", docs.get(1).body);
    }
}
