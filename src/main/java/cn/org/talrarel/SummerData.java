/*
 * Holds a process-wide DataSource and a print-SQL flag in static fields. They are set and read
 * through static accessors, with no synchronization.
 */
package cn.org.talrarel;

import javax.sql.DataSource;

/**
 * SummerData存放全局变量.
 */

public class SummerData {

    private static DataSource dataSource;

    public static void setDataSource(DataSource dataSource) {
        SummerData.dataSource = dataSource;
    }

    public static DataSource getDataSource() {
        return SummerData.dataSource;
    }

    private static boolean PRINT_SQL = false;

    public static void setPrintSql(boolean printSql) {
        PRINT_SQL = printSql;
    }

    public static boolean isPrintSql() {
        return PRINT_SQL;
    }

}
