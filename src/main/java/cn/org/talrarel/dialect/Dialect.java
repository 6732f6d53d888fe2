/*
 * Builds count and paged forms of plain SQL and Jsql queries, and binds Java parameter values to a
 * PreparedStatement for one database dialect. Binding starts at prepare. A null value is bound
 * with setNull under its declared type. Otherwise the value's class is mapped through
 * getJDBCTypeMap by getJDBCType, and the resulting type number picks one typed setter, which
 * converts compatible Java values and throws SummerException for the rest. The SQL-building
 * defaults emit MySQL syntax (LIMIT offset, count and IFNULL), so a dialect for other syntax has
 * to override them.
 */
package cn.org.talrarel.dialect;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.defalutimpl.ResultSetToCountFun;
import cn.org.talrarel.exception.SummerException;
import cn.org.talrarel.jql.concept.func.Nvl;
import cn.org.talrarel.logging.Logger;
import cn.org.talrarel.logging.LoggerFactory;
import cn.org.talrarel.parameter.BlobParameter;
import cn.org.talrarel.parameter.ClobParameter;
import cn.org.talrarel.parameter.ParameterStruct;
import cn.org.talrarel.rs.Extractor;
import cn.org.talrarel.rs.datatype.PageInfo;
import cn.org.talrarel.rs.extractor.OneRecordExtractor;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.JDBCType;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * getJDBCTypeMap is the only abstract method, so an implementation can consist of that map alone
 * and inherit every other behaviour.
 */
public interface Dialect {

    /**
     * 获取 count 查询的 sql
     *
     * @param sql
     * @return
     */
    default String getCountSql(String sql) {

        // The query becomes a derived table aliased a, and its rows are counted into a column
        // named CNT; for example "select id from t" becomes "select count(*) CNT from (select id
        // from t) a".
        return String.format("select count(*) CNT from (%s) a", sql);

    }

    /**
     * 获取 count 查询的 jsql
     *
     * @param jsql
     * @return
     */
    default Jsql getCountSql(Jsql jsql) {
        String sqlStr = getCountSql(jsql.getString());
        // The parameters are reused as they are, since the wrapper adds no placeholders.
        return new Jsql(sqlStr, jsql.getParameterList().toArray());
    }

    /**
     * 生成执行分页查询的 sql
     *
     * @param sql
     * @param offset
     * @param pageSize
     * @return
     */
    default String getPageSql(String sql, Integer offset, Integer pageSize) {
        // Offset and page size are written into the text as literals, not placeholders; for
        // example "select * from t" with offset 20 and page size 10 becomes "select * from t limit
        // 20, 10 ". A null Integer is formatted by %d as the word null.
        return String.format("%s limit %d, %d ", sql, offset, pageSize);
    }


    /**
     * 生成执行分页查询的 sql
     *
     * @param sql
     * @param pageInfo
     * @return
     */
    default String getPageSql(String sql, PageInfo pageInfo) {
        Integer offset = pageInfo.getOffset();
        Integer pageSize = pageInfo.getPageSize();
        // Both PageInfo overloads funnel into the three-argument form, so overriding that one
        // method changes paging for strings and for Jsql alike.
        return getPageSql(sql, offset, pageSize);
    }


    /**
     * 生成执行分页查询的 jsql
     *
     * @param jsql
     * @param pageInfo
     * @return
     */
    default Jsql getPageSql(Jsql jsql, PageInfo pageInfo) {
        // The page bounds are inlined as literals by getPageSql, so the original parameter list
        // still lines up with the placeholders one to one.
        String sqlStr = getPageSql(jsql.getString(), pageInfo);
        return new Jsql(sqlStr, jsql.getParameterList().toArray());
    }

    /**
     * 获取 count 查询的抽取器
     *
     * @return
     */
    default Extractor<Integer> getCountExtracotr() {
        // A new extractor is built on every call; nothing is cached or shared between count
        // queries.
        ResultSetToCountFun mapFun = new ResultSetToCountFun();
        return new OneRecordExtractor<>(mapFun);
    }

    /**
     * 获取 nvl 函数的 jsql
     *
     * @param nvlFunc
     * @return
     */
    default Jsql getNvlJsql(Nvl nvlFunc) {
        // Without an other value the two-argument form is emitted; IFNULL takes no third argument,
        // so with one the same fallback is carried one step further by COALESCE.
        if (nvlFunc.other == null) {
            // Each operand is rendered through toFieldSql(this), so nested fields and functions
            // are written in this same dialect.
            return Jsql.format("IFNULL(%s, %s)", nvlFunc.field.toFieldSql(this), nvlFunc.result.toFieldSql(this));
        } else {
            return Jsql.format("COALESCE(%s, %s, %s)", nvlFunc.field.toFieldSql(this), nvlFunc.result.toFieldSql(this), nvlFunc.other.toFieldSql(this));
        }
    }

    /**
     * 获取 java 与 jdbc type 的映射
     *
     * @return
     */
    Map<Class, JDBCType> getJDBCTypeMap();

    /**
     * 获取 java 类型对应的 jdbc type, 只需实现 getJDBCTypeMap 方法即可,子类可重载此方法
     *
     * @param clz
     * @return
     */
    default JDBCType getJDBCType(Class clz) {
        // The map is fetched on every lookup, so an implementation that builds a new map inside
        // getJDBCTypeMap pays that cost for each bound parameter.
        Map<Class, JDBCType> jdbcTypeMap = getJDBCTypeMap();
        JDBCType jdbcType = jdbcTypeMap.get(clz);
        // When there is no exact key, the first key that is a supertype of the class wins, in the
        // map's own iteration order; for example, with only java.util.Date mapped, a
        // java.sql.Timestamp value resolves to Date's type. If keys overlap, such as Number and
        // Integer, the match for an unlisted class depends on that order.
        if (jdbcType == null) {
            Set<Map.Entry<Class, JDBCType>> entries = jdbcTypeMap.entrySet();
            for (Map.Entry<Class, JDBCType> entry : entries) {
                Class keyClz = entry.getKey();

                if (keyClz.isAssignableFrom(clz)) {
                    return entry.getValue();
                }
            }
        }
        // null means no key matched, and prepare then falls back to setObject.
        return jdbcType;
    }


    /**
     * 设置 boolean 类型
     *
     * @param ps
     * @param i
     * @param value
     * @throws SQLException
     */
    default void setBoolean(PreparedStatement ps, int i, Object value) throws SQLException {
        // The typed setters are reached from prepare only with non-null values; a direct call with
        // null reaches the else branch, where value.getClass() throws NullPointerException.
        if (value instanceof Boolean) {
            ps.setBoolean(i, (Boolean) value);
        } else {
            throw new SummerException("类型不正确，期望类型: Boolean，传入类型: " + value.getClass().getName());
        }

    }


    /**
     * 设置 short 类型
     *
     * @param ps
     * @param i
     * @param value
     * @throws SQLException
     */
    default void setShort(PreparedStatement ps, int i, Object value) throws SQLException {
        // Wider numbers are narrowed with the standard conversions, which wrap or truncate without
        // checking range; for example, Integer 70000 becomes 70000 - 65536 = 4464, and Float 3.9f
        // becomes 3.
        if (value instanceof Short) {
            ps.setShort(i, (Short) value);
        } else if (value instanceof Byte) {
            ps.setShort(i, (Byte) value);
        } else if (value instanceof Integer) {
            Integer typeValue = (Integer) value;
            ps.setShort(i, typeValue.shortValue());
        } else if (value instanceof Long) {
            Long typeValue = (Long) value;
            ps.setShort(i, typeValue.shortValue());
        } else if (value instanceof Float) {
            Float typeValue = (Float) value;
            ps.setShort(i, typeValue.shortValue());
        } else if (value instanceof Double) {
            Double typeValue = (Double) value;
            ps.setShort(i, typeValue.shortValue());
        } else if (value instanceof BigDecimal) {
            BigDecimal typeValue = (BigDecimal) value;
            ps.setShort(i, typeValue.shortValue());
        } else if (value instanceof String) {
            String str = (String) value;
            // A String is parsed as a decimal short, so "12" binds 12, while "1.5" or "abc" throws
            // NumberFormatException.
            ps.setShort(i, new Short(str));
        } else {
            throw new SummerException("类型不正确，期望类型: Short，传入类型: " + value.getClass().getName());
        }
    }

    /**
     * 设置 Integer 类型
     *
     * @param ps
     * @param i
     * @param value
     * @throws SQLException
     */
    default void setInt(PreparedStatement ps, int i, Object value) throws SQLException {
        // Byte is not among the accepted types here and falls through to the exception. Long
        // 4294967297L keeps only its low 32 bits and binds 1, and Double 2.7 binds 2.
        if (value instanceof Short) {
            ps.setInt(i, ((Short) value).shortValue());
        } else if (value instanceof Integer) {
            ps.setInt(i, (Integer) value);
        } else if (value instanceof Long) {
            Long typeValue = (Long) value;
            ps.setInt(i, typeValue.intValue());
        } else if (value instanceof Float) {
            Float typeValue = (Float) value;
            ps.setInt(i, typeValue.intValue());
        } else if (value instanceof Double) {
            Double typeValue = (Double) value;
            ps.setInt(i, typeValue.intValue());
        } else if (value instanceof BigDecimal) {
            BigDecimal typeValue = (BigDecimal) value;
            ps.setInt(i, typeValue.intValue());
        } else if (value instanceof String) {
            String str = (String) value;
            ps.setInt(i, new Integer(str));
        } else {
            throw new SummerException("类型不正确，期望类型: Integer，传入类型: " + value.getClass().getName());
        }
    }

    /**
     * 设置 Long 类型
     *
     * @param ps
     * @param i
     * @param value
     * @throws SQLException
     */
    default void setLong(PreparedStatement ps, int i, Object value) throws SQLException {
        // Float, Double and BigDecimal lose their fraction, truncating toward zero, so -1.5 binds
        // -1.
        if (value instanceof Short) {
            Short typeValue = (Short) value;
            ps.setLong(i, typeValue.longValue());
        } else if (value instanceof Integer) {
            Integer typeValue = (Integer) value;
            ps.setLong(i, typeValue.longValue());
        } else if (value instanceof Long) {
            Long typeValue = (Long) value;
            ps.setLong(i, typeValue);
        } else if (value instanceof Float) {
            Float typeValue = (Float) value;
            ps.setLong(i, typeValue.longValue());
        } else if (value instanceof Double) {
            Double typeValue = (Double) value;
            ps.setLong(i, typeValue.longValue());
        } else if (value instanceof BigDecimal) {
            BigDecimal typeValue = (BigDecimal) value;
            ps.setLong(i, typeValue.longValue());
        } else if (value instanceof String) {
            String str = (String) value;
            ps.setLong(i, new Long(str));
        } else {
            throw new SummerException("类型不正确，期望类型: Long，传入类型: " + value.getClass().getName());
        }
    }

    /**
     * 设置 Float 类型
     *
     * @param ps
     * @param i
     * @param value
     * @throws SQLException
     */
    default void setFloat(PreparedStatement ps, int i, Object value) throws SQLException {
        // Double, Long and BigDecimal are rounded to float precision, which keeps about seven
        // significant digits, so Long 123456789 binds 1.23456792E8.
        if (value instanceof Short) {
            Short typeValue = (Short) value;
            ps.setFloat(i, typeValue.floatValue());
        } else if (value instanceof Integer) {
            Integer typeValue = (Integer) value;
            ps.setFloat(i, typeValue.floatValue());
        } else if (value instanceof Long) {
            Long typeValue = (Long) value;
            ps.setFloat(i, typeValue.floatValue());
        } else if (value instanceof Float) {
            Float typeValue = (Float) value;
            ps.setFloat(i, typeValue);
        } else if (value instanceof Double) {
            Double typeValue = (Double) value;
            ps.setFloat(i, typeValue.floatValue());
        } else if (value instanceof BigDecimal) {
            BigDecimal typeValue = (BigDecimal) value;
            ps.setFloat(i, typeValue.floatValue());
        } else if (value instanceof String) {
            String str = (String) value;
            ps.setFloat(i, new Float(str));
        } else {
            throw new SummerException("类型不正确，期望类型: Float，传入类型: " + value.getClass().getName());
        }
    }

    /**
     * 设置 Double 类型
     *
     * @param ps
     * @param i
     * @param value
     * @throws SQLException
     */
    default void setDouble(PreparedStatement ps, int i, Object value) throws SQLException {
        if (value instanceof Short) {
            Short typeValue = (Short) value;
            ps.setDouble(i, typeValue.doubleValue());
        } else if (value instanceof Integer) {
            Integer typeValue = (Integer) value;
            ps.setDouble(i, typeValue.doubleValue());
        } else if (value instanceof Long) {
            Long typeValue = (Long) value;
            ps.setDouble(i, typeValue.doubleValue());
        } else if (value instanceof Float) {
            Float typeValue = (Float) value;
            ps.setDouble(i, typeValue.doubleValue());
        } else if (value instanceof Double) {
            Double typeValue = (Double) value;
            ps.setDouble(i, typeValue);
        } else if (value instanceof BigDecimal) {
            BigDecimal typeValue = (BigDecimal) value;
            ps.setDouble(i, typeValue.doubleValue());
        } else if (value instanceof String) {
            String str = (String) value;
            ps.setDouble(i, new Double(str));
        } else {
            throw new SummerException("类型不正确，期望类型: Double，传入类型: " + value.getClass().getName());
        }
    }

    /**
     * 设置 BigDecimal 类型
     *
     * @param ps
     * @param i
     * @param value
     * @throws SQLException
     */
    default void setBigDecimal(PreparedStatement ps, int i, Object value) throws SQLException {
        if (value instanceof Short) {
            Short typeValue = (Short) value;
            // Short, Integer and Long convert exactly. Float and Double keep their exact binary
            // value, so Double 0.1 binds
            // 0.1000000000000000055511151231257827021181583404541015625. A String is parsed
            // exactly, so "0.1" binds 0.1.
            ps.setBigDecimal(i, new BigDecimal(typeValue.shortValue()));
        } else if (value instanceof Integer) {
            Integer typeValue = (Integer) value;
            ps.setBigDecimal(i, new BigDecimal(typeValue.intValue()));
        } else if (value instanceof Long) {
            Long typeValue = (Long) value;
            ps.setBigDecimal(i, new BigDecimal(typeValue.longValue()));
        } else if (value instanceof Float) {
            Float typeValue = (Float) value;
            ps.setBigDecimal(i, new BigDecimal(typeValue.floatValue()));
        } else if (value instanceof Double) {
            Double typeValue = (Double) value;
            ps.setBigDecimal(i, new BigDecimal(typeValue.doubleValue()));
        } else if (value instanceof BigDecimal) {
            BigDecimal typeValue = (BigDecimal) value;
            ps.setBigDecimal(i, typeValue);
        } else if (value instanceof String) {
            String str = (String) value;
            ps.setBigDecimal(i, new BigDecimal(str));
        } else {
            throw new SummerException("类型不正确，期望类型: BigDecimal，传入类型: " + value.getClass().getName());
        }
    }

    /**
     * 设置 java.sql.Date 类型
     *
     * @param ps
     * @param i
     * @param value
     * @throws SQLException
     */
    default void setDate(PreparedStatement ps, int i, Object value) throws SQLException {
        // java.sql.Date is checked before java.util.Date because it is a subclass; the Date branch
        // would otherwise rewrap it through its epoch milliseconds.
        if (value instanceof java.sql.Date) {
            java.sql.Date sqlDate = (java.sql.Date) value;
            ps.setDate(i, sqlDate);
        } else if (value instanceof Date) {
            Date date = (Date) value;
            ps.setDate(i, new java.sql.Date(date.getTime()));
        } else if (value instanceof LocalDate) {
            // LocalDate keeps its calendar fields through valueOf, with no time-zone conversion.
            ps.setDate(i, java.sql.Date.valueOf((LocalDate) value));
        } else if (value instanceof LocalDateTime) {
            LocalDateTime localDateTime = (LocalDateTime) value;
            // LocalDateTime is read as wall-clock time in the JVM's default zone, so the same
            // value can give a different instant, and possibly a different date, under another
            // zone setting.
            Instant instant = localDateTime.atZone(ZoneId.systemDefault()).toInstant();
            Date date = Date.from(instant);
            ps.setDate(i, new java.sql.Date(date.getTime()));
        } else if (value instanceof java.sql.Time) {
            java.sql.Time tt = (java.sql.Time) value;
            ps.setDate(i, new java.sql.Date(tt.getTime()));
        } else if (value instanceof java.sql.Timestamp) {
            java.sql.Timestamp tt = (java.sql.Timestamp) value;
            ps.setDate(i, new java.sql.Date(tt.getTime()));
        } else {
            throw new SummerException("类型不正确，期望类型: java.sql.Date，传入类型: " + value.getClass().getName());
        }
    }


    /**
     * 设置  java.sql.Time 类型
     *
     * @param ps
     * @param i
     * @param value
     * @throws SQLException
     */
    default void setTime(PreparedStatement ps, int i, Object value) throws SQLException {
        // Epoch-millisecond sources keep their full instant inside the Time object; which parts
        // the driver sends depends on the driver. LocalDate is not accepted here.
        if (value instanceof java.sql.Date) {
            java.sql.Date sqlDate = (java.sql.Date) value;
            ps.setTime(i, new java.sql.Time(sqlDate.getTime()));
        } else if (value instanceof Date) {
            Date date = (Date) value;
            ps.setTime(i, new java.sql.Time(date.getTime()));
        } else if (value instanceof LocalDateTime) {
            LocalDateTime localDateTime = (LocalDateTime) value;
            Instant instant = localDateTime.atZone(ZoneId.systemDefault()).toInstant();
            Date date = Date.from(instant);
            ps.setTime(i, new java.sql.Time(date.getTime()));
        } else if (value instanceof java.sql.Time) {
            java.sql.Time tt = (java.sql.Time) value;
            ps.setTime(i, tt);
        } else if (value instanceof LocalTime) {
            // Time.valueOf(LocalTime) keeps hours, minutes and seconds only, so 10:15:30.5 binds
            // 10:15:30.
            ps.setTime(i, java.sql.Time.valueOf((LocalTime) value));
        } else if (value instanceof java.sql.Timestamp) {
            java.sql.Timestamp tt = (java.sql.Timestamp) value;
            ps.setTime(i, new java.sql.Time(tt.getTime()));
        } else {
            throw new SummerException("类型不正确，期望类型: java.sql.Time，传入类型: " + value.getClass().getName());
        }
    }

    /**
     * 设置 java.sql.Timestamp 类型
     *
     * @param ps
     * @param i
     * @param value
     * @throws SQLException
     */
    default void setTimestamp(PreparedStatement ps, int i, Object value) throws SQLException {
        // LocalDate and LocalTime are not accepted here. Date-based sources carry millisecond
        // precision only.
        if (value instanceof java.sql.Date) {
            java.sql.Date sqlDate = (java.sql.Date) value;
            ps.setTimestamp(i, new java.sql.Timestamp(sqlDate.getTime()));
        } else if (value instanceof Date) {
            Date date = (Date) value;
            ps.setTimestamp(i, new Timestamp(date.getTime()));
        } else if (value instanceof LocalDateTime) {
            LocalDateTime localDateTime = (LocalDateTime) value;
            // Date.from keeps whole milliseconds, so a LocalDateTime of 12:00:00.123456789 binds
            // 12:00:00.123 in the default zone.
            Instant instant = localDateTime.atZone(ZoneId.systemDefault()).toInstant();
            Date date = Date.from(instant);
            ps.setTimestamp(i, new java.sql.Timestamp(date.getTime()));
        } else if (value instanceof java.sql.Time) {
            java.sql.Time t = (java.sql.Time) value;
            ps.setTimestamp(i, new Timestamp(t.getTime()));
        } else if (value instanceof java.sql.Timestamp) {
            java.sql.Timestamp tt = (java.sql.Timestamp) value;
            ps.setTimestamp(i, tt);
        } else {
            throw new SummerException("类型不正确，期望类型: java.sql.Time，传入类型: " + value.getClass().getName());
        }
    }


    /**
     * 设置 String 类型
     *
     * @param ps
     * @param i
     * @param value
     * @throws SQLException
     */
    default void setString(PreparedStatement ps, int i, Object value) throws SQLException {
        // Any CharSequence, such as a StringBuilder, is accepted and bound as its toString() text.
        if (value instanceof CharSequence) {
            ps.setString(i, value.toString());
        } else {
            throw new SummerException("类型不正确，期望类型: String，传入类型: " + value.getClass().getName());
        }
    }

    /**
     * 设置 CLOB 类型
     *
     * @param ps
     * @param i
     * @param value
     * @throws SQLException
     */
    default void setClob(PreparedStatement ps, int i, Object value) throws SQLException {

        //TODO 检查  clob 类型是否正确
        Clob clob = ps.getConnection().createClob();

        // The Clob is created from the statement's own connection, and its content is written at
        // position 1 because JDBC LOB positions are 1-based.
        if (value instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) value;
            String string = charSequence.toString();
            clob.setString(1, string);
        } else if (value instanceof ClobParameter) {
            ClobParameter clobValue = (ClobParameter) value;
            StringWriter stringWriter = new StringWriter();
            // The whole ClobParameter content is buffered in memory as one String before it is
            // copied into the Clob.
            clobValue.write(stringWriter);
            clob.setString(1, stringWriter.getBuffer().toString());

        } else {
            throw new SummerException("不支持的参数类型: " + value.getClass().getName());
        }
        ps.setClob(i, clob);
    }


    /**
     * 设置 BLOB 类型
     *
     * @param ps
     * @param i
     * @param value
     * @throws SQLException
     */
    default void setBlob(PreparedStatement ps, int i, Object value) throws SQLException {
        // Only CharSequence and BlobParameter values are accepted, even when prepare routes a
        // VARBINARY or BINARY type here.
        Blob blob = ps.getConnection().createBlob();

        // Try-with-resources closes the stream before setBlob, so every written byte is in the
        // Blob by the time it is bound.
        try (OutputStream outputStream = blob.setBinaryStream(1)) {

            if (value instanceof CharSequence) {
                CharSequence charSequence = (CharSequence) value;
                String string = charSequence.toString();
                // getBytes() uses the platform default charset, so the stored bytes for non-ASCII
                // text depend on the JVM's setting.
                outputStream.write(string.getBytes());
            } else if (value instanceof BlobParameter) {
                BlobParameter blobValue = (BlobParameter) value;
                blobValue.write(outputStream);
            } else {
                throw new SummerException("不支持的参数类型: " + value.getClass().getName());
            }
        } catch (IOException e) {
            // IOException from writing the stream is rethrown unchecked, so callers see it without
            // a throws clause.
            throw new RuntimeException(e);
        }

        ps.setBlob(i, blob);
    }


    /**
     * Index i is the 1-based JDBC parameter position and is passed unchanged to the setter that is
     * chosen.
     */
    default void prepare(PreparedStatement ps, int i, ParameterStruct parameterStruct) throws SQLException {

        Object value = parameterStruct.value;
        JDBCType jdbcType = parameterStruct.type;

        // A declared type is required only for null, because setNull needs a type number while a
        // non-null value's type is derived from its class.
        if (value == null) {
            if (jdbcType == null) {
                throw new SummerException("参数值为 null 时，必须指定参数类型");
            } else {
                ps.setNull(i, jdbcType.getVendorTypeNumber());
                return;
            }
        }

        // For a non-null value the declared type is replaced by the class lookup, so
        // parameterStruct.type has no effect here. getParameterJDBCType instead gives the declared
        // type precedence.
        jdbcType = getJDBCType(value.getClass());


        if (jdbcType == null) {

            // Classes without a mapping are left to the driver's own setObject conversion.
            ps.setObject(i, value);

        } else {
            // getVendorTypeNumber on JDBCType returns the matching java.sql.Types constant, which
            // is why the cases are written as Types values.
            int type = jdbcType.getVendorTypeNumber();
            switch (type) {
                case Types.INTEGER:
                    setInt(ps, i, value);
                    break;
                case Types.VARCHAR:
                case Types.CHAR:
                case Types.NCHAR:
                case Types.NVARCHAR:
                    setString(ps, i, value);
                    break;
                case Types.DECIMAL:
                case Types.NUMERIC:
                    setBigDecimal(ps, i, value);
                    break;
                case Types.DATE:
                    setDate(ps, i, value);
                    break;
                case Types.DOUBLE:
                    setDouble(ps, i, value);
                    break;
                case Types.BLOB:
                case Types.VARBINARY:
                case Types.LONGVARBINARY:
                case Types.BINARY:
                    setBlob(ps, i, value);
                    break;
                case Types.BOOLEAN:
                case Types.BIT:
                    setBoolean(ps, i, value);
                    break;
                case Types.SMALLINT:
                // TINYINT shares the short setter, so a value that does not fit a short is wrapped
                // as described in setShort.
                case Types.TINYINT:
                    setShort(ps, i, value);
                    break;
                case Types.FLOAT:
                    setFloat(ps, i, value);
                    break;
                case Types.BIGINT:
                    setLong(ps, i, value);
                    break;
                case Types.TIMESTAMP:
                // The zoned timestamp and time types use the same setters as their plain forms, so
                // no zone offset is passed beyond the default-zone conversion in those setters.
                case Types.TIMESTAMP_WITH_TIMEZONE:
                    setTimestamp(ps, i, value);
                    break;
                case Types.TIME:
                case Types.TIME_WITH_TIMEZONE:
                    setTime(ps, i, value);
                    break;
                case Types.CLOB:
                case Types.NCLOB:
                // The long character types go through setClob rather than setString, so each such
                // value is sent as a Clob created on the connection.
                case Types.LONGVARCHAR:
                case Types.LONGNVARCHAR:
                    setClob(ps, i, value);
                    break;
                default:
                    // Any other type number only has its name printed to standard error; no setter
                    // is called for that position.
                    System.err.println("未匹配的字段类型 ： " + jdbcType.getName());
                    break;
            }

        }

    }

    /**
     * An interface field is implicitly public, static and final, so this one logger is shared by
     * every implementation.
     */
    Logger logger = LoggerFactory.getLogger(Dialect.class);

    /**
     * The declared type takes precedence here; the class lookup runs only when none is given. A
     * null value with no declared type yields null.
     */
    default JDBCType getParameterJDBCType(ParameterStruct parameterStruct) {

        JDBCType jdbcType = parameterStruct.type;
        if (jdbcType != null) {
            return jdbcType;
        }

        Object value = parameterStruct.value;

        if (value == null) {
            return jdbcType;
        }

        // As in prepare, the exact class key is tried first and then the first assignable key, and
        // null results when none matches.
        jdbcType = getJDBCType(value.getClass());

        return jdbcType;
    }


    /**
     * 根据不同的数据库类型，读取不同的值
     *
     * @param rs
     * @param jdbcTypeNum
     * @throws SQLException
     */
    default void readValue(ResultSet rs, int jdbcTypeNum) throws SQLException {

        //TODO 实现不同类型读取

    }
}
