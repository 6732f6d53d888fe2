package cn.org.talrarel.meta.column;

import cn.org.talrarel.meta.Column;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * timestamp类型
 */
public class TimestampColumn extends Column<Timestamp> {

    /**
     * 列名
     *
     * @param colName
     */
    public TimestampColumn(String colName) {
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
    public static Timestamp getValue(ResultSet resultSet, Integer index) throws SQLException {
        // SQL NULL comes back as null.
        return resultSet.getTimestamp(index);
    }
}
