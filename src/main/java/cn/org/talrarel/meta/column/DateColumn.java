/*
 * Maps a date column to LocalDate and accepts the different object types a driver may return from
 * getObject. fetchValue stores the result of the static getValue in the inherited value field, and
 * generateWithCurrent fills that field with today's date instead. getValue accepts LocalDate,
 * LocalDateTime (keeping only its date part) and java.sql.Date. SQL NULL gives null, and any other
 * type is logged and also gives null.
 */
package cn.org.talrarel.meta.column;

import cn.org.talrarel.logging.Logger;
import cn.org.talrarel.logging.LoggerFactory;
import cn.org.talrarel.meta.Column;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

/**
 * java中java.sql.Date/java.time.LocalDate
 */
public class DateColumn extends Column< LocalDate> {

    private static Logger logger = LoggerFactory.getLogger(DateColumn.class);

    /**
     * 列名
     *
     * @param colName
     */
    public DateColumn(String colName) {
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
        // LocalDate.now() reads the system clock in the JVM's default time zone.
        this.value = LocalDate.now();
    }

    /**
     * 从resultSet中获取字段值
     *
     * @param resultSet
     * @param index
     * @return
     * @throws SQLException
     */
    public static LocalDate getValue(ResultSet resultSet, Integer index) throws SQLException {
        Object object = resultSet.getObject(index);
        LocalDate value = null;
        if(object != null) {
            if (object instanceof LocalDate) {
                value = (LocalDate) object;
            } else if (object instanceof LocalDateTime) {
                logger.warn("时间类型不匹配: " +
                                "db:%s  -> java:%s",
                        object.getClass().getName(),
                        LocalTime.class.getName()
                );
                // The datetime is accepted after the warning, and its time of day is dropped. Any
                // two values on the same day therefore map to the same LocalDate.
                LocalDateTime localDateTime = (LocalDateTime) object;
                value = localDateTime.toLocalDate();
            } else if (object instanceof Date) {
                Date date = (Date) object;
                value = date.toLocalDate();
            } else {
                // Unknown types are only logged. value stays null, so the caller cannot tell them
                // apart from SQL NULL.
                logger.warn("时间类型不匹配: " +
                                "db:%s  -> java:%s",
                        object.getClass().getName(),
                        LocalTime.class.getName()
                );
            }
        }
        return value;
    }
}
