/*
 * Captures standard output while reportQvodUrl runs and checks the exact text it prints for a qvod
 * address.
 */
package FentaVik;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ReportQvodTestTest {
    
    @Test
    public void printsTheAddress() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            new ReportQvodTest().reportQvodUrl(this, "qvod://1024|ABCD|电影.rmvb|");
        } finally {
            // Restoring System.out in finally keeps a failing call from leaving output captured
            // for later tests.
            System.setOut(out);
        }
        assertEquals("Qvod地址：qvod://1024|ABCD|电影.rmvb|\n" + System.lineSeparator(), printed.toString("UTF-8"));
    }
    
}
