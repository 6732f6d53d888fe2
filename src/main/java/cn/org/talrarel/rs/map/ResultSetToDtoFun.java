/*
 * Builds one instance of clz per row through its no-argument constructor, then for each field
 * declared directly on clz finds a column by the ColumnTag value, or by the field name when there
 * is no tag or the tag is blank. Fields already holding a Column object fill themselves from that
 * column; other fields are converted by helpFetch. Fields with no matching column keep their
 * initial values.
 */
package cn.org.talrarel.rs.map;

import cn.org.talrarel.exception.SummerException;
import cn.org.talrarel.meta.Column;
import cn.org.talrarel.meta.ColumnTag;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 查询结果转实体对象
 *
 * @param <T>
 */
public class ResultSetToDtoFun<T> extends AbstractResultSetMapFun<T> {
    Class<T> clz;

    public ResultSetToDtoFun(Class<T> clz) {
        this.clz = clz;
    }

    @Override
    public T map(ResultSet resultSet) {
        try {
            // clz needs an accessible no-argument constructor; otherwise Class.newInstance throws
            // InstantiationException or IllegalAccessException, both wrapped in SummerException.
            T t = clz.newInstance();
            Field[] fields = clz.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                String fieldName = field.getName();
                // 判断是否有别名
                ColumnTag columnTag = field.getAnnotation(ColumnTag.class);
                if (columnTag != null) {
                    String bindColName = columnTag.value();
                    // A tag whose value is only spaces trims to empty and falls back to the field
                    // name.
                    if (bindColName.trim().length() != 0) {
                        fieldName = bindColName;
                    }
                }
                Integer index = getColumnIndex(resultSet, fieldName);
                if (index != null) {
                    // 字段
                    field.setAccessible(true);
                    Object attr = field.get(t);
                    // The Column is read from the new instance, so it must be created by a field
                    // initializer or the constructor; a null field value is not a Column and goes
                    // to helpFetch.
                    if (attr instanceof Column) {
                        Column col = (Column) attr;
                        col.fetchValue(resultSet, index);
                    } else {
                        helpFetch(resultSet, index, t, field);
                    }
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
