/*
 * Static entry points that each build one SQL function node from the given columns, fields or
 * filter. Each returns the node so it can be chained further or rendered for a dialect.
 */
package cn.org.talrarel.jql;

import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.jql.concept.Field;
import cn.org.talrarel.jql.concept.func.CaseWhen;
import cn.org.talrarel.jql.concept.func.Concat;
import cn.org.talrarel.jql.concept.func.Count;
import cn.org.talrarel.jql.concept.func.Lower;
import cn.org.talrarel.jql.concept.func.Nvl;
import cn.org.talrarel.jql.concept.func.Sum;
import cn.org.talrarel.jql.concept.func.Upper;
import cn.org.talrarel.meta.Column;

public class Func {

    /**
     * Creates an empty CaseWhen, adds the first filter/value pair through cashWhen, and returns
     * whatever that call returns.
     */
    public static <T> CaseWhen<T> caseWhen(FilterAble filter, T then) {
        return new CaseWhen<T>().cashWhen(filter, then);
    }

    /**
     * Java picks the overload by static type, so an argument declared as a Field comes here and
     * not to the plain-value version above.
     */
    public static <T> CaseWhen<T> caseWhen(FilterAble filter, Field<T> then) {
        return new CaseWhen<T>().cashWhen(filter, then);
    }

    public static Concat concat(Column column) {
        return new Concat(column);
    }

    public static Lower lower(Column column) {
        return new Lower(column);
    }

    /**
     * Builds the two-argument form. OracleDialect renders an Nvl whose other is null as NVL(field,
     * result).
     */
    public static Nvl nvl(Field field, Field result) {
        return new Nvl<>(field, result);
    }

    /**
     * With other, the fallback is carried one step further: COALESCE(field, result, other).
     */
    public static Nvl nvl(Field field, Field result, Field other) {
        return new Nvl<>(field, result, other);
    }

    public static Upper upper(Column column) {
        return new Upper(column);
    }

    /**
     * Unlike the raw-typed factories here, count keeps the field's type parameter T.
     */
    public static <T> Count<T> count(Field<T> field) {
        return new Count<>(field);
    }

    public static Sum sum(Column column) {
        return new Sum(column);
    }
}
