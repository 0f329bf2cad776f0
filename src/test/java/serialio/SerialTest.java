/*
 * Tests Serial over a pair of pseudo-terminals that socat joins, made fresh in a temporary
 * directory before each test and killed after it. One test sends a line from one end and checks
 * that the other end first reports a data-available event and then reads the line without its
 * CRLF. It also checks that the modem lines read false and that a read after socat ends gives an
 * empty line. Another test checks that a missing port throws on open and then reads as end of
 * stream.
 */
package serialio;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Runs over two pseudo-terminals joined by socat, as by a null-modem cable. */
public class SerialTest {
    private Process socat;
    private String portA;
    private String portB;

    @Before
    public void startPortPair() throws Exception {
        File dir = Files.createTempDirectory("serial").toFile();
        portA = dir + "/a";
        portB = dir + "/b";
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + portA,
                                   "pty,raw,echo=0,link=" + portB).start();
        // socat creates the links after it starts, so waiting until both exist keeps the opens
        // from running ahead of it.
        while (!new File(portA).exists() || !new File(portB).exists())
            Thread.sleep(50);
    }

    @After
    public void stopPortPair() {
        socat.destroy();
    }

    @Test(timeout = 10000)
    public void lineAndEventCrossThePair() throws Exception {
        Serial a = new Serial(portA, 9600, Serial.DATABITS_8, Serial.STOPBITS_1, Serial.PARITY_NONE);
        Serial b = new Serial(portB, 9600, Serial.DATABITS_8, Serial.STOPBITS_2, Serial.PARITY_EVEN);
        assertTrue(a.open());
        assertTrue(b.open());
        BlockingQueue<Integer> events = new LinkedBlockingQueue<>();
        b.notifyEvent(Serial.EVENT_DATA_AVAILABLE);
        b.addEventListener(event -> events.add(event.getEventType()));
        a.write("OK\r\n");
        // take blocks until the event arrives, and the 10 s timeout ends the test if it never
        // does.
        assertEquals(Serial.EVENT_DATA_AVAILABLE, (int)events.take());
        assertEquals("OK", b.readLine());

        // a pseudo-terminal has no modem lines
        a.setRTS(true);
        a.setDTR(true);
        assertFalse(b.isCTS());
        assertFalse(b.isDSR());
        socat.destroy(); // end of stream
        assertEquals("", b.readLine());
        a.close();
        b.close();
    }

    @Test
    public void missingPortFailsToOpenAndStaysClosed() throws Exception {
        Serial serial = new Serial(portA + "-missing", 9600, Serial.DATABITS_8,
                                   Serial.STOPBITS_1, Serial.PARITY_NONE);
        assertThrows(Exception.class, serial::open);
        assertEquals(-1, serial.read());
        assertEquals(-1, serial.read(new byte[1], 1));
        assertNull(serial.readLine());
    }
}
