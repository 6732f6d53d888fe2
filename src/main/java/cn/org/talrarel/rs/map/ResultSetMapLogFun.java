/*
 * Decorator around another row mapper that, when SQL logging is on, writes the column names once
 * and then each row's values before handing the row to the wrapped mapper for its result. Metadata
 * captured on the first logged row is reused for every later row.
 */
package cn.org.talrarel.rs.map;

import cn.org.talrarel.logging.Logger;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class ResultSetMapLogFun<T> extends AbstractResultSetMapFun<T> {

    AbstractResultSetMapFun<T> target;

    public ResultSetMapLogFun(AbstractResultSetMapFun<T> target) {
        this.target = target;
    }


    @Override
    public T map(ResultSet resultSet) throws SQLException {
        logSql(resultSet);
        return target.map(resultSet);
    }

    private ResultSetMetaData metaData = null;

    private void logSql(ResultSet resultSet) throws SQLException {
        if (Logger.isLogSql()) {
            // The header is printed only on the first logged row; a wrapper reused on another
            // ResultSet prints no new header and reads that ResultSet through the old metadata's
            // column count.
            if(metaData==null) {
                metaData = resultSet.getMetaData();
                int columnCount = metaData.getColumnCount();
                Logger.log("<== ");
                for (int i = 1; i <= columnCount; i++) {
                    Logger.log("%s \t", metaData.getColumnName(i));
                }
                Logger.log("\r\n");
            }
            int columnCount = metaData.getColumnCount();
            Logger.log("<== ");
            for (int i = 1; i <= columnCount; i++) {
                // Each value is read here with getObject before target.map reads the same row.
                Logger.log("%s \t", resultSet.getObject(i));
            }
            Logger.log("\r\n");
        }
    }


}
