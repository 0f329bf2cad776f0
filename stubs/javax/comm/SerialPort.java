/*
 * Stand-in for the Java Communications API (javax.comm), which no registry serves: the members
 * that serialio.Serial calls, handed on to jSerialComm.
 */
package javax.comm;

import static com.fazecast.jSerialComm.SerialPort.*;

import java.io.InputStream;
import java.io.OutputStream;

import com.fazecast.jSerialComm.SerialPortDataListener;

public class SerialPort {
    // jSerialComm's events by javax.comm event type
    private static final int[] EVENTS = { 0, LISTENING_EVENT_DATA_AVAILABLE,
        LISTENING_EVENT_DATA_WRITTEN, LISTENING_EVENT_CTS, LISTENING_EVENT_DSR };

    private com.fazecast.jSerialComm.SerialPort port;
    private int events; // jSerialComm's events whose notification is switched on
    private SerialPortEventListener listener;

    SerialPort(com.fazecast.jSerialComm.SerialPort port) {
        this.port = port;
    }

    public InputStream getInputStream() {
        return port.getInputStream();
    }

    public OutputStream getOutputStream() {
        return port.getOutputStream();
    }

    /** Stop bits 2 is two and 3 one and a half; jSerialComm numbers them the other way round. */
    public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity) {
        int stop = stopBits == 2 ? TWO_STOP_BITS
                 : stopBits == 3 ? ONE_POINT_FIVE_STOP_BITS : ONE_STOP_BIT;
        port.setComPortParameters(baudrate, dataBits, stop, parity);
    }

    public void close() {
        port.closePort();
    }

    public void setRTS(boolean rts) {
        if (rts) port.setRTS(); else port.clearRTS();
    }

    public void setDTR(boolean dtr) {
        if (dtr) port.setDTR(); else port.clearDTR();
    }

    public boolean isCTS() {
        return port.getCTS();
    }

    public boolean isDSR() {
        return port.getDSR();
    }

    public void notifyOnDataAvailable(boolean enable) {
        notify(1, enable);
    }

    public void notifyOnOutputEmpty(boolean enable) {
        notify(2, enable);
    }

    public void notifyOnCTS(boolean enable) {
        notify(3, enable);
    }

    public void notifyOnDSR(boolean enable) {
        notify(4, enable);
    }

    private void notify(int type, boolean enable) {
        events = enable ? events | EVENTS[type] : events & ~EVENTS[type];
        if (listener != null)
            addEventListener(listener);
    }

    /**
     * Hands the events whose notification is switched on to the listener. jSerialComm listens
     * for those alone: on a pseudo-terminal, listening for CTS or DSR can stall its data events.
     */
    public void addEventListener(final SerialPortEventListener listener) {
        this.listener = listener;
        final int listening = events;
        port.removeDataListener();
        port.addDataListener(new SerialPortDataListener() {
            public int getListeningEvents() {
                return listening;
            }

            public void serialEvent(com.fazecast.jSerialComm.SerialPortEvent event) {
                for (int type = 1; type < EVENTS.length; type++)
                    if ((event.getEventType() & EVENTS[type]) != 0)
                        listener.serialEvent(new SerialPortEvent(type));
            }
        });
    }
}
