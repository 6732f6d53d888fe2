package cn.org.talrarel.jql.concept.exp;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.meta.column.StringColumn;

public class LikeFilterExp implements FilterAble {

    /**
     * The pattern text goes into the SQL as given; the default treats the bound value as a prefix.
     */
    String format = "?%";
    StringColumn left;
    String value;

    public LikeFilterExp(StringColumn left, String value) {
        this.left = left;
        this.value = value;
    }

    public LikeFilterExp(StringColumn left, String value, String format) {
        this.format = format;
        this.left = left;
        this.value = value;
    }

    @Override
    public Jsql toFilterJsql(Dialect dialect) {
        // The format is inlined verbatim and one parameter is bound, so it should hold exactly one
        // placeholder.
        Jsql jsql = Jsql.format("%s like %s", left.toFieldSql(dialect), format);
        jsql.appendParameters(value);
        return jsql;
    }
}
