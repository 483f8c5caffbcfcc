package app.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Represents a source from which data can be read.
 *
 */
public interface DataSource extends Closeable {

    /**
     * Opening may throw IOException. The source itself still needs closing.
     */
    InputStream openStream() throws IOException;

    boolean isReadable();

    String getFileName();

    String getMimeType();
}
