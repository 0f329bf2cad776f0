/*
 * Stand-in for the Java Communications API (javax.comm), which no registry serves.
 */
package javax.comm;

public class SerialPortEvent {
    private int eventType;

    public SerialPortEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
