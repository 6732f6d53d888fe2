package cn.org.talrarel.meta.column;

import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.jql.concept.exp.LikeFilterExp;
import cn.org.talrarel.meta.Column;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * java中的string
 */
public class StringColumn extends Column<String> {

    /**
     * 列名
     *
     * @param colName
     */
    public StringColumn(String colName) {
        super(colName);
    }

    /**
     * 判断当前字段值是否需要插入
     * 省略插入值为null或空的字段
     *
     * @return
     */
    @Override
    public boolean isNeedInsert() {
        // An empty string is treated like null, so "" is never written by an insert.
        return value != null && value.length() > 0;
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
     *
     * @param resultSet
     * @param index
     * @return
     * @throws SQLException
     */
    public static String getValue(ResultSet resultSet, Integer index) throws SQLException {
        // SQL NULL comes back as null.
        return resultSet.getString(index);
    }

    /**
     * like表达式
     * 默认 col LIKE 'param'
     *
     * @param param
     * @return
     */
    public FilterAble like(String param) {
        return new LikeFilterExp(this, param);
    }

    /**
     * Takes format first and value second, while LikeFilterExp receives them in the reverse order.
     */
    public FilterAble like(String format, String value) {
        // Argument order here differs from this method's own parameters on purpose.
        return new LikeFilterExp(this, value, format);
    }
}
