/*
 * Callback that reads the value at one column position of a ResultSet and stores it into a
 * reflected field of an object.
 */
package cn.org.talrarel.rs;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;

@FunctionalInterface
public interface ResultSetFetchFun {
    /**
     * 从ResultSet取值填充对象成员
     */
    public void fetchValue(ResultSet resultSet, Integer position, Object obj,Field field) throws SQLException;
}
