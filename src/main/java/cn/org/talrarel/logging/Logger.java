package cn.org.talrarel.logging;

public class Logger {
    /**
     * Always true, so insert and update always print their SQL.
     */
    public static boolean isLogSql() {
        return true;
    }

    /**
     * Uses print, so the format must supply its own line break.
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
