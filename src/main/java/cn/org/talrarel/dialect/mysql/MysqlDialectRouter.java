/*
 * reg registers one shared router under the name MySQL with DialectCenter. route ignores the
 * version and returns the same MysqlDialect that getDefaultDialect gives.
 */
package cn.org.talrarel.dialect.mysql;

import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.dialect.DialectCenter;
import cn.org.talrarel.dialect.DialectRouter;

public class MysqlDialectRouter implements DialectRouter {

    private static DialectRouter instance = new MysqlDialectRouter();

    public static void reg() {
        DialectCenter.regDialect("MySQL", MysqlDialectRouter.instance);
    }


    public static Dialect getDefaultDialect() {
        return defaultDialect;
    }

    private static Dialect defaultDialect = new MysqlDialect();

    @Override
    public Dialect route(int version) {
        return defaultDialect;
    }
}
