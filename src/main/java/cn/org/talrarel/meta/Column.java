/*
 * Abstract base for a typed table column: it holds the column name, an optional owning table and a
 * current value, and tracks whether that value was set through setValue. It also builds filter,
 * ordering and field-SQL expressions that refer to itself. Subclasses only supply fetchValue,
 * which reads the value from a ResultSet by position.
 */
package cn.org.talrarel.meta;

import cn.org.talrarel.Jql;
import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.jql.concept.Field;
import cn.org.talrarel.jql.concept.Value;
import cn.org.talrarel.jql.concept.exp.BetweenFilterExp;
import cn.org.talrarel.jql.concept.exp.OP;
import cn.org.talrarel.jql.concept.exp.OpFilterExp;
import cn.org.talrarel.jql.concept.exp.OrderExp;
import cn.org.talrarel.jql.concept.exp.filter_in.ColumnInJqlExp;
import cn.org.talrarel.jql.concept.exp.filter_in.ColumnInJsqlExp;
import cn.org.talrarel.jql.concept.exp.filter_in.ColumnInValuesExp;
import cn.org.talrarel.jql.concept.exp.filter_null.ColumnIsNotNull;
import cn.org.talrarel.jql.concept.exp.filter_null.ColumnIsNull;

import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class Column<T> implements Field {

    /**
     * When null, toFieldSql emits the bare column name with no table prefix.
     */
    public Table host;

    public String colName;

    public T value;

    /**
     * Only setValue sets this flag, and nothing here clears it. Assigning the public value field
     * directly therefore leaves isNeedUpdate false.
     */
    private boolean hasChanged = false;

    public int length;

    public Column(String colName) {
        this.colName = colName;
    }

    public void setValue(T value) {
        this.hasChanged = true;
        this.value = value;
    }

    /**
     * Every column reports true here whether or not a value was set; subclasses may override it.
     */
    public boolean isNeedInsert() {
        return true;
    }

    public boolean isNeedUpdate() {
        return hasChanged;
    }

    /**
     * 使用当前时间生成以代表值; only time columns have something to generate.
     */
    public void generateWithCurrent() {
    }

    /**
     * Implementations fill value from the column at colPos of the current row of rs.
     */
    public abstract void fetchValue(ResultSet rs, Integer colPos) throws SQLException;

    public FilterAble eq(Field field) {
        return op(OP.EQ, field);
    }

    /**
     * Plain values are wrapped in Value, so literal and field comparisons both go through op to an
     * OpFilterExp. For example, eq(5) and eq(otherColumn) differ only in their right operand.
     */
    public FilterAble eq(T value) {
        return op(OP.EQ, new Value<>(value));
    }

    public FilterAble notEq(Field field) {
        return op(OP.NOTEQ, field);
    }

    public FilterAble notEq(T value) {
        return op(OP.NOTEQ, new Value<>(value));
    }

    public FilterAble lt(Field field) {
        return op(OP.LT, field);
    }

    public FilterAble lt(T value) {
        return op(OP.LT, new Value<>(value));
    }

    public FilterAble gt(Field field) {
        return op(OP.GT, field);
    }

    public FilterAble gt(T value) {
        return op(OP.GT, new Value<>(value));
    }

    public FilterAble ltEq(Field field) {
        return op(OP.LT_EQ, field);
    }

    public FilterAble ltEq(T value) {
        return op(OP.LT_EQ, new Value<>(value));
    }

    public FilterAble gtEq(Field field) {
        return op(OP.GT_EQ, field);
    }

    public FilterAble gtEq(T value) {
        return op(OP.GT_EQ, new Value<>(value));
    }

    private FilterAble op(OP op, Field field) {
        return new OpFilterExp(op, this, field);
    }

    public FilterAble isNull() {
        return new ColumnIsNull(this);
    }

    public FilterAble isNotNull() {
        return new ColumnIsNotNull(this);
    }

    public FilterAble between(Field st, Field ed) {
        return new BetweenFilterExp(this, st, ed);
    }

    public FilterAble between(T st, T ed) {
        return new BetweenFilterExp(this, new Value<>(st), new Value<>(ed));
    }

    /**
     * Because the parameter is varargs, in() with no arguments passes an empty array and in(a, b)
     * passes an array of two elements.
     */
    public FilterAble in(T... values) {
        return new ColumnInValuesExp<>(this, values);
    }

    public FilterAble in(Jsql jsql) {
        return new ColumnInJsqlExp(this, jsql);
    }

    public FilterAble in(Jql jql) {
        return new ColumnInJqlExp(this, jql);
    }

    @Override
    public OrderExp asc() {
        return new OrderExp(this);
    }

    @Override
    public OrderExp desc() {
        // asc relies on the OrderExp constructor without an order type, while this method names
        // DESC explicitly.
        return new OrderExp(this, OrderExp.ORDER_TYPE.DESC);
    }

    @Override
    public Jsql toFieldSql(Dialect dialect) {
        if (host == null) {
            return new Jsql(colName);
        } else {
            if (host.getAlias() != null && host.getAlias().trim().length() != 0) {
                return Jsql.format("%s.%s", host.getAlias(), colName);
            } else {
                return Jsql.format("%s.%s", host.getTableName(), colName);
            }
        }
    }

}
