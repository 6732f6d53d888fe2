/*
 * Maps a datetime column to LocalDateTime. fetchValue stores the result of the static getValue in
 * the inherited value field, and generateWithCurrent sets that field to the current date and time
 * instead. getValue reads through getObject, so it handles both the java.time form and the legacy
 * Timestamp form that a driver may return.
 */
package cn.org.talrarel.meta.column;

import cn.org.talrarel.logging.Logger;
import cn.org.talrarel.logging.LoggerFactory;
import cn.org.talrarel.meta.Column;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Date;

/**
 * java中java.time.LocalDateTime
 */
public class DateTimeColumn extends Column<LocalDateTime> {

    private static Logger logger = LoggerFactory.getLogger(DateTimeColumn.class);

    /**
     * 列名
     *
     * @param colName
     */
    public DateTimeColumn(String colName) {
        super(colName);
    }

    /**
     * 从resultSet中获取字段值
     *
     * @param resultSet
     * @param index
     */
    @Override
    public void fetchValue(ResultSet resultSet, Integer index) throws SQLException {
        this.value = getValue(resultSet, index);
    }

    /**
     * 使用当前时间生成以代表值
     */
    @Override
    public void generateWithCurrent() {
        // LocalDateTime.now() reads the system clock in the default time zone, with whatever
        // sub-second precision the JVM provides.
        this.value = LocalDateTime.now();
    }


    /**
     * 从resultSet中获取字段值
     *
     * @param resultSet
     * @param index
     * @return
     * @throws SQLException
     */
    public static LocalDateTime getValue(ResultSet resultSet, Integer index) throws SQLException {
        // A LocalDateTime or java.sql.Timestamp from the driver is accepted; SQL NULL or any other
        // type gives null.
        LocalDateTime value = null;
        Object object = resultSet.getObject(index);
        if(object != null) {
            if (object instanceof LocalDateTime) {
                value = (LocalDateTime) object;
            } else if (object instanceof Timestamp) {
                // Timestamp.toLocalDateTime keeps the nanosecond field, so fractional seconds
                // survive the conversion.
                value = ((Timestamp) object).toLocalDateTime();
            } else {
                // The mismatch is only written to the log; the caller still receives null.
                logger.warn("时间类型不匹配: " +
                                "db:%s  -> java:%s",
                        object.getClass().getName(),
                        Date.class.getName()
                );
            }
        }
        return value;
    }
}
