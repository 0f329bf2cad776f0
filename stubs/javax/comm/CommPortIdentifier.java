/*
 * Stand-in for the Java Communications API (javax.comm), which no registry serves: the members
 * that serialio.Serial calls, handed on to jSerialComm.
 */
package javax.comm;

import java.io.IOException;

public class CommPortIdentifier {
    private com.fazecast.jSerialComm.SerialPort port;

    private CommPortIdentifier(com.fazecast.jSerialComm.SerialPort port) {
        this.port = port;
    }

    /** Throws when there is no port of that name. */
    public static CommPortIdentifier getPortIdentifier(String portName) {
        return new CommPortIdentifier(com.fazecast.jSerialComm.SerialPort.getCommPort(portName));
    }

    /**
     * Opens the port, trying again while another owner holds it until timeout ms have passed;
     * reads then block until a byte comes. The owner name is not used.
     */
    public SerialPort open(String owner, int timeout) throws IOException, InterruptedException {
        long end = System.currentTimeMillis() + timeout;
        while (!port.openPort()) {
            if (System.currentTimeMillis() >= end)
                throw new IOException("Port in use: " + port.getSystemPortPath());
            Thread.sleep(100);
        }
        port.setComPortTimeouts(com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_BLOCKING, 0, 0);
        return new SerialPort(port);
    }
}
