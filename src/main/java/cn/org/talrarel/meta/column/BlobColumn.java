/*
 * Reads a BLOB column into a byte array. fetchValue stores the result of the static getValue in
 * the inherited value field, and getValue can also be called on its own against a result set.
 */
package cn.org.talrarel.meta.column;

import cn.org.talrarel.meta.Column;

import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Blob类型字段
 */
public class BlobColumn extends Column<byte[]> {

    /**
     * 列名
     *
     * @param colName
     */
    public BlobColumn(String colName) {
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
     * @param resultSet
     * @param index
     * @return
     * @throws SQLException
     */
    public static byte[] getValue(ResultSet resultSet, Integer index) throws SQLException {
        Blob blob = resultSet.getBlob(index);
        if (blob == null) {
            return null;
        }
        // Blob.length() is a long. toIntExact throws ArithmeticException for a blob longer than
        // Integer.MAX_VALUE bytes instead of truncating the length.
        Integer len = Math.toIntExact(blob.length());
        // Blob positions start at 1, so this copies the whole blob.
        return blob.getBytes(1L, len);
    }
}
