/*
 * Gates native port access behind open and close: open takes the shared ioPort singleton, and read
 * and write throw IOException until open succeeds.
 */
package directio;

import java.io.IOException;

import dralavel.ioPort;

public class IOPortAccess {
    private ioPort io;
    public boolean open() throws IOException{
        if (io == null) {   
            io = ioPort.getInstance();
            return true;
        }
        else 
           throw new IOException("PortDriver is open");
    }
    public void close() {
            io = null;
    }
    public int read(int portAddress) throws IOException {
        if (io == null) 
           throw new IOException("No PortDriver open");
        // The short cast keeps only the low 16 bits, so address 0x10378 reads port 0x0378.
        return (io.Inp32((short)portAddress));
    }
    public void write(int portAddress, int value) throws IOException {
        if (io == null) 
           throw new IOException("No PortDriver open");
        io.Out32((short)portAddress, (short)value);
    }

}
