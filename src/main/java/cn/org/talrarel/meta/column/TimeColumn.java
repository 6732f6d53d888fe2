/*
 * Maps a time column to LocalTime through getObject, so it works whether the driver returns a
 * java.time LocalTime or a java.sql.Time. The static getValue does the conversion, and fetchValue
 * stores its result in the inherited value field. SQL NULL gives null.
 */
package cn.org.talrarel.meta.column;

import cn.org.talrarel.logging.Logger;
import cn.org.talrarel.logging.LoggerFactory;
import cn.org.talrarel.meta.Column;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.time.LocalTime;

/**
 * java中java.sql.Time/java.time.LocalTime
 */
public class TimeColumn extends Column<LocalTime> {

    private static Logger logger = LoggerFactory.getLogger(TimeColumn.class);

    /**
     * 列名
     *
     * @param colName
     */
    public TimeColumn(String colName) {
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
     * 从resultSet中获取字段值
     *
     * @param resultSet
     * @param index
     * @return
     * @throws SQLException
     */
    public static LocalTime getValue(ResultSet resultSet, Integer index) throws SQLException {
        LocalTime value = null;
        Object object = resultSet.getObject(index);
        if(object != null) {
            if (object instanceof LocalTime) {
                value = (LocalTime) object;
            } else if (object instanceof Time) {
                Time time = (Time) object;
                // Time.toLocalTime keeps only hours, minutes and seconds, so fractional seconds
                // are not carried over.
                value = time.toLocalTime();
            } else {
                // Other types are logged and value stays null, which looks the same as SQL NULL to
                // the caller.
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
