/*
 * Reads lines ending in '\n' from a stream through a fixed 8192-byte buffer, drops a '\r' just
 * before the '\n', and decodes each line with the single charset it accepts. The unread bytes are
 * buf[pos, end). readLine serves a line straight from that window when the whole line is there.
 * Otherwise it copies pieces into a growing byte stream across refills. Reads and close both lock
 * on the stream, and close nulls the buffer, which is how readLine detects a closed reader.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final InputStream in;
    public final Charset charset;
    public byte[] buf;
    public int pos;
    public int end;

    public LineReader(FileInputStream in, Charset charset) {
        if (charset == null) throw new NullPointerException();
        // Only a charset equal to IoUtils.CHARSET passes, and null is rejected first with
        // NullPointerException.
        if (!charset.equals(IoUtils.CHARSET)) throw new IllegalArgumentException("Unsupported encoding");
        this.in = in;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            // An empty window (pos has reached end) forces a refill, and end of stream here throws
            // EOFException rather than returning null.
            if (pos >= end) {
                // Read more data.
                final int capacity = buf.length;
                final int bytesRead = in.read(buf, 0, capacity);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = bytesRead;
            }

            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    int lineEnd = i;
                    // The i != pos check stops the lookup from reading the byte before pos, which
                    // belongs to the previous line's terminator.
                    if (i != pos && buf[i - 1] == '\r') {
                        lineEnd--;
                    }
                    final String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Read more data until we found a '\n'.
            final ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    int length = count;
                    // Checking the last collected byte covers a "\r\n" split across refills: when
                    // '\r' ends one chunk and '\n' starts the next, the '\r' is already in this
                    // stream.
                    if (length > 0 && buf[length - 1] == '\r') {
                        length--;
                    }
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };
            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unfilled.
                end = -1;
                final int capacity = buf.length;
                final int bytesRead = in.read(buf, 0, capacity);
                if (bytesRead == -1) {
                    // Reached EOF before '\n'.
                    throw new EOFException();
                }
                pos = 0;
                end = bytesRead;
                for (int i = 0; i != end; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos) out.write(buf, pos, i - pos);
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (in) {
            if (buf != null) {
                // Nulling buf before closing makes a second close do nothing and makes later
                // readLine calls throw IOException.
                buf = null;
                in.close();
            }
        }
    }
}
