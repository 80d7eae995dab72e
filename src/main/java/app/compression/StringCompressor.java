/*
 * compress and decompress are inverses, so decompress(compress(s)) gives back s. IOException is
 * rethrown as IllegalStateException, so callers handle no checked exceptions.
 */
package app.compression;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Texts packed for the app's server: the UTF-8 text gzip-compressed, then Base64 (standard alphabet, no line breaks).
 */
public final class StringCompressor {
    private StringCompressor() {
    }

    public static String compress(String text) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The gzip stream closes before the bytes are read, because closing writes the gzip
            // trailer; the Base64 is therefore taken after this block.
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decompress(String packed) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, and bytes that are
        // not gzip raise an IOException that is rethrown.
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(packed, Base64.NO_WRAP)))) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at the end, and 0 only for an empty buffer, so > 0 ends the loop at
            // the end of the stream.
            while ((read = gzip.read(buffer)) > 0) {
                bytes.write(buffer, 0, read);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
