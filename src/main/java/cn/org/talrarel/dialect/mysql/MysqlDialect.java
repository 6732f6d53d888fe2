/*
 * Gives MySQL paging SQL and the Java-to-JDBC type table that a Dialect exposes. The table is one
 * static map, and getJDBCTypeMap hands that same map to every caller.
 */
package cn.org.talrarel.dialect.mysql;

import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.parameter.BlobParameter;
import cn.org.talrarel.parameter.ClobParameter;

import java.math.BigDecimal;
import java.sql.JDBCType;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MysqlDialect implements Dialect {


    @Override
    public String getPageSql(String sql, Integer offset, Integer pageSize) {
        // Appends MySQL's LIMIT offset, count form: offset 20 and pageSize 10 turn the query into
        // "sql limit 20, 10 ".
        return String.format("%s limit %d, %d ", sql, offset, pageSize);
    }


    /**
     * Keys are Class objects, so a HashMap lookup matches only the exact class. java.util.Date and
     * java.sql.Date both map to DATE, while Timestamp and LocalDateTime map to TIMESTAMP.
     */
    private static Map<Class, JDBCType> JAVA_2_JDBC = new HashMap<Class, JDBCType>() {{
        put(Boolean.class, JDBCType.BOOLEAN);
        put(Byte.class, JDBCType.TINYINT);
        put(Short.class, JDBCType.SMALLINT);
        put(Integer.class, JDBCType.INTEGER);
        put(Long.class, JDBCType.BIGINT);
        put(Float.class, JDBCType.FLOAT);
        put(Double.class, JDBCType.DOUBLE);
        put(BigDecimal.class, JDBCType.DECIMAL);
        put(String.class, JDBCType.VARCHAR);
        put(LocalDate.class, JDBCType.DATE);
        put(LocalTime.class, JDBCType.TIME);
        put(LocalDateTime.class, JDBCType.TIMESTAMP);
        put(Date.class, JDBCType.DATE);
        put(java.sql.Date.class, JDBCType.DATE);
        put(Timestamp.class, JDBCType.TIMESTAMP);

        // The library's own large-value parameter types map to CLOB and BLOB.
        put(ClobParameter.class, JDBCType.CLOB);
        put(BlobParameter.class, JDBCType.BLOB);
    }};

    @Override
    public Map<Class, JDBCType> getJDBCTypeMap() {
        return JAVA_2_JDBC;
    }
}
