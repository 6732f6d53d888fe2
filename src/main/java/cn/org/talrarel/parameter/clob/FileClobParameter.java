/*
 * Streams the text of the named file into a Writer as a CLOB value, 1024 characters at a time, and
 * counts the characters written; toString reports that count. Any I/O failure, including a missing
 * file, is rethrown as RuntimeException.
 */
package cn.org.talrarel.parameter.clob;

import cn.org.talrarel.parameter.ClobParameter;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Writer;

public class FileClobParameter  implements ClobParameter {
    private String fileName;
    /**
     * Characters written so far; it is 0 before the first write and each write call adds to it,
     * since nothing resets it.
     */
    private Integer len =0;

    public FileClobParameter(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void write(Writer writer) {
        // FileReader decodes the file with the platform default charset.
        try (BufferedReader br = new BufferedReader(new FileReader(fileName))) {
            char[] buffer = new char[1024];
            int readlen;
            // Copied as read, line breaks included.
            while ((readlen = br.read(buffer)) > 0) {
                writer.write(buffer, 0, readlen);
                len+=readlen;
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return "FileClobParameter{" +
                "}" + len;
    }
}
