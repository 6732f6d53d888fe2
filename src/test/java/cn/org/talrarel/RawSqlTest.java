/*
 * Tests Jsql with hand-written SQL against the users fixture. It covers bound parameters, text
 * built up with appendWhere and format, mapping rows to objects by field name or ColumnTag, and
 * find methods that demand exactly one row. names is also used by other test classes.
 */
package cn.org.talrarel;

import cn.org.talrarel.exception.SummerException;
import cn.org.talrarel.meta.ColumnTag;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class RawSqlTest {

    public static class Person {
        public String name;
        public Integer age;
        /**
         * who matches no column, and the tag maps the name column onto it, so one column fills two
         * fields.
         */
        @ColumnTag("name")
        public String who;
    }

    static List<Object> names(List<Map<String, Object>> rows) {
        return rows.stream().map(row -> row.get("name")).collect(Collectors.toList());
    }

    @BeforeEach
    void setUp() {
        TestDb.resetUsers();
    }

    @Test
    void boundParametersQueryAndUpdate() {
        // age > 25 and not bob leaves only Eve; cat's null age fails the comparison.
        List<Map<String, Object>> rows = new Jsql("select name from users where age > ? and name <> ? order by id", 25, "bob").queryForMap();
        assertEquals(List.of("Eve"), names(rows));

        // Both bob rows are updated, so the count is 2, and the bob with id 2 goes from 30 to 31.
        assertEquals(2, new Jsql("update users set age = age + ? where name = ?", 1, "bob").executeUpdate());
        assertEquals(31, new Jsql("select age from users where id = ?", 2).findForMap().get("age"));
    }

    @Test
    void appendWhereAndFormatKeepTextAndParametersInStep() {
        Jsql jsql = new Jsql("select name from users");
        // The first appendWhere writes where and drops the leading AND but keeps the space after
        // it. A later call is joined with a space. Parameters are added in call order: 30, then
        // bob.
        jsql.appendWhere("AND age >= ?", 30).appendWhere("and name = ?", "bob").append(" order by id");
        assertEquals("select name from users where  age >= ? and name = ? order by id", jsql.getString());
        // Only a whole leading AND is dropped, so android keeps its letters.
        assertEquals(" where android = 1", new Jsql().appendWhere("android = 1").getString());
        assertEquals(List.of("bob", "bob"), names(jsql.queryForMap()));

        // format puts each Jsql's text into a %s and keeps their parameters in that order: 20,
        // then Eve.
        Jsql formatted = Jsql.format("select name from users where %s and %s order by id",
                new Jsql("age > ?", 20), new Jsql("name <> ?", "Eve"));
        assertEquals(List.of("bob", "bob"), names(formatted.queryForMap()));
    }

    @Test
    void rowsMapToObjectsByNameAndTag() {
        // Both rows are bob. who gets the same value as name, and the second bob's age is 45.
        List<Person> people = new Jsql("select name, age from users where name = ? order by id", "bob").queryForObject(Person.class);
        assertEquals(2, people.size());
        assertEquals("bob", people.get(0).name);
        assertEquals("bob", people.get(0).who);
        assertEquals(45, people.get(1).age);

        assertEquals(20, new Jsql("select age from users where name = ?", "ann").findForObject(Person.class).age);
    }

    @Test
    void findWantsExactlyOneRow() {
        // findForMap returns a row only when exactly one matches. No rows or two rows throw
        // SummerException, and findForObject does the same.
        assertEquals("ann", new Jsql("select name from users where id = ?", 1).findForMap().get("name"));
        assertThrows(SummerException.class, () -> new Jsql("select name from users where id = ?", 99).findForMap());
        assertThrows(SummerException.class, () -> new Jsql("select name from users where name = ?", "bob").findForMap());
        assertThrows(SummerException.class, () -> new Jsql("select name from users where id = ?", 99).findForObject(Person.class));
    }
}
