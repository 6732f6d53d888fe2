/*
 * Registers a router for the H2 product before anything else in this JVM uses DialectCenter. It
 * then checks that H2 gets the registered dialect while the built-in Oracle routing still works.
 * It also checks that print works with no data source.
 */
package cn.org.talrarel;

import cn.org.talrarel.dialect.DefaultDialect;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.dialect.DialectCenter;
import cn.org.talrarel.dialect.oracle.OracleDialect_12c;
import cn.org.talrarel.stub.OracleStandIn;

import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;

import static cn.org.talrarel.ConnectionTest.printed;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs in a JVM of its own (surefire's reuseForks=false), so it sees the library's first use.
 */
class DialectFirstUseTest {

    @Test
    void routerAddedBeforeFirstUseKeepsTheBuiltInOnes() throws Exception {
        Dialect h2Dialect = new DefaultDialect();
        // The router ignores the version and returns this single instance, which assertSame checks
        // by identity.
        DialectCenter.regDialect("H2", version -> h2Dialect);
        try (Connection h2 = DriverManager.getConnection("jdbc:h2:mem:reg")) {
            assertSame(h2Dialect, DialectCenter.getDialect(h2));
        }
        assertInstanceOf(OracleDialect_12c.class, DialectCenter.getDialect(OracleStandIn.dataSource("first_use", 12)));
    }

    @Test
    void printWithNoDataSource() {
        SummerData.setDataSource(null);
        // With no global data source, print still outputs the raw SQL text with its ? placeholder.
        assertTrue(printed(() -> new Jsql("select ? from users", 1).print()).contains("select ? from users"));
    }
}
