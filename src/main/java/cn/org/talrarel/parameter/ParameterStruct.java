/*
 * Pairs a value for a statement parameter with an optional JDBCType. The one-argument constructor
 * leaves type null.
 */
package cn.org.talrarel.parameter;

import java.sql.JDBCType;
import java.util.Arrays;
import java.util.stream.Stream;

/**
 * 参数结构
 */
public class ParameterStruct {

    /**
     * 值
     */
    public Object value;

    /**
     * 类型
     */
    public JDBCType type;

    /**
     * 构造函数
     * @param value
     */
    public ParameterStruct(Object value) {
        this.value = value;
    }


    public ParameterStruct(Object value, JDBCType jdbcType) {
        this.value = value;
        this.type = jdbcType;
    }

    /**
     * 从一个数组获取若干个{@link ParameterStruct}
     *
     * @param values
     * @return
     */
    public static ParameterStruct[] parameters(Object... values) {
        // Each argument becomes one struct with no JDBC type, in argument order. For example,
        // parameters(1, "a") gives two structs holding 1 and "a".
        Stream<ParameterStruct> parameterStream = Arrays.stream(values)
                .map(value -> new ParameterStruct(value));
        return parameterStream.toArray(ParameterStruct[]::new);
    }

    /**
     * 创建clob参数
     *
     * @return
     */
    public static Parameter createClob() {
        return null;
    }
}
