/*
 * reg registers a shared router under the name Oracle. route picks a dialect by version: 12 or
 * above gets the OFFSET/FETCH dialect, and anything lower gets the ROWNUM default.
 */
package cn.org.talrarel.dialect.oracle;

import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.dialect.DialectCenter;
import cn.org.talrarel.dialect.DialectRouter;

public class OracleDialectRouter implements DialectRouter {

    private static DialectRouter instance = new OracleDialectRouter();

    public static void reg() {
        DialectCenter.regDialect("Oracle", OracleDialectRouter.instance);
    }


    private static OracleDialect defaultDialect = new OracleDialect();

    private static OracleDialect dialect12c = new OracleDialect_12c();

    public static Dialect getDefaultDialect() {
        return defaultDialect;
    }

    @Override
    public Dialect route(int version) {
        // Version 11 gets the ROWNUM dialect, while versions 12 and 19 get the 12c one.
        if (version >= 12) {
            return dialect12c;
        } else {
            return defaultDialect;
        }
    }
}
