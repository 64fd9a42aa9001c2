/*
 * Reads an input stream to its end and returns all its bytes as one array.
 */
package com.anchorfree.eliteapi.response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Copies the stream in 1024-byte chunks until read returns -1. An empty stream yields a
        // zero-length array, and the stream is left open for the caller to close.
        byte[] buffer = new byte[1024];
        int numRead;
        while (true) {
            numRead = in.read(buffer);
            if (numRead != -1) {
                bos.write(buffer, 0, numRead);
            } else {
                return bos.toByteArray();
            }
        }
    }
}
