/*
 * Stand-in for the Java Communications API (javax.comm), which no registry serves.
 */
package javax.comm;

public interface SerialPortEventListener {
    void serialEvent(SerialPortEvent event);
}
