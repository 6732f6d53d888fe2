/*
 * Wraps one of three JDBC sources (a fixed Connection, a DataSource or a Transaction) behind a
 * type code, so callers get a connection, a dialect and cleanup the same way. Each static factory
 * sets the code. getConnection must come before closeIfNeeded, because only the DataSource kind
 * closes, and it closes the connection that getConnection stored. getWrapper picks the current
 * thread's innermost transaction when one is active, and otherwise the shared data source.
 */
package cn.org.talrarel.conn;

import cn.org.talrarel.SummerData;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.dialect.DialectCenter;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

public class ConnWrapper {
    private int type = 0;

    /**
     * For type 1 this is the wrapped connection; for types 2 and 3 it is the last connection
     * handed out, which closeIfNeeded relies on.
     */
    private Connection conn;
    private DataSource dataSource;
    private Transaction tx;

    private ConnWrapper() {
    }

    public Dialect getDialect() {
        switch (type) {
            case 1:// 连接对象
                return DialectCenter.getDialect(conn);
            case 2:// 连接池对象
                return DialectCenter.getDialect(dataSource);
            case 3:// 事务对象
                return DialectCenter.getDialect(tx);
        }
        return null;
    }

    public Connection getConnection() {
        try {
            switch (type) {
                case 1:// 连接对象
                    return conn;
                case 2:// 连接池对象
                    // Each call takes a fresh connection from the data source, and only the latest
                    // one is kept for closeIfNeeded.
                    conn = dataSource.getConnection();
                    return conn;
                case 3:// 事务对象
                    // The transaction hands back the connection it already holds, so statements
                    // inside it share one connection.
                    conn = tx.getConnection();
                    return conn;
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    /**
     * Only type 2 closes, since a caller's connection or a transaction's connection must stay open
     * for later statements; for type 2, conn must already be set by getConnection.
     */
    public void closeIfNeeded() {
        try {
            switch (type) {
                case 2:
                    conn.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public static ConnWrapper wrap(Connection conn) {
        ConnWrapper wrapper = new ConnWrapper();
        wrapper.conn = conn;
        wrapper.type = 1;
        return wrapper;
    }

    public static ConnWrapper wrap(DataSource dataSource) {
        ConnWrapper wrapper = new ConnWrapper();
        wrapper.dataSource = dataSource;
        wrapper.type = 2;
        return wrapper;
    }

    public static ConnWrapper wrap(Transaction tx) {
        ConnWrapper wrapper = new ConnWrapper();
        wrapper.tx = tx;
        wrapper.type = 3;
        return wrapper;
    }

    public static void setWrapper(DataSource dataSource) {
        SummerData.setDataSource(dataSource);
    }

    /**
     * Inside beginTransaction, a wrapper over the innermost transaction; otherwise a new wrapper
     * over the shared data source.
     */
    public static ConnWrapper getWrapper() {
        if (TransactionCenter.isInTransaction()) {
            return ConnWrapper.wrap(TransactionCenter.last());
        }
        return ConnWrapper.wrap(SummerData.getDataSource());
    }

    public static ConnWrapper getNotTransactionWrapper() {
        return ConnWrapper.wrap(SummerData.getDataSource());
    }

    /**
     * A wrapper already set on the statement wins over the thread's transaction and the shared
     * data source.
     */
    public static ConnWrapper getWrapper(ConnWrapper firstUseWrapper) {
        if (firstUseWrapper != null) return firstUseWrapper;
        return getWrapper();
    }
}
