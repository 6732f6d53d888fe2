/*
 * Base unchecked exception that either wraps a caught exception as its cause or carries a message.
 */
package cn.org.talrarel.exception;

public class SummerException extends RuntimeException {

    public SummerException(Exception e) {
        super(e);
    }


    public SummerException(String message) {
        super(message);
    }
}
