/*
 * Runs against the users table that TestDb refills with five rows before each test. Statements get
 * their connection from the global data source, an explicit Connection, a DataSource or a
 * Transaction. Dialects are picked by product and version, SQL printing follows a flag, and
 * transactions commit or roll back as a unit. Tests change the global data source and the print
 * flag, so tearDown puts both back. printed captures what a statement writes to System.out.
 */
package cn.org.talrarel;

import cn.org.talrarel.conn.Transaction;
import cn.org.talrarel.dialect.DialectCenter;
import cn.org.talrarel.dialect.mysql.MysqlDialect;
import cn.org.talrarel.dialect.mysql.MysqlDialectRouter;
import cn.org.talrarel.dialect.oracle.OracleDialect;
import cn.org.talrarel.dialect.oracle.OracleDialectRouter;
import cn.org.talrarel.dialect.oracle.OracleDialect_12c;
import cn.org.talrarel.exception.SummerException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.time.LocalTime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConnectionTest {

    @BeforeEach
    void setUp() {
        TestDb.resetUsers();
    }

    @AfterEach
    void tearDown() {
        SummerData.setDataSource(TestDb.DS);
        SummerData.setPrintSql(false);
    }

    /**
     * Counts through the global data source, which gives 5 on the fixture.
     */
    static int countUsers() {
        return new Jsql("select * from users").count();
    }

    @Test
    void statementsOnEachConnectionSource() throws Exception {
        assertEquals(5, countUsers());
        // With the global data source cleared, each statement below gets its connection through
        // setConnection.
        SummerData.setDataSource(null);
        try (Connection conn = TestDb.DS.getConnection()) {
            User user = new User();
            user.name.setValue("kim");
            // insert returns the update count, 1. The fixture's auto-increment ids are 1 to 5, so
            // this row gets id 6.
            assertEquals(1, user.setConnection(conn).insert());
            assertEquals(6, new Jsql("select * from users").setConnection(conn).count());
        }
        User u = new User();
        // Passing a DataSource also works, and the row inserted on conn is seen here through a
        // separate connection.
        assertEquals("kim", new Jql().select(u.name).from(u).where(u.id.eq(6)).setConnection(TestDb.DS).findForMap().get("name"));

        // A one-slot array lets the lambda hand the transaction's connection out for a check after
        // it ends, because locals captured by a lambda must be effectively final.
        Connection[] used = new Connection[1];
        Transaction.create(TestDb.DS).beginTransaction(tx -> {
            // The delete and the count share tx, so the count already sees 5 inside the
            // transaction.
            new Jsql("delete from users where name = ?", "kim").setConnection(tx).executeUpdate();
            assertEquals(5, new Jsql("select * from users").setConnection(tx).count());
            try {
                used[0] = tx.getConnection();
            } catch (SQLException e) {
                throw new SummerException(e);
            }
        });
        // After beginTransaction returns, the delete is visible on a fresh connection and the
        // transaction's own connection is closed.
        assertEquals(5, new Jsql("select * from users").setConnection(TestDb.DS).count());
        assertTrue(used[0].isClosed());
    }

    @Test
    void dialectFromProductAndVersion() {
        // TestDb.DS reports a MySQL-protocol product, so the dialect is MysqlDialect.
        assertInstanceOf(MysqlDialect.class, DialectCenter.getDialect(TestDb.DS));
        assertInstanceOf(MysqlDialect.class, new MysqlDialectRouter().route(8));
        // Oracle routing depends on the version: 11 gives OracleDialect but not OracleDialect_12c,
        // while 12 gives OracleDialect_12c.
        assertFalse(new OracleDialectRouter().route(11) instanceof OracleDialect_12c);
        assertInstanceOf(OracleDialect.class, new OracleDialectRouter().route(11));
        assertInstanceOf(OracleDialect_12c.class, new OracleDialectRouter().route(12));

    }

    /**
     * Swaps System.out for an auto-flushing buffer while runnable runs. The finally block restores
     * the stream even when the run throws. Returns everything that was printed.
     */
    static String printed(Runnable runnable) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            runnable.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    void printFollowsTheFlag() {
        // Nothing is printed while the flag is off, and the same query prints its SQL once the
        // flag is set.
        assertFalse(printed(() -> new Jsql("select name from users where id = 1").queryForMap()).contains("select name"));
        SummerData.setPrintSql(true);
        assertTrue(printed(() -> new Jsql("select name from users where id = 1").queryForMap()).contains("select name"));
        // A LocalTime parameter appears in the printed text tagged (TIME).
        assertTrue(printed(() -> new Jsql("select ? as t", LocalTime.of(1, 2, 3)).queryForMap()).contains("(TIME)"));
    }

    @Test
    void transactionCommitsBothStatements() {
        // Both inserts commit together, taking the count from 5 to 7.
        Transaction.create(TestDb.DS).beginTransaction(tx -> {
            new Jsql("insert into users (name, age) values (?, ?)", "tx1", 1).executeUpdate();
            new Jsql("insert into users (name, age) values (?, ?)", "tx2", 2).executeUpdate();
        });
        assertEquals(7, countUsers());
    }

    @Test
    void failedStatementRollsBackTheTransaction() {
        // These statements make no setConnection call, yet the first insert is rolled back when
        // the second fails. So statements run inside beginTransaction join its connection, and the
        // failure reaches the caller as SummerException.
        assertThrows(SummerException.class, () -> Transaction.create(TestDb.DS).beginTransaction(tx -> {
            new Jsql("insert into users (name, age) values (?, ?)", "tx1", 1).executeUpdate();
            new Jsql("insert into users (no_such_column) values (?)", 1).executeUpdate();
        }));
        assertEquals(5, countUsers());

        // The same rollback happens when tx is passed explicitly.
        assertThrows(SummerException.class, () -> Transaction.create(TestDb.DS).beginTransaction(tx -> {
            new Jsql("insert into users (name, age) values (?, ?)", "tx1", 1).setConnection(tx).executeUpdate();
            new Jsql("insert into users (no_such_column) values (?)", 1).setConnection(tx).executeUpdate();
        }));
        assertEquals(5, countUsers());

        // An exception thrown by the lambda itself also rolls back the insert and reaches the
        // caller as an IllegalStateException.
        assertThrows(IllegalStateException.class, () -> Transaction.create(TestDb.DS).beginTransaction(tx -> {
            new Jsql("insert into users (name, age) values (?, ?)", "tx1", 1).executeUpdate();
            throw new IllegalStateException("stop");
        }));
        assertEquals(5, countUsers());
    }
}
