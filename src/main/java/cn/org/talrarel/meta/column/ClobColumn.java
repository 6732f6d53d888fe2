/*
 * Reads a CLOB column into a String. fetchValue stores the result of the static getValue in the
 * inherited value field, and SQL NULL gives null.
 */
package cn.org.talrarel.meta.column;

import cn.org.talrarel.meta.Column;

import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * clob类型
 */
public class ClobColumn extends Column<String> {

    /**
     * 列名
     *
     * @param colName
     */
    public ClobColumn(String colName) {
        super(colName);
    }

    /**
     * 提取字段值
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
    public static String getValue(ResultSet resultSet, Integer index) throws SQLException {
        Clob clob = resultSet.getClob(index);
        if (clob == null) {
            return null;
        }
        // Clob.length() is a long count of characters. toIntExact throws ArithmeticException above
        // Integer.MAX_VALUE rather than silently cutting the length.
        Integer len = Math.toIntExact(clob.length());
        // Clob positions start at 1, so this returns the full text.
        return clob.getSubString(1L, len);
    }
}
