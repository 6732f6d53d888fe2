package cn.org.talrarel.meta.column;

import cn.org.talrarel.meta.Column;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * java中的int
 */
public class IntegerColumn extends Column<Integer> {

    /**
     * 列名
     *
     * @param colName
     */
    public IntegerColumn(String colName) {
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
    public static Integer getValue(ResultSet resultSet, Integer index) throws SQLException {
        // getInt returns 0 for SQL NULL, so the boxed value is never null and NULL reads as 0.
        return resultSet.getInt(index);
    }
}
