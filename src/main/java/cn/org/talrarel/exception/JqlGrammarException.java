/*
 * An unchecked SummerException subtype that either wraps a caught exception or carries a message.
 */
package cn.org.talrarel.exception;

public class JqlGrammarException extends SummerException {

    public JqlGrammarException(Exception e) {
        super(e);
    }


    public JqlGrammarException(String message) {
        super(message);
    }
}
