/*
 * A dialect that offers no JDBC type map, since it returns null, and whose prepare sets nothing,
 * so parameters stay unbound.
 */
package cn.org.talrarel.dialect;

import cn.org.talrarel.parameter.ParameterStruct;

import java.sql.JDBCType;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

public class DefaultDialect implements Dialect {
    @Override
    public Map<Class, JDBCType> getJDBCTypeMap() {
        return null;
    }

    @Override
    public void prepare(PreparedStatement ps, int i, ParameterStruct parameterStruct) throws SQLException {
    }
}
