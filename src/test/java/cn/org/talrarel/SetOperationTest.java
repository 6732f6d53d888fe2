/*
 * Combines two parameterised Jql queries with each set operator, then chains unions and counts and
 * pages the result. youngerThan35 gives ann and bob 30, and named("bob") gives both bob rows.
 */
package cn.org.talrarel;

import cn.org.talrarel.rs.datatype.MapPage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static cn.org.talrarel.RawSqlTest.names;
import static org.junit.jupiter.api.Assertions.assertEquals;

class SetOperationTest {

    @BeforeEach
    void setUp() {
        TestDb.resetUsers();
    }

    static Jql youngerThan35() {
        User u = new User();
        return new Jql().select(u.name).from(u).where(u.age.lt(35));
    }

    static Jql named(String name) {
        User u = new User();
        return new Jql().select(u.name).from(u).where(u.name.eq(name));
    }

    static List<Object> sorted(Jql jql) {
        return names(jql.queryForMap()).stream().sorted().toList();
    }

    @Test
    void eachOperatorWithParametersOnBothSides() {
        // union drops duplicates to leave ann and bob, while unionAll keeps all four rows.
        assertEquals(List.of("ann", "bob"), sorted(youngerThan35().union(named("bob"))));
        assertEquals(List.of("ann", "bob", "bob", "bob"), sorted(youngerThan35().unionAll(named("bob"))));
        // interSect keeps bob, found on both sides; except keeps ann, found only on the left.
        assertEquals(List.of("bob"), sorted(youngerThan35().interSect(named("bob"))));
        assertEquals(List.of("ann"), sorted(youngerThan35().except(named("bob"))));
    }

    @Test
    void chainCountAndPage() {
        // The chained unions give ann, bob and Eve, so count and record count are 3 and page 1 of
        // size 2 holds two rows. The natural sort puts the capital E of Eve before the lowercase
        // names.
        Jql jql = youngerThan35().union(named("bob")).union(named("Eve"));
        assertEquals(List.of("Eve", "ann", "bob"), sorted(jql));
        assertEquals(3, jql.count());
        jql.page(1, 2);
        MapPage page = jql.pageForMap();
        assertEquals(2, page.getData().size());
        assertEquals(3, page.getRecordCount());
        assertEquals(1, page.getPageInfo().getPageNo());
    }
}
