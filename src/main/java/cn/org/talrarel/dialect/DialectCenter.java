package cn.org.talrarel.dialect;

import cn.org.talrarel.SummerData;
import cn.org.talrarel.conn.ConnWrapper;
import cn.org.talrarel.conn.Transaction;
import cn.org.talrarel.conn.Utils;
import cn.org.talrarel.dialect.mysql.MysqlDialect;
import cn.org.talrarel.dialect.mysql.MysqlDialectRouter;
import cn.org.talrarel.dialect.oracle.OracleDialectRouter;
import cn.org.talrarel.exception.SummerException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.sql.DataSource;

/**
 * 不同的数据库 获取指定的数据库
 */
public class DialectCenter {


    /**
     * Resolved dialects are cached per data source, transaction and connection, so database
     * metadata is read once per key. A transaction or connection is held weakly, so its entry goes
     * with it; the maps are shared between threads.
     */
    private static Map<DataSource, Dialect> dsMap = Collections.synchronizedMap(new HashMap<>());

    private static Map<Transaction, Dialect> txMap = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<Connection, Dialect> connMap = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * 获取 dialect
     *
     * @return
     */
    public static Dialect getDialect() {

        // With no global data source, the router registered under "MySQL" is used with major
        // version 5.
        DataSource dataSource = SummerData.getDataSource();

        if (dataSource != null) {
            return getDialect(dataSource);
        }

        DialectRouter dialectRouter = dialectDispatchMap.get("MySQL");
        return dialectRouter.route(5);
    }


    /**
     * 获取 dialect
     *
     * @param dataSource
     * @return
     */
    public static Dialect getDialect(DataSource dataSource) {

        Dialect dialect = dsMap.get(dataSource);
        if (dialect != null) {

            return dialect;
        }

        try {
            // The connection is opened only to read metadata and is closed once the dialect is
            // cached, or when reading it fails.
            Connection conn = dataSource.getConnection();
            try {
                dialect = getDialect(conn);
                dsMap.put(dataSource, dialect);
            } finally {
                Utils.closeConnection(conn);
            }

            return dialect;

        } catch (SQLException e) {
            throw new SummerException(e);
        }

    }

    /**
     * 获取 dialect
     *
     * @param tx
     * @return
     */
    public static Dialect getDialect(Transaction tx) {


        Dialect dialect = txMap.get(tx);

        if (dialect != null) {

            return dialect;
        }

        try {
            // The connection belongs to the transaction, so it is left open here.
            Connection conn = tx.getConnection();
            dialect = getDialect(conn);
            txMap.put(tx, dialect);

            return dialect;

        } catch (SQLException e) {
            throw new SummerException(e);
        }
    }


    /**
     * 获取 dialect
     *
     * @param wrapper
     * @return
     */
    public static Dialect getDialect(ConnWrapper wrapper) {

        wrapper = ConnWrapper.getWrapper(wrapper);

        return wrapper.getDialect();
    }

    /**
     * 获取 dialect
     *
     * @param conn
     * @return
     */
    public static Dialect getDialect(Connection conn) {

        Dialect dialect = connMap.get(conn);

        if (dialect != null) {
            return dialect;
        }


        try {
            DatabaseMetaData databaseMetaData = conn.getMetaData();
            String dbProdName = databaseMetaData.getDatabaseProductName();
            int majorVersion = databaseMetaData.getDatabaseMajorVersion();


            // The key is the product name exactly as the driver reports it. Unknown products fall
            // back to MysqlDialect.
            DialectRouter dialectDispatch = dialectDispatchMap.get(dbProdName);
            if (dialectDispatch == null) {
                dialect = new MysqlDialect();
            } else {
                dialect = dialectDispatch.route(majorVersion);
            }

            connMap.put(conn, dialect);

            return dialect;
        } catch (SQLException e) {
            throw new SummerException(e);
        }

    }

    private static Map<String, DialectRouter> dialectDispatchMap = new HashMap<String, DialectRouter>();

    // Built-in routers are registered when the class loads, before any lookup or regDialect.
    static {
        MysqlDialectRouter.reg();
        OracleDialectRouter.reg();
    }

    public static void regDialect(String prodName, DialectRouter dispatch) {
        // A later registration for the same product name replaces the earlier router.
        dialectDispatchMap.put(prodName, dispatch);
    }


}
