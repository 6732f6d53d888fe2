package cn.org.talrarel.jql.concept.exp;

import cn.org.talrarel.Jsql;
import cn.org.talrarel.dialect.Dialect;
import cn.org.talrarel.jql.behavior.FilterAble;
import cn.org.talrarel.meta.column.StringColumn;

public class LikeFilterExp implements FilterAble {

    /**
     * A pattern in which ? stands for the value; the default treats the value as a prefix.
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
        // The value with the pattern applied is bound as one parameter.
        Jsql jsql = Jsql.format("%s like ?", left.toFieldSql(dialect));
        jsql.appendParameters(format.replace("?", value));
        return jsql;
    }
}
