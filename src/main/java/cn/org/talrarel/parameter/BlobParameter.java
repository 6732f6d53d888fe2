package cn.org.talrarel.parameter;

import java.io.OutputStream;

/**
 * blob参数
 */
public interface BlobParameter extends Parameter {

    /**
     * 写出到输出流
     *
     * @param outputStream
     */
    void write(OutputStream outputStream);
}
