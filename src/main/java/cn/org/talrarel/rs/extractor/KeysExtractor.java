/*
 * Collects key values from a ResultSet of generated keys: keys are registered by name and class,
 * fetchKeys reads each one from the current row, and get returns the stored value. When a name is
 * not found among the columns, the key's registration order is used as its column position. Values
 * are converted by the column's JDBC type; the registered class is stored but plays no part in
 * conversion. result holds an affected-row count set through setResult.
 */
package cn.org.talrarel.rs.extractor;

import cn.org.talrarel.type.NocaseMetaData;
import cn.org.talrarel.type.Union2;

import java.math.BigDecimal;
import java.sql.JDBCType;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 抽取主键
 */
public class KeysExtractor {
    // 影响的行数
    private Integer result;
    // 字段值映射
    private Map<String, Union2<Class,Object>> map = new LinkedHashMap<>();

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    // 添加键
    public  void addKey(String keyName,Class keyClz){
        // Re-adding a name resets its value to null but keeps its original place, as LinkedHashMap
        // keeps insertion order on re-put.
        map.put(keyName,Union2.create(keyClz,null));
    }

    /**
     * In the order in which keys were added, which is their place in the keys' result.
     */
    public  String[] getKeys(){
        return map.keySet().toArray(new String[]{});
    }

    // 抽取值
    public  void fetchKeys(ResultSet rs) throws SQLException {
        // Reads only the current row of rs; the caller must have moved the cursor onto a row
        // before calling.
        ResultSetMetaData metaData = rs.getMetaData();
        NocaseMetaData nocaseMetaData = new NocaseMetaData(metaData);
        // 1-based place of the current key in registration order, counted whether or not the key
        // is found by name.
        int keyPos = 0;
        for (String columnName : map.keySet()) {
            Integer pos = nocaseMetaData.findColumn(columnName);
            keyPos++;
            // A driver that does not name the key column after the request (MySQL's
            // GENERATED_KEY) gives the value at the key's place in the request.
            if (pos == null && keyPos <= metaData.getColumnCount()) {
                pos = keyPos;
            }
            // A key not found by name and beyond the column count is skipped and keeps its null
            // value. Example: keys id and code, rs has one column GENERATED_KEY: id takes column
            // 1, code gets no column and stays null.
            if (pos == null) {
                continue;
            }
            //获取指定列的类型
            int type = metaData.getColumnType(pos);
            // NUMERIC is grouped with the int types and read through getInt, while DECIMAL is read
            // as BigDecimal. In the getInt, getLong and getDouble cases a SQL NULL is stored as 0
            // or 0.0, as those JDBC getters return.
            switch (type) {
                case Types.NUMERIC:
                case Types.INTEGER:
                case Types.TINYINT:
                case Types.SMALLINT:
                    int anInt = rs.getInt(pos);
                    map.get(columnName).t2 = anInt;
                    break;
                case Types.BIGINT:
                    long aLong = rs.getLong(pos);
                    map.get(columnName).t2 = aLong;
                    break;
                case Types.FLOAT:
                case Types.REAL:
                case Types.DOUBLE:
                    double aDouble = rs.getDouble(pos);
                    map.get(columnName).t2 = aDouble;
                    break;
                case Types.CHAR:
                case Types.LONGVARCHAR:
                case Types.NCHAR:
                case Types.VARCHAR:
                case Types.NVARCHAR:
                case Types.LONGNVARCHAR:
                    String string = rs.getString(pos);
                    map.get(columnName).t2 = string;
                    break;
                case Types.DECIMAL:
                    BigDecimal bigDecimal = rs.getBigDecimal(pos);
                    map.get(columnName).t2 = bigDecimal;
                    break;
                default:
                    // Any other type logs its JDBC type name to stderr and stores getObject's
                    // value as is; JDBCType.valueOf throws IllegalArgumentException for a type
                    // code it does not know.
                    System.err.println("未匹配的字段类型 ： " + JDBCType.valueOf(type).getName());
                    Object object = rs.getObject(pos);
                    map.get(columnName).t2 = object;
            }
        }
    }

    // 获取键值对
    public  <T> T get(String keyName){
        // Unknown names give null, as do keys not yet fetched or not found; the unchecked cast
        // means a wrong T fails only where the caller uses the value.
        Union2<Class,Object> union2 = map.get(keyName);
        if (union2 != null) {
            return (T)union2.t2;
        }
        return null;
    }
}
