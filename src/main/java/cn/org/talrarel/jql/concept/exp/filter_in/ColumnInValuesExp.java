/*
 * Filters a column against a fixed list of values, each of which is bound as its own parameter.
 */
package cn.org.talrarel.jql.concept.exp.filter_in;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.meta.Column;

import java.util.ArrayList;
import java.util.List;

public class ColumnInValuesExp<T> implements FilterAble {

    Column<T> column;

    private List<T> valueList = new ArrayList<>();

    /**
     * Copies the varargs into the list once, keeping the values in call order.
     */
    public ColumnInValuesExp(Column<T> column, T... values) {
        this.column = column;
        for (T t : values) {
            this.valueList.add(t);
        }
    }


    @Override
    public Jsql toFilterJsql(Dialect dialect) {
        // At least one value is required, but this check runs only when JVM assertions are
        // enabled.
        assert valueList.size() > 0;

        Jsql valueJsql = new Jsql();

        // Emits one ? per value, separated by commas, and appends the values as parameters in the
        // same order. For the values 1, 2 and 3 the result is " col IN (?, ?, ?) " with parameters
        // 1, 2 and 3.
        for (int i = 0; i < valueList.size(); i++) {
            if (i != 0) {
                valueJsql.append(", ");
            }
            T t = valueList.get(i);
            valueJsql.append("?");
            valueJsql.appendParameters(t);
        }

        return Jsql.format(" %s IN (%s) ",
                column.toFieldSql(dialect),
                valueJsql);
    }
}
