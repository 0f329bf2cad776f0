/*
 * Checks that IOPortAccess keeps each written value per 16-bit address and can be opened again
 * after close, and that reads, writes and a second open throw IOException when they are not
 * allowed.
 */
package directio;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

public class IOPortAccessTest {
    @Test
    public void writtenValueReadsBackAtItsAddress() throws IOException {
        IOPortAccess io = new IOPortAccess();
        io.open();
        io.write(0x378, 0x55);
        io.write(0x379, 0x0A);
        assertEquals(0x55, io.read(0x378));
        assertEquals(0x0A, io.read(0x379));
        // an address over 16 bits is cut to 16
        io.write(0x10378, 0x33);
        // 0x10378 cut to 16 bits is 0x378, so the 0x55 written there earlier is overwritten by
        // 0x33.
        assertEquals(0x33, io.read(0x378));
        io.close();
        assertTrue(io.open());
        io.close();
    }

    @Test
    public void useBeforeOpenAndSecondOpenThrow() throws IOException {
        IOPortAccess io = new IOPortAccess();
        assertThrows(IOException.class, () -> io.read(0x378));
        assertThrows(IOException.class, () -> io.write(0x378, 1));
        io.open();
        assertThrows(IOException.class, io::open);
    }
}
