package cn.org.talrarel.meta.column;

import cn.org.talrarel.meta.Column;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * java中的BigDecimal
 */
public class DecimalColumn extends Column<BigDecimal> {

    /**
     * 定义:数字中总共有多少位数
     */
    public int P;
    /**
     * 定义:小数位数
     */
    public int D;

    /**
     * 列名;默认(10, 0)定义
     *
     * @param colName
     */
    public DecimalColumn(String colName) {
        // Defaults to precision 10 and scale 0, so whole numbers of up to ten digits.
        super(colName);
        P = 10;
        D = 0;
    }

    /**
     * 列名
     *
     * @param colName
     */
    public DecimalColumn(String colName, int P, int D) {
        // Example: P=10, D=2 holds up to eight integer digits and two decimals, such as
        // 12345678.90.
        super(colName);
        this.P = P;
        this.D = D;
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
     * @param resultSet
     * @param index
     * @return
     * @throws SQLException
     */
    public static BigDecimal getValue(ResultSet resultSet, Integer index) throws SQLException {
        // Ignores P and D; SQL NULL comes back as null.
        return resultSet.getBigDecimal(index);
    }
}
