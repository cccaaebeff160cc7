package app.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class IoUtils {
    // LineReader splits on '\n' bytes, which never occur inside a UTF-8 multi-byte character.
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
