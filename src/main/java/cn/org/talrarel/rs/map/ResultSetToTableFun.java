/*
 * Builds one Table instance per row with clz's no-argument constructor and, for each field
 * declared on clz whose value is a Column, has that Column read itself from the column named by
 * its colName. Fields that are not Column objects are left unchanged.
 */
package cn.org.talrarel.rs.map;

import cn.org.talrarel.exception.SummerException;
import cn.org.talrarel.meta.Column;
import cn.org.talrarel.meta.Table;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 查询结果转表对象
 *
 * @param <T>
 */
public class ResultSetToTableFun<T extends Table> extends AbstractResultSetMapFun<T> {
    Class<T> clz;

    public ResultSetToTableFun(Class<T> clz) {
        this.clz = clz;
    }

    @Override
    public T map(ResultSet resultSet) {
        try {
            T t = clz.newInstance();
            Field[] fields = clz.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                // 字段
                Object attr = field.get(t);
                if (attr instanceof Column) {
                    Column column = (Column) attr;
                    // colPos is null when colName is not among the result's columns, and it is
                    // passed to fetchValue as is.
                    Integer colPos = getColumnIndex(resultSet, column.colName);
                    column.fetchValue(resultSet, colPos);
                }
            }
            return t;
        } catch (InstantiationException e) {
            throw new SummerException(e);
        } catch (IllegalAccessException e) {
            throw new SummerException(e);
        } catch (SQLException e) {
            throw new SummerException(e);
        }
    }

}
