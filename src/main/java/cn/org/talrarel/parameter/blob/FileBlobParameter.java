/*
 * Supplies a BLOB parameter by copying a named file into the given output stream in 1024-byte
 * chunks. It adds the bytes copied to len, which toString reports.
 */
package cn.org.talrarel.parameter.blob;

import cn.org.talrarel.parameter.BlobParameter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 从文件中获取blob
 */
public class FileBlobParameter implements BlobParameter {

    private String fileName;
    private Integer len = 0;

    public FileBlobParameter(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void write(OutputStream outputStream) {
        // try-with-resources closes the file even when a write fails. The output stream is not
        // closed here and stays with the caller.
        try (FileInputStream inputStream = new FileInputStream(fileName)) {
            byte[] buffer = new byte[1024];
            int readlen;
            // read returns -1 at end of file, and the loop stops on any count that is not above
            // zero.
            while ((readlen = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, readlen);
                len += readlen;
            }
        } catch (FileNotFoundException e) {
            // A missing or unreadable file fails the statement, as in FileClobParameter.
            throw new RuntimeException(e);
        } catch (IOException e) {
            // Read and write failures are wrapped as unchecked exceptions, because write declares
            // no checked exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        // Reports the bytes copied so far, which is 0 before write has run.
        return "FileBlobParameter{" +
                "}" + len;
    }
}
