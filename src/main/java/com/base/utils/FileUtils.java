/*
 * Copies a whole input stream into a file in 8 KB chunks and then closes both streams.
 */
package com.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static void copyInputStreamToFile(InputStream in, File file) throws IOException {
        // The file is opened without append, so an existing file is truncated and overwritten.
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of stream; each pass writes exactly the bytes read,
            // which may be fewer than 8192.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The method takes ownership of the caller's input stream and closes it even when
            // copying throws.
            out.close();
            in.close();
        }
    }
}
