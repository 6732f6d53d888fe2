/*
 * Reads the current row's first column as an int, so a single-value query such as a count maps to
 * an Integer.
 */
package cn.org.talrarel.dialect.defalutimpl;

import cn.org.talrarel.rs.map.AbstractResultSetMapFun;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ResultSetToCountFun extends AbstractResultSetMapFun<Integer> {

    @Override
    public Integer map(ResultSet resultSet) throws SQLException {
        return resultSet.getInt(1);
    }
}
