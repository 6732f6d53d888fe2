/*
 * Builds Oracle SQL and binding: ROWNUM paging, a two-argument NVL when no third value is given,
 * and a type table in which numeric wrappers become NUMERIC. CLOB values are bound by streaming
 * text into a Clob that the statement's connection creates, then setting that Clob on the
 * statement.
 */
package cn.org.talrarel.dialect.oracle;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.exception.SummerException;
import cn.org.talrarel.jql.concept.func.Nvl;
import cn.org.talrarel.parameter.BlobParameter;
import cn.org.talrarel.parameter.ClobParameter;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.JDBCType;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OracleDialect implements Dialect {


    /**
     * Offset 20 and pageSize 10 give an inner bound of rownum <= 30 and an outer filter of rn_ >
     * 20, which returns rows 21 to 30.
     */
    @Override
    public String getPageSql(String sql, Integer offset, Integer pageSize) {
        // ROWNUM is given only to rows that pass, so it is kept as a column of an inner select
        // bounded by the page's end, and the outer select drops the rows before the offset.
        return String.format("select * from (select t_.*, rownum rn_ from (%s) t_ where rownum <= %d) where rn_ > %d", sql, offset + pageSize, offset);
    }


    @Override
    public Jsql getNvlJsql(Nvl nvlFunc) {
        // When other is absent the two-argument form is emitted. Otherwise the shared COALESCE
        // form serves, since NVL takes two arguments.
        if (nvlFunc.other == null) {
            // Both parts are rendered with this dialect, so nested expressions also follow Oracle
            // rules. In NVL(a, b), b replaces a only when a is null.
            return Jsql.format("NVL(%s, %s)", nvlFunc.field.toFieldSql(this), nvlFunc.result.toFieldSql(this));
        } else {
            return Dialect.super.getNvlJsql(nvlFunc);
        }
    }

    /**
     * Short, Integer, Long, Float and Double all map to NUMERIC, and java.util.Date maps to
     * TIMESTAMP. The table has no java.time or java.sql.Date entries.
     */
    private static Map<Class, JDBCType> JAVA_2_JDBC = new HashMap<Class, JDBCType>() {{
        put(Short.class, JDBCType.NUMERIC);
        put(Integer.class, JDBCType.NUMERIC);
        put(Long.class, JDBCType.NUMERIC);
        put(Float.class, JDBCType.NUMERIC);
        put(Double.class, JDBCType.NUMERIC);
        put(BigDecimal.class, JDBCType.DECIMAL);
        put(String.class, JDBCType.VARCHAR);
        put(Boolean.class, JDBCType.BOOLEAN);
        put(Byte.class, JDBCType.TINYINT);
        put(Date.class, JDBCType.TIMESTAMP);
        put(Timestamp.class, JDBCType.TIMESTAMP);
        put(ClobParameter.class, JDBCType.CLOB);
        put(BlobParameter.class, JDBCType.BLOB);
    }};

    @Override
    public Map<Class, JDBCType> getJDBCTypeMap() {
        return JAVA_2_JDBC;
    }

    /**
     * 通过 Clob 对象设置字段
     */
    @Override
    public void setClob(PreparedStatement ps, int i, Object value) throws SQLException {

        // The Clob is created through the statement's own connection before anything is written to
        // it.
        Clob clob = ps.getConnection().createClob();
        // JDBC positions start at 1, so the writer fills the Clob from its first character.
        // Try-with-resources closes the writer before the Clob is bound below.
        try (Writer clobWriter = clob.setCharacterStream(1)) {
            if (value instanceof CharSequence) {
                CharSequence charSequence = (CharSequence) value;
                String text = charSequence.toString();
                clobWriter.write(text);
            } else if (value instanceof ClobParameter) {
                ClobParameter clobValue = (ClobParameter) value;
                clobValue.write(clobWriter);
            } else {
                // Any value that is neither a CharSequence nor a ClobParameter is rejected here,
                // and the try still closes the writer.
                throw new SummerException("不支持的参数类型: " + value.getClass().getName());
            }
        } catch (IOException e) {
            // A write failure is rethrown unchecked, so SQLException stays the only checked
            // exception callers see.
            throw new RuntimeException(e);
        }
        // Binding comes only after the writer has closed and all the text is written.
        ps.setClob(i, clob);
    }
}
