/*
 * Formatted console output: log writes to standard output, warn and error write to standard error,
 * and isLogSql mirrors the print-SQL setting held by SummerData.
 */
package cn.org.talrarel.logging;

import cn.org.talrarel.SummerData;

public class Logger {
    /**
     * Follows SummerData.setPrintSql.
     */
    public static boolean isLogSql() {
        return SummerData.isPrintSql();
    }

    /**
     * No newline is added, so each format needs its own %n.
     */
    public static void log(String format,Object ... objects) {
        System.out.print(String.format(format, objects));
    }

    public void warn(String format, Object... objects) {
        System.err.print(String.format(format, objects));
    }

    public void error(String format, Object... objects) {
        System.err.print(String.format(format, objects));
    }
}
