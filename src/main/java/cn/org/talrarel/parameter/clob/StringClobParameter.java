/*
 * Supplies an in-memory string as a CLOB value by writing it whole to a Writer, rethrowing
 * IOException unchecked; toString reports the string's length.
 */
package cn.org.talrarel.parameter.clob;

import cn.org.talrarel.parameter.ClobParameter;

import java.io.IOException;
import java.io.Writer;

public class StringClobParameter implements ClobParameter {
    private String data;

    public StringClobParameter(String data) {
        this.data = data;
    }

    @Override
    public void write(Writer writer) {
        try {
            writer.write(data);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        // A null data throws NullPointerException here.
        return "StringClobParameter{"+
                "}"+data.length();
    }
}
