package cn.org.talrarel.stub;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLFeatureNotSupportedException;

import javax.sql.DataSource;

/**
 * Stand-in for an Oracle server, used by the tests only: no Oracle server can be had here. It is
 * a DataSource over H2's in-memory Oracle mode whose metadata answers the product name "Oracle"
 * and the major version it is given; everything else is handed to H2.
 */
public class OracleStandIn {

    public static DataSource dataSource(String dbName, int majorVersion) {
        String url = "jdbc:h2:mem:" + dbName + ";MODE=Oracle;DB_CLOSE_DELAY=-1";
        Object self = new Object();
        return proxy(DataSource.class, (method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(self, args);
            }
            if (method.getName().equals("getConnection")) {
                return connection(DriverManager.getConnection(url), majorVersion);
            }
            throw new SQLFeatureNotSupportedException(method.getName());
        });
    }

    private static Connection connection(Connection h2, int majorVersion) {
        return proxy(Connection.class, (method, args) -> {
            if (method.getName().equals("getMetaData")) {
                DatabaseMetaData metaData = h2.getMetaData();
                return proxy(DatabaseMetaData.class, (m, a) -> {
                    if (m.getName().equals("getDatabaseProductName")) {
                        return "Oracle";
                    }
                    if (m.getName().equals("getDatabaseMajorVersion")) {
                        return majorVersion;
                    }
                    return m.invoke(metaData, a);
                });
            }
            return method.invoke(h2, args);
        });
    }

    private interface Handler {
        Object handle(Method method, Object[] args) throws Exception;
    }

    private static <T> T proxy(Class<T> type, Handler handler) {
        Object proxy = Proxy.newProxyInstance(OracleStandIn.class.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            try {
                return handler.handle(method, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
        return type.cast(proxy);
    }
}
