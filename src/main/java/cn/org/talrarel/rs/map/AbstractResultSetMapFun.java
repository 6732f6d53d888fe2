/*
 * Base for row mappers that turn the current ResultSet row into a T: subclasses implement map,
 * while this class gives empty mapBegin and mapEnd hooks, holds the query's Dialect, and offers
 * two helpers. getColumnIndex resolves a column name to a position through NocaseMetaData,
 * building it once from the first ResultSet it sees. helpFetch converts a column value to the Java
 * type of a reflected field and sets it, reading columns through the static getValue methods of
 * the column classes.
 */
package cn.org.talrarel.rs.map;

import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.logging.Logger;
import cn.org.talrarel.logging.LoggerFactory;
import cn.org.talrarel.meta.column.BlobColumn;
import cn.org.talrarel.meta.column.ClobColumn;
import cn.org.talrarel.meta.column.DateColumn;
import cn.org.talrarel.meta.column.DateTimeColumn;
import cn.org.talrarel.meta.column.DecimalColumn;
import cn.org.talrarel.meta.column.DoubleColumn;
import cn.org.talrarel.meta.column.FloatColumn;
import cn.org.talrarel.meta.column.IntegerColumn;
import cn.org.talrarel.meta.column.StringColumn;
import cn.org.talrarel.meta.column.TimeColumn;
import cn.org.talrarel.meta.column.TimestampColumn;
import cn.org.talrarel.rs.MapFun;
import cn.org.talrarel.type.NocaseMetaData;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialClob;

public abstract class AbstractResultSetMapFun<T>  implements MapFun<ResultSet,T> {
    static Logger logger = LoggerFactory.getLogger(AbstractResultSetMapFun.class);
    // 当前查询使用的方言
    protected Dialect dialect;
    /**
     * Built from the first ResultSet passed to getColumnIndex and kept for the life of this
     * mapper, so every later lookup uses that first metadata.
     */
    private NocaseMetaData nocaseMetaData;

    public void setDialect(Dialect dialect) {
        this.dialect = dialect;
    }


    /**
     * 获取 字段Index
     * @param resultSet
     * @param colName
     * @return
     * @throws SQLException
     */
    protected Integer getColumnIndex(ResultSet resultSet,String colName) throws SQLException {
        // Built lazily on the first call, so each later row reuses the same lookup instead of
        // reading metadata again.
        if(nocaseMetaData ==null){
            nocaseMetaData =new NocaseMetaData(resultSet.getMetaData());
        }
        // ResultSetToDtoFun treats a null result as a missing column and skips the field.
        return nocaseMetaData.findColumn(colName);
    }

    /**
     * Empty hooks; subclasses override them for work before the first row or after the last.
     */
    @Override
    public void mapBegin(ResultSet resultSet) throws SQLException {

    }

    @Override
    public void mapEnd(ResultSet resultSet) throws SQLException {

    }

    /**
     * Fills field from the column at index according to the field's declared type. A type matching
     * none of the checks leaves the field unchanged; for example, a primitive int field fails the
     * Integer check. SQL Date, Time, Clob and Blob fields get values of their own types.
     */
    public void helpFetch(ResultSet resultSet, Integer index, Object obj, Field field) throws SQLException, IllegalAccessException {
        Class<?> fieldType = field.getType();
        // Lets field.set write private fields.
        field.setAccessible(true);
        // The checks are separate ifs, not else-if; each asks whether the field's type is the
        // tested class or a subtype of it.
        if( Date.class.isAssignableFrom(fieldType) || LocalDate.class.isAssignableFrom(fieldType)) {
            LocalDate value = DateColumn.getValue(resultSet,index);
            // The column is read as LocalDate; a java.sql.Date field gets Date.valueOf of it, a
            // LocalDate field gets it directly, and null stays null.
            field.set(obj,value != null && Date.class.isAssignableFrom(fieldType) ? Date.valueOf(value) : value);
        }
        if( LocalDateTime.class.isAssignableFrom(fieldType)) {
            LocalDateTime value = DateTimeColumn.getValue(resultSet,index);
            field.set(obj,value);
        }
        if( LocalTime.class.isAssignableFrom(fieldType)|| Time.class.isAssignableFrom(fieldType)) {
            LocalTime value = TimeColumn.getValue(resultSet,index);
            // Same pattern as the date case: a java.sql.Time field gets Time.valueOf of the
            // LocalTime, a LocalTime field gets it unchanged.
            field.set(obj,value != null && Time.class.isAssignableFrom(fieldType) ? Time.valueOf(value) : value);
        }
        if( Timestamp.class.isAssignableFrom(fieldType)) {
            Timestamp value = TimestampColumn.getValue(resultSet,index);
            field.set(obj,value);
        }
        // Only boxed Integer, Float and Double fields match these checks; a Long, Short, Boolean
        // or any primitive field matches none and is left as is.
        if( Integer.class.isAssignableFrom(fieldType)) {
            Integer value = IntegerColumn.getValue(resultSet,index);
            field.set(obj,value);
        }
        if( Float.class.isAssignableFrom(fieldType)) {
            Float value = FloatColumn.getValue(resultSet,index);
            field.set(obj,value);
        }
        if( Double.class.isAssignableFrom(fieldType)) {
            Double value = DoubleColumn.getValue(resultSet,index);
            field.set(obj,value);
        }
        if( BigDecimal.class.isAssignableFrom(fieldType)) {
            BigDecimal value = DecimalColumn.getValue(resultSet,index);
            field.set(obj,value);
        }
        if( String.class.isAssignableFrom(fieldType)) {
            String value = StringColumn.getValue(resultSet,index);
            field.set(obj,value);
        }
        if( Clob.class.isAssignableFrom(fieldType)) {
            String value = ClobColumn.getValue(resultSet,index);
            // The CLOB text is copied into a SerialClob that no longer depends on the ResultSet;
            // its constructor can throw SerialException, a SQLException this method declares.
            field.set(obj,value == null ? null : new SerialClob(value.toCharArray()));
        }
        if( Blob.class.isAssignableFrom(fieldType)) {
            byte[] value = BlobColumn.getValue(resultSet,index);
            // The bytes are wrapped in a SerialBlob, so the field stays readable after the
            // ResultSet closes.
            field.set(obj,value == null ? null : new SerialBlob(value));
        }
    }
}
