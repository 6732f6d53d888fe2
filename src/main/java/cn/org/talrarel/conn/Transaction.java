package cn.org.talrarel.conn;

import cn.org.talrarel.exception.SummerException;
import cn.org.talrarel.type.Callback1;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Runs a callback on one connection with auto-commit off, committing at the end, or rolling back
 * and rethrowing when the callback, a statement in it or the commit fails.
 */
public class Transaction {
    ConnWrapper connWrapper;
    Connection conn;
    private boolean olderAutoCommit = true;

    private Transaction() {
        connWrapper = ConnWrapper.getNotTransactionWrapper();
    }

    private Transaction(DataSource dataSource) {
        this.connWrapper = ConnWrapper.wrap(dataSource);
    }

    private Transaction(Connection conn) {
        this.connWrapper = ConnWrapper.wrap(conn);
    }

    /**
     * The connection is taken once, so every statement of the transaction runs on it.
     */
    public Connection getConnection() throws SQLException {
        if (conn != null) {
            return conn;
        }
        conn = connWrapper.getConnection();
        if (conn == null) {
            throw new SummerException("连接未设定。");
        }
        // Saves the current auto-commit setting before turning it off, so beginTransaction can
        // restore it at the end.
        olderAutoCommit = conn.getAutoCommit();
        conn.setAutoCommit(false);
        return conn;
    }

    /**
     * getConnection must have run first, since it sets conn.
     */
    public void commit() throws SQLException {
        conn.commit();
    }

    public void rollback() throws SQLException {
        conn.rollback();
    }

    public void beginTransaction(Callback1<Transaction> callback) {
        // Pushed before the callback and popped in finally, so this thread's stack stays balanced
        // even when the callback throws.
        try {
            getConnection();
        } catch (SQLException e) {
            throw new SummerException(e);
        }
        TransactionCenter.push(this);
        try {
            callback.apply(this);
            commit();
        } catch (SQLException | RuntimeException ex) {
            try {
                rollback();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
            throw ex instanceof RuntimeException ? (RuntimeException) ex : new SummerException(ex);
        } finally {
            TransactionCenter.pop();
            // 还原自动提交属性; a connection taken from a DataSource is given back
            try {
                conn.setAutoCommit(olderAutoCommit);
                connWrapper.closeIfNeeded();
                conn = null;
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static Transaction create() {
        return new Transaction();
    }

    public static Transaction create(Connection conn) {
        return new Transaction(conn);
    }

    public static Transaction create(DataSource dataSource) {
        return new Transaction(dataSource);
    }
}
