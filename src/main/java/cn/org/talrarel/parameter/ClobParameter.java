package cn.org.talrarel.parameter;

import java.io.Writer;

/**
 * clob
 */
public interface ClobParameter extends Parameter {

    /**
     * 写出到writer
     *
     * @param writer
     */
    void write(Writer writer);
}
