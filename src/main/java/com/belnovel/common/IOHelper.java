/*
 * Reads a whole stream into a UTF-8 string, closing the stream afterwards.
 */
package com.belnovel.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class IOHelper {
    private IOHelper() {
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String readInputStreamToString(InputStream inputStream) throws IOException {
        // The caller's stream is closed here even when a read throws.
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding once at the end keeps a multi-byte UTF-8 character that was split across
            // two reads intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
