/*
 * Runs one select of SQL functions over users ids 1, 3, 4 and 5: ann 20, bob 45, cat with no age
 * and Eve 60. Each aliased column is then checked row by row, because of the id order.
 */
package cn.org.talrarel;

import cn.org.talrarel.jql.Func;
import cn.org.talrarel.jql.concept.NativeValue;
import cn.org.talrarel.jql.concept.Value;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FunctionTest {

    @Test
    void functionsInSelect() {
        TestDb.resetUsers();
        User u = new User();
        // Three-argument nvl skips the null NativeValue and falls to -1. caseWhen takes the first
        // true branch: 20 < 25 gives young, 45 < 50 gives mid, and 60 and a null age match neither
        // so both give old. label keeps the plain name only where age is null.
        List<Map<String, Object>> rows = new Jql().select(
                        Func.upper(u.name).alias("up"),
                        Func.lower(u.name).alias("low"),
                        Func.concat(u.name).alias("cat"),
                        Func.nvl(u.age, new Value<>(0)).alias("age0"),
                        Func.nvl(u.age, new NativeValue<Integer>(null), new Value<>(-1)).alias("age1"),
                        Func.caseWhen(u.age.lt(25), "young").cashWhen(u.age.lt(50), "mid").other("old").alias("stage"),
                        Func.caseWhen(u.age.isNull(), u.name).other(Func.upper(u.name)).alias("label"))
                .from(u).where(u.id.in(1, 3, 4, 5)).order(u.id.asc()).queryForMap();

        assertEquals(List.of("ANN", "BOB", "CAT", "EVE"), column(rows, "up"));
        assertEquals(List.of("ann", "bob", "cat", "eve"), column(rows, "low"));
        // concat with one argument returns the name unchanged, so its case is kept.
        assertEquals(List.of("ann", "bob", "cat", "Eve"), column(rows, "cat"));
        assertEquals(List.of(20L, 45L, 0L, 60L), column(rows, "age0").stream().map(v -> ((Number) v).longValue()).toList());
        assertEquals(List.of(20L, 45L, -1L, 60L), column(rows, "age1").stream().map(v -> ((Number) v).longValue()).toList());
        assertEquals(List.of("young", "mid", "old", "old"), column(rows, "stage"));
        assertEquals(List.of("ANN", "BOB", "cat", "EVE"), column(rows, "label"));
    }

    /**
     * Pulls one column from each row in row order, and a row without that key gives null.
     */
    static List<Object> column(List<Map<String, Object>> rows, String name) {
        return rows.stream().map(row -> row.get(name)).toList();
    }
}
