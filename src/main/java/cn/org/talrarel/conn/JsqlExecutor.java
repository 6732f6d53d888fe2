/*
 * Runs the SQL held by one Jsql object and maps its results. The overloads without a connection
 * get a wrapper (the Jsql's own if set, else the thread's transaction or the shared data source),
 * pass its connection to the connection overloads, and call closeIfNeeded in finally so pooled
 * connections are returned even on failure. The connection overloads log the SQL when enabled,
 * bind parameters through the connection's dialect, execute, and then close the result set and
 * statement. An SQLException is rethrown as SummerException.
 */
package cn.org.talrarel.conn;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.dialect.DialectCenter;
import cn.org.talrarel.exception.SummerException;
import cn.org.talrarel.logging.Logger;
import cn.org.talrarel.parameter.ParameterStruct;
import cn.org.talrarel.rs.Extractor;
import cn.org.talrarel.rs.extractor.KeysExtractor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class JsqlExecutor {

    private Jsql jsql;

    public JsqlExecutor(Jsql jsql) {
        this.jsql = jsql;
    }

    /**
     * 执行返回结果的查询语句，即执行select语句
     *
     * @param extractor 提取器
     */
    public <T> T query(Extractor<T> extractor) {
        ConnWrapper wrapper = ConnWrapper.getWrapper(jsql.getConnectionWrapper());
        Connection conn = wrapper.getConnection();
        try {
            return query(conn, extractor);
        } finally {
            wrapper.closeIfNeeded();
        }
    }

    public <T> T query(Connection conn, Extractor<T> extractor) {
        String sqlString = jsql.getString();
        Dialect dialect = DialectCenter.getDialect(conn);

        if (Logger.isLogSql()) {
            jsql.print(dialect);
        }

        // With no parameter structs, the SQL is sent as-is on a plain Statement; otherwise a
        // PreparedStatement is bound through the dialect.
        if (jsql.parameterStructList.size() == 0) {
            // 没有参数，则用Statement
            Statement stmt = null;
            ResultSet resultSet = null;
            try {
                stmt = conn.createStatement();
                resultSet = stmt.executeQuery(sqlString);

                // The extractor must finish reading here, because finally closes the result set
                // and statement right after it returns.
                return extractor.extract(resultSet, dialect);
            } catch (SQLException e) {
                e.printStackTrace();
                throw new SummerException(e);
            } finally {
                Utils.closeResulet(resultSet);
                Utils.closeStatement(stmt);
            }
        } else {
            // 有参数，则用PreparedStatement
            PreparedStatement ps = null;
            ResultSet resultSet = null;
            try {
                ps = conn.prepareStatement(sqlString);
                prepare(conn, ps, dialect);
                resultSet = ps.executeQuery();

                return extractor.extract(resultSet, dialect);
            } catch (SQLException e) {
                e.printStackTrace();
                throw new SummerException(e);
            } finally {
                Utils.closeResulet(resultSet);
                Utils.closePreparedStatement(ps);
            }
        }
    }

    /**
     * 执行非调整类语句，如insert、update、delete或其它没有返回值的语句
     */
    public Integer executeUpdate() {
        return executeUpdate(null);
    }

    /**
     * 执行非调整类语句，如insert、update、delete或其它没有返回值的语句
     *
     * @param keysExtractor 主键提取器(可选)
     */
    public Integer executeUpdate(KeysExtractor keysExtractor) {
        ConnWrapper wrapper = ConnWrapper.getWrapper(jsql.getConnectionWrapper());
        Connection conn = wrapper.getConnection();
        try {
            return executeUpdate(conn, keysExtractor);
        } finally {
            wrapper.closeIfNeeded();
        }
    }

    public Integer executeUpdate(Connection conn, KeysExtractor keysExtractor) {
        String sqlString = jsql.getString();
        Dialect dialect = DialectCenter.getDialect(conn);

        if (Logger.isLogSql()) {
            jsql.print(dialect);
        }

        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            int num = 0;
            // Without an extractor the driver is told not to keep generated keys, so
            // getGeneratedKeys is never called.
            if (keysExtractor == null) {
                ps = conn.prepareStatement(sqlString, Statement.NO_GENERATED_KEYS);
            } else {
                // getKeys names the key columns the driver should return after the update.
                ps = conn.prepareStatement(sqlString, keysExtractor.getKeys());
            }
            prepare(conn, ps, dialect);

            num = ps.executeUpdate();
            if (keysExtractor != null) {
                rs = ps.getGeneratedKeys();
                // The count and keys reach the extractor only when at least one generated-key row
                // exists; otherwise it gets nothing, though the count is still returned.
                if (rs.next()) {
                    keysExtractor.setResult(num);
                    keysExtractor.fetchKeys(rs);
                }
            }
            return num;
        } catch (SQLException e) {
            throw new SummerException(e);
        } finally {
            Utils.closeResulet(rs);
            Utils.closePreparedStatement(ps);
        }
    }

    /**
     * Parameter structs bind in list order and JDBC indexes start at 1, so the struct at list
     * position 0 fills placeholder 1 and position 2 fills placeholder 3; the dialect decides how
     * each value is set.
     */
    private void prepare(Connection conn, PreparedStatement ps, Dialect dialect) throws SQLException {
        if (jsql.parameterStructList.size() > 0) {
            for (int i = 0; i < jsql.parameterStructList.size(); i++) {
                ParameterStruct parameterStruct = jsql.parameterStructList.get(i);
                dialect.prepare(ps, i + 1, parameterStruct);
            }
        }
    }
}
