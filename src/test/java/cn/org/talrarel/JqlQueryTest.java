/*
 * Exercises the Jql builder on the users fixture. It covers filters, OR groups, joins with
 * automatic aliasing, grouping, subqueries, counting, paging, mapping rows to maps or objects, and
 * building SQL without running it. names, from RawSqlTest, reads each row's name column.
 */
package cn.org.talrarel;

import cn.org.talrarel.dialect.oracle.OracleDialect_12c;
import cn.org.talrarel.jql.Func;
import cn.org.talrarel.rs.datatype.MapPage;
import cn.org.talrarel.rs.datatype.ObjectPage;
import cn.org.talrarel.rs.datatype.PageInfo;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static cn.org.talrarel.RawSqlTest.names;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class JqlQueryTest {

    /**
     * The fields are private with no accessors, yet pageForObject below fills name and age, so
     * mapping sets fields by name directly.
     */
    public static class PrivatePerson {
        private String name;
        private Integer age;
    }

    @BeforeEach
    void setUp() {
        TestDb.resetUsers();
    }

    @Test
    void columnFiltersOrderAndDistinct() {
        User u = new User();
        Jql jql = new Jql();
        // All nine conditions are ANDed together. id in 2,3,4 with name bob leaves bob 30 (id 2)
        // and bob 45 (id 3), and both pass the rest, including like("b") and age >= id. desc
        // orders them 45 then 30.
        List<Map<String, Object>> rows = jql.select(u.name, u.age).from(u)
                .where(u.name.eq("bob"), u.age.between(20, 50), u.id.in(2, 3, 4), u.name.like("b"), u.age.isNotNull(),
                        u.id.notEq(1), u.age.gtEq(u.id), u.age.ltEq(45), u.age.gt(jql.nativeVal(10)))
                .order(u.age.desc()).queryForMap();
        assertEquals(List.of(45, 30), rows.stream().map(row -> row.get("age")).toList());

        assertEquals(List.of("cat"), names(new Jql().select(u.name).from(u).where(u.age.isNull()).queryForMap()));
        // like("%?", "e") places its argument into the pattern, so names ending in e match, and
        // only Eve does.
        assertEquals(List.of("Eve"), names(new Jql().select(u.name).from(u).where(u.name.like("%?", "e"), u.age.lt(100)).queryForMap()));
        // distinct merges the two bob rows into one.
        assertEquals(List.of("ann", "bob"), names(new Jql().distinct().select(u.name).from(u)
                .where(u.name.in("bob", "ann")).order(u.name.asc()).queryForMap()));
    }

    @Test
    void packIsOneGroupAndOrFollowsWhere() {
        User u = new User();
        Jql jql = new Jql();
        // pack ORs its two conditions into one group, which is ANDed with age > 25. ann (20) fails
        // and Eve (60) passes.
        jql.select(u.name).from(u).where(u.age.gt(25), jql.pack(u.name.eq("Eve"), u.name.eq("ann")));
        assertEquals(List.of("Eve"), names(jql.queryForMap()));

        // or after where adds an alternative: age < 25 gives ann, and a null age gives cat.
        assertEquals(List.of("ann", "cat"), names(new Jql().select(u.name).from(u)
                .where(u.age.lt(25)).or(u.age.isNull()).order(u.id.asc()).queryForMap()));
    }

    @Test
    void joinsWithTwoConditionsAndSelfAlias() {
        User a = new User();
        User b = new User();
        // The second User gets the alias users_1 in the SQL, and and() adds a second ON condition.
        // Only bob 30 joined to bob 45 matches, giving ids 2 and 3.
        Jql jql = new Jql().select(a.id, b.id.alias("other")).from(a).join(b).on(a.name.eq(b.name)).and(a.age.lt(b.age));
        List<Map<String, Object>> rows = jql.queryForMap();
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).get("id"));
        assertEquals(3, rows.get(0).get("other"));
        assertTrue(jql.buildJsql().getString().contains("JOIN users users_1"));

        User c = new User();
        User d = new User();
        // on takes two conditions at once. No later row is named cat, so the left join leaves
        // other null.
        Map<String, Object> row = new Jql().select(c.name, d.id.alias("other")).from(c)
                .leftJoin(d).on(c.name.eq(d.name), c.id.lt(d.id)).where(c.id.eq(4)).findForMap();
        assertEquals("cat", row.get("name"));
        assertNull(row.get("other"));
    }

    @Test
    void groupWithHavingOnCount() {
        User u = new User();
        // Only bob has more than one row: count 2 and age sum 30 + 45 = 75. The count comes back
        // as some Number, so it is compared as a long.
        List<Map<String, Object>> rows = new Jql()
                .select(u.name.alias("n"), Func.count(u.id).alias("cnt"), Func.sum(u.age).alias("total"))
                .from(u).group(u.name.alias("n")).having(Func.count(u.id).gt(1)).queryForMap();
        assertEquals(1, rows.size());
        assertEquals("bob", rows.get(0).get("n"));
        assertEquals(2L, ((Number) rows.get(0).get("cnt")).longValue());
        assertEquals(75, ((Number) rows.get(0).get("total")).intValue());

        Jql grouped = new Jql().select(u.name.alias("n")).from(u).group(u.name.alias("n")).having(Func.count(u.id).gt(1));
        // Paging a grouped query keeps the HAVING filter: page 1 of size 10 still holds only bob.
        grouped.page(1, 10);
        assertEquals(List.of("bob"), grouped.pageForMap().getData().stream().map(row -> row.get("n")).toList());

        // count with distinct(true) counts the names ann, bob, cat and Eve once each, giving 4.
        Map<String, Object> distinct = new Jql().select(Func.count(u.name).distinct(true).alias("cnt")).from(u).findForMap();
        assertEquals(4L, ((Number) distinct.get("cnt")).longValue());
    }

    @Test
    void subqueriesInFilterAndAsTable() {
        User u = new User();
        User s = new User();
        // older yields the ids whose age is over 40, which are bob 45 and Eve. Excluding Eve
        // leaves bob.
        Jql older = new Jql().select(s.id).from(s).where(s.age.gt(40));
        assertEquals(List.of("bob"), names(new Jql().select(u.name).from(u).where(u.id.in(older), u.name.notEq("Eve")).queryForMap()));
        assertEquals(List.of("ann"), names(new Jql().select(u.name).from(u)
                .where(u.id.in(new Jsql("select id from users where name = ?", "ann"))).queryForMap()));

        User t = new User();
        Jql inner = new Jql().select(t.name, t.age).from(t).where(t.age.gtEq(30));
        // asTable("x") turns inner into a derived table that raw Jsql fragments can refer to as x.
        // Ages >= 30 and < 50 leave bob 30 and bob 45.
        List<Map<String, Object>> rows = new Jql().select(new Jsql("x.name")).from(inner.asTable("x"))
                .where(new Jsql("x.age < ?", 50)).queryForMap();
        assertEquals(List.of("bob", "bob"), names(rows));
    }

    @Test
    void countAndPageJql() {
        User u = new User();
        Jql jql = new Jql().select(u.name, u.age).from(u).where(u.id.gt(0)).order(u.id.asc());
        assertEquals(5, jql.count());
        // page(2, 2) takes the third and fourth rows by id, bob 45 and cat, while the record count
        // stays 5.
        jql.page(2, 2);
        MapPage page = jql.pageForMap();
        assertEquals(List.of("bob", "cat"), names(page.getData()));
        assertEquals(5, page.getRecordCount());
        assertEquals(2, page.getPageInfo().getPageNo());

        // The page set on jql also applies to pageForObject.
        ObjectPage<PrivatePerson> people = jql.pageForObject(PrivatePerson.class);
        assertEquals(45, people.getData().get(0).age);
        assertEquals("cat", people.getData().get(1).name);
    }

    @Test
    void countAndPageJsql() {
        // id > 1 leaves 4 rows, so page 2 of size 3 holds only the fourth row, Eve.
        Jsql jsql = new Jsql("select name from users where id > ? order by id", 1);
        assertEquals(4, jsql.count());
        jsql.page(2, 3);
        MapPage page = jsql.pageForMap();
        assertEquals(List.of("Eve"), names(page.getData()));
        assertEquals(4, page.getRecordCount());

        // PageInfo.set pages a Jsql that had no page call, which shows the setting lives outside
        // the statement. clear runs in finally so the setting cannot reach later statements.
        PageInfo.set(1, 2);
        try {
            ObjectPage<PrivatePerson> first = new Jsql("select name from users order by id").pageForObject(PrivatePerson.class);
            assertEquals("bob", first.getData().get(1).name);
            assertEquals(5, first.getRecordCount());
        } finally {
            PageInfo.clear();
        }
    }

    @Test
    void withHandsAliasedTables() {
        // with hands the lambda two aliased User instances, the second written as t2. Of the pairs
        // with the same name, only bob with a smaller id than the other bob passes.
        Jql jql = Jql.with(User.class, User.class).then((a, b) ->
                new Jql().select(a.name).from(a).join(b).on(a.name.eq(b.name)).and(a.id.lt(b.id)));
        assertEquals(List.of("bob"), names(jql.queryForMap()));
        assertTrue(jql.buildJsql().getString().contains("JOIN users t2"));
        assertEquals(List.of("ann"), names(Jql.with(User.class).then(t -> new Jql().select(t.name).from(t).where(t.age.eq(20))).queryForMap()));
    }

    @Test
    void buildWithoutRunning() {
        User u = new User();
        Jql jql = new Jql().select(u.name).from(u).where(u.age.gt(20));
        Jsql jsql = jql.buildJsql();
        // buildJsql returns the SQL with a ? placeholder and the value 20 as its first parameter.
        assertTrue(jsql.getString().matches("(?s)SELECT users.name\\s+FROM users\\s+WHERE users.age > \\?\\s*"), jsql.getString());
        assertEquals(20, jsql.getParameterList().get(0).value);

        jql.page(3, 2);
        // Page 3 of size 2 skips (3 - 1) * 2 = 4 rows. This dialect writes the offset and the size
        // as literals, so 20 stays the only parameter.
        Jsql pageJsql = jql.buildPageJsql(new OracleDialect_12c());
        assertTrue(pageJsql.getString().contains("OFFSET 4 ROWS FETCH NEXT 2 ROWS ONLY"), pageJsql.getString());
        assertEquals(1, pageJsql.getParameterList().size());
    }
}
