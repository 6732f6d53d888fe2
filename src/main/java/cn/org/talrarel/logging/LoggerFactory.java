/*
 * Each getLogger call returns a new ClassLogger, whose info method, unlike the inherited methods,
 * ends every message with a newline.
 */
package cn.org.talrarel.logging;

public class LoggerFactory {
    public static class ClassLogger extends Logger {
        Class clz;

        ClassLogger(Class clz) {
            this.clz = clz;
        }

        public void info(String format, Object... objects) {
            System.out.println(String.format(format, objects));
        }
    }

    public static Logger getLogger(Class clz) {
        return new ClassLogger(clz);
    }
}
