/*
 * Every public method passes its resource to one shared close helper. That helper rethrows any
 * checked failure from close as an unchecked RuntimeException, so callers need no try/catch.
 */
package cn.org.talrarel.conn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Closes JDBC resources; each method does nothing with null.
 */
public class Utils {

    public static void closeResulet(ResultSet rs) {
        close(rs);
    }

    public static void closeStatement(Statement stmt) {
        close(stmt);
    }

    public static void closePreparedStatement(PreparedStatement ps) {
        close(ps);
    }

    public static void closeConnection(Connection conn) {
        close(conn);
    }

    /**
     * Takes AutoCloseable so all four typed wrappers share this one path. The original exception
     * is kept as the cause.
     */
    private static void close(AutoCloseable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
