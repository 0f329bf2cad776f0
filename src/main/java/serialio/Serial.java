/*
 * Wraps a javax.comm serial port: the constructor only stores the port name and line settings,
 * which open applies after acquiring the port and its streams. The read and write methods return
 * -1, 0, null or nothing while closed, except write(String); the remaining methods use the port
 * directly and need a successful open first.
 */
package serialio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;
import javax.comm.SerialPortEventListener;

public class Serial 
{
    // Number of data bits per byte
    public static final int DATABITS_5 = 5;
    public static final int DATABITS_6 = 6;
    public static final int DATABITS_7 = 7;
    public static final int DATABITS_8 = 8;
    // Number of stop bits 
    public static final int STOPBITS_1  = 1;
    public static final int STOPBITS_2  = 2;
    /**
     * STOPBITS_1_5 is 3, not 1.5, because these int values are passed straight to
     * setSerialPortParams.
     */
    public static final int STOPBITS_1_5= 3;
    // Parity type 
    public static final int PARITY_NONE = 0;
    public static final int PARITY_ODD  = 1;
    public static final int PARITY_EVEN = 2;
    // Serial port events 
    public static final int EVENT_DATA_AVAILABLE = 1; 
    public static final int EVENT_OUTPUT_BUFFER_EMPTY = 2;
    public static final int EVENT_CTS = 3;
    public static final int EVENT_DSR = 4;
    
    private CommPortIdentifier commPortID;
    private SerialPort         serialPort;
    private InputStream        inputStream;
    private OutputStream       outputStream;
    private boolean            isOpen   = false;
    private String portName;
    private int    baudrate;
    private int    dataBits;
    private int    stopBits;
    private int    parity;
   
    /**
     * Nothing is validated or opened here; bad settings surface only when open applies them.
     */
    public Serial(String portName, int baudrate, int dataBits, 
                  int stopBits, int parity) throws Exception {
        this.portName = portName;
        this.baudrate = baudrate;
        this.dataBits = dataBits;
        this.stopBits = stopBits;
        this.parity   = parity;
    }
    
    public boolean open() throws Exception {
        commPortID = CommPortIdentifier.getPortIdentifier(portName);
        // Waits up to 2000 ms if another owner holds the port.
        serialPort = (SerialPort)(commPortID.open("", 2000));
        inputStream  = serialPort.getInputStream();
        outputStream = serialPort.getOutputStream();
        try {
            serialPort.setSerialPortParams(baudrate, dataBits, stopBits, parity);
        } catch (Exception e) {
            // Releases the port when the settings are rejected, so a failed open leaves isOpen
            // false and the port free for another try.
            serialPort.close();
            throw e;
        }
        isOpen = true;
        return isOpen;
    }
    
    public void  close() throws IOException { 
          serialPort.close();
          isOpen = false;
    }
    
    public  int dataAvailable() throws IOException {
          return inputStream.available();
    }
    
    public int read() throws IOException {
          if (!isOpen)
              return -1;
          return inputStream.read();
    }
    
    public int read(byte[] b, int len) throws IOException {
          if (!isOpen)
              return -1;
          // A null or empty buffer, or a len below 1, yields 0 rather than -1, so callers can tell
          // it apart from the closed case.
          if (b == null || len < 1 || b.length == 0)
              return 0;
          return inputStream.read(b, 0, len);
    }
     
    /**
     * Reads up to '\n' or end of stream, dropping every '\r'; the newline is not returned, so
     * "OK\r\n" gives "OK".
     */
    public String readLine() throws IOException {
          if (!isOpen)
              return null;
          String line = "";
          int ch = inputStream.read();
          // Each byte becomes one char, so bytes above 127 map to Latin-1 code points; end of
          // stream with no data gives an empty string.
          while (ch != '\n' && ch != -1) {
              if (ch == '\r')
                  ch = inputStream.read();
              else {
                  line += (char)ch; 
                  ch = inputStream.read(); 
              }
          }
          return line;
    }
    
    public void write(int b) throws IOException {
          if (!isOpen)
              return;
          outputStream.write(b);
    }
    
    public void write(byte[] b, int len) throws IOException {
          // Drops the write when closed or when b is null; len is not checked against b.length, so
          // an oversized len makes the stream throw.
          if (!isOpen || b == null) 
              return;
          outputStream.write(b, 0, len);
    }
     
    public void write(String s) throws IOException {
          // Encodes with the platform default charset and skips the isOpen check that the other
          // write methods make.
          outputStream.write(s.getBytes());
    }
    
    public void setRTS(boolean  rts) {
          serialPort.setRTS(rts);
    }
    
    public void setDTR(boolean dtr) {
          serialPort.setDTR(dtr);
    }
    
    public boolean isCTS() {
          return serialPort.isCTS();
    }
    
    public boolean isDSR() {
          return serialPort.isDSR();
    }
 
    public void notifyEvent(int commEvent) {
          // Each call turns on one notification kind; unknown codes fall to the empty default and
          // are ignored, and no case turns notification off.
          switch (commEvent) {
          case EVENT_DATA_AVAILABLE: serialPort.notifyOnDataAvailable(true);
                       break;
          case EVENT_OUTPUT_BUFFER_EMPTY: serialPort.notifyOnOutputEmpty(true);
                       break;
          case EVENT_CTS: serialPort.notifyOnCTS(true);
                       break;
          case EVENT_DSR: serialPort.notifyOnDSR(true);
                       break;
          default: 
          }
    } 
    
    public void addEventListener(SerialPortEventListener listener) throws Exception {
          serialPort.addEventListener(listener);
    }
 }
