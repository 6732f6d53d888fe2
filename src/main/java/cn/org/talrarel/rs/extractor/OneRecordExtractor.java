/*
 * Maps a ResultSet that must hold exactly one row into a single T, running the wrapped mapper
 * through setDialect, mapBegin, map and mapEnd as the many-row extractor does. No rows raises
 * SummerException for data not found; more than one row raises SummerException for a non-unique
 * result.
 */
package cn.org.talrarel.rs.extractor;

import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.exception.SummerException;
import cn.org.talrarel.meta.Table;
import cn.org.talrarel.rs.Extractor;
import cn.org.talrarel.rs.map.AbstractResultSetMapFun;
import cn.org.talrarel.rs.map.ResultSetMapLogFun;
import cn.org.talrarel.rs.map.ResultSetToDtoFun;
import cn.org.talrarel.rs.map.ResultSetToMapFun;
import cn.org.talrarel.rs.map.ResultSetToTableFun;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

public class OneRecordExtractor<T> implements Extractor<T> {
    private AbstractResultSetMapFun<T> mapFun;

    public OneRecordExtractor(AbstractResultSetMapFun<T> mapFun) {
        // 支持sql输出
        this.mapFun = new ResultSetMapLogFun<>(mapFun);
    }

    @Override
    public T extract(ResultSet rs, Dialect dialect) {
        mapFun.setDialect(dialect);
        try {
            T t = null;
            int c = 0;
            mapFun.mapBegin(rs);
            while (rs.next()) {
                // Stops on reading a second row, so c is at most 2 and that row is never mapped;
                // e.g. three rows give c = 2 and the non-unique error.
                if (++c > 1) {
                    break;
                }
                t = mapFun.map(rs);
            }
            // mapEnd runs before the count is checked, so it is called even when the result is
            // then rejected.
            mapFun.mapEnd(rs);
            if (c == 1) {
                return t;
            } else if (c > 1) {
                throw new SummerException("结果集不唯一");
            } else {
                throw new SummerException("数据未找到");
            }
        } catch (SQLException e) {
            // Only SQLException reaches this handler; it is printed, then wrapped in
            // SummerException.
            e.printStackTrace();
            throw new SummerException(e);
        }
    }

    /**
     * 创建 {@code Map<String,Object>} 提取器
     * @return
     */
    public static OneRecordExtractor<Map<String, Object>> createMapExtractor() {
        ResultSetToMapFun mapFun = new ResultSetToMapFun();
        return new OneRecordExtractor(mapFun);
    }

    public static <T> OneRecordExtractor<T> createObjectExtractor(Class<T> clz) {
        // Unlike ManyRecordExtractor.createObjectExtractor, Table subclasses are not rerouted:
        // they are mapped by field name through the DTO mapper, while createTableExtractor maps
        // them by Column names.
        ResultSetToDtoFun<T> mapFun = new ResultSetToDtoFun<>(clz);
        return new OneRecordExtractor<T>(mapFun);
    }

    public static <T extends Table> OneRecordExtractor<T> createTableExtractor(Class<T> clz) {
        ResultSetToTableFun<T> mapFun = new ResultSetToTableFun<T>(clz);
        return new OneRecordExtractor<T>(mapFun);
    }
}
