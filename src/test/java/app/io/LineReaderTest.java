/*
 * Checks LineReader on files written as UTF-8 into a temporary folder and read back with
 * IoUtils.CHARSET. It covers splitting on both \r\n and \n, lines that span buffer refills, the
 * end of the stream, and reading after close.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LineReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LineReader open(String text) throws IOException {
        File file = tmp.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return new LineReader(new FileInputStream(file), IoUtils.CHARSET);
    }

    private static String repeat(char c, int n) {
        char[] chars = new char[n];
        java.util.Arrays.fill(chars, c);
        return new String(chars);
    }

    @Test
    public void readsTheLinesOfAFile() throws IOException {
        // Two-byte characters check the decoding, and the \n\n pair yields an empty string rather
        // than a skipped line.
        LineReader reader = open("journal\r\nçé\n\nlast\n");
        assertEquals("journal", reader.readLine());
        assertEquals("çé", reader.readLine());
        assertEquals("", reader.readLine());
        assertEquals("last", reader.readLine());
        assertThrows(EOFException.class, reader::readLine);
    }

    @Test
    public void linesLongerThanTheBufferAreJoinedAndLoseTheirCr() throws IOException {
        String a = repeat('a', 10000);
        // The '\r' of the second line is the buffer's last byte and its '\n' comes with the refill.
        String b = repeat('b', 8192 - 10002 % 8192 - 1);
        LineReader reader = open(a + "\r\n" + b + "\r\nc\n");
        assertEquals(a, reader.readLine());
        assertEquals(b, reader.readLine());
        assertEquals("c", reader.readLine());
    }

    @Test
    public void unterminatedLineEndsInEofAndClosedReaderFails() throws IOException {
        // "rest" has no line end, so it is never returned, and the read throws EOFException
        // instead.
        LineReader reader = open("a\nrest");
        assertEquals("a", reader.readLine());
        assertThrows(EOFException.class, reader::readLine);

        reader.close();
        // A second close does not throw. Only reads after close fail, with the fixed message.
        reader.close();
        IOException e = assertThrows(IOException.class, reader::readLine);
        assertEquals("LineReader is closed", e.getMessage());
    }
}
