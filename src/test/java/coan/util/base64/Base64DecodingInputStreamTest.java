/*
 * Runs Base64DecodingInputStream's own self-check with standard output captured, feeds it
 * malformed input that must fail, and checks decoding of a source that returns one byte per read.
 */
package coan.util.base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

public class Base64DecodingInputStreamTest {
    @Test
    public void selfCheckPasses() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, so later tests print
        // normally even when test() throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Base64DecodingInputStream.test();
        } finally {
            System.setOut(out);
        }
        String lines = printed.toString();
        // The captured output is the failure message, so a failing run shows what test() printed.
        assertTrue(lines, lines.contains("Test2 OK") && lines.contains("Test3 OK") && lines.contains("Test4 OK"));
    }

    private static String decode(Base64DecodingInputStream in) throws IOException {
        StringBuffer decoded = new StringBuffer();
        for (int b = in.read(); b != -1; b = in.read()) {
            // Each read gives a byte 0 to 255, or -1 at the end; the cast to char keeps ASCII text
            // as it was.
            decoded.append((char)b);
        }
        return decoded.toString();
    }

    @Test
    public void rejectsBadPaddingLengthAndCharacters() {
        // Padding in the first, second and third place of a group, data after a padded group,
        // three characters where groups need four, and a character outside the alphabet; decode
        // reads to the end, so an error found late still counts.
        String[] bad = {"=WFu", "T=Fu", "TW=u", "TQ==TWFu", "TWF", "TW*u"};
        for (int i = 0; i < bad.length; i++) {
            try {
                decode(new Base64DecodingInputStream(bad[i]));
                throw new AssertionError(bad[i] + " was decoded");
            } catch (IOException expected) {
            }
        }
    }

    @Test
    public void groupsMayArriveInParts() throws IOException {
        InputStream oneByteAtATime = new ByteArrayInputStream("TWFuTQ==".getBytes()) {
            public synchronized int read(byte[] b, int off, int len) {
                // Caps each bulk read at one byte, so each four-character group arrives over four
                // reads; "TWFu" decodes to "Man" and "TQ==" to "M".
                return super.read(b, off, Math.min(len, 1));
            }
        };
        assertEquals("ManM", decode(new Base64DecodingInputStream(oneByteAtATime)));
    }
}
