/*
 * Supplies a BLOB parameter from an in-memory byte array. Each call to write sends the whole array
 * to the given stream.
 */
package cn.org.talrarel.parameter.blob;

import cn.org.talrarel.parameter.BlobParameter;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 从字节数组获取
 */
public class BytesBlobParameter implements BlobParameter {

    private byte[] data;

    public BytesBlobParameter(byte[] data) {
        this.data = data;
    }

    /**
     * 写出到输出流
     *
     * @param outputStream
     */
    @Override
    public void write(OutputStream outputStream) {
        try {
            outputStream.write(data);
        } catch (IOException e) {
            // write declares no checked exception, so an IOException from the stream is wrapped in
            // an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        // Shows only the byte count, not the contents.
        return "BytesBlobParameter{" +
                "}" + data.length;
    }
}
