/*
 * Converts the current row into a HashMap from each column label to its getObject value, logging
 * the values as it goes; SQLException is rethrown as RuntimeException.
 */
package cn.org.talrarel.rs.map;

import cn.org.talrarel.logging.Logger;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 结果集处理
 */
public class ResultSetToMapFun extends AbstractResultSetMapFun<Map<String, Object>> {

    @Override
    public Map<String, Object> map(ResultSet resultSet) {
        Map<String, Object> rowMap = new HashMap<>();
        try {
            ResultSetMetaData metaData = resultSet.getMetaData();
            Logger.log("\r\n<== ");
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                // 列标签（别名）
                String label = metaData.getColumnLabel(i);
                Object val = resultSet.getObject(i);
                rowMap.put(label, val);
                Logger.log("%s\t",val);
            }
            return rowMap;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

}
