/*
 * Turns every row of a ResultSet into a list of T: the given row mapper is wrapped in
 * ResultSetMapLogFun, given the dialect, then called with mapBegin, map once per row in cursor
 * order, and mapEnd. Factory methods pick a mapper for string-keyed maps, for Table subclasses, or
 * for plain classes.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 抽取多条记录
 *
 * @param <T>
 */
public class ManyRecordExtractor<T> implements Extractor<List<T>> {
    /**
     * Always the logging wrapper built in the constructor, never the mapper passed in directly.
     */
    private AbstractResultSetMapFun<T> mapFun;

    public ManyRecordExtractor(AbstractResultSetMapFun<T> mapFun) {
        // 支持sql输出
        this.mapFun = new ResultSetMapLogFun<T>(mapFun);
    }

    @Override
    public List<T> extract(ResultSet rs, Dialect dialect) {
        mapFun.setDialect(dialect);
        try {
            List<T> mapList = new ArrayList<>();
            mapFun.mapBegin(rs);
            // An empty result set gives an empty list, not null; if mapBegin, next or a map call
            // throws, mapEnd is not called.
            while (rs.next()) {
                T map = mapFun.map(rs);
                mapList.add(map);
            }
            mapFun.mapEnd(rs);
            return mapList;
        } catch (SQLException e) {
            e.printStackTrace();
            throw new SummerException(e);
        }
    }

    /**
     * 创建 {@code Map<String,Object>} 提取器
     * @return
     */
    public static ManyRecordExtractor<Map<String, Object>> createMapExtractor() {
        ResultSetToMapFun mapFun = new ResultSetToMapFun();
        return new ManyRecordExtractor(mapFun);
    }

    public static <T> ManyRecordExtractor<T> createObjectExtractor(Class<T> clz) {
        // Table subclasses go to the Table mapper, which fills Column fields by each Column's
        // colName rather than by field name; the raw cast is needed because T is not declared to
        // extend Table.
        if (Table.class.isAssignableFrom(clz)) {
            return createTableExtractor((Class) clz);
        }
        ResultSetToDtoFun<T> mapFun = new ResultSetToDtoFun<>(clz);
        return new ManyRecordExtractor<T>(mapFun);
    }

    public static <T extends Table> ManyRecordExtractor<T> createTableExtractor(Class<T> clz) {
        ResultSetToTableFun<T> mapFun = new ResultSetToTableFun<T>(clz);
        return new ManyRecordExtractor<T>(mapFun);
    }
}
