/*
 * Writes a byte to an I/O port and prints what reads back, then relays lines between one accepted
 * TCP client and a serial port named by args[0], with the TCP port in args[1].
 */
import directio.IOPortAccess;
import serialio.Serial;
import socketio.ServerSocket;
import socketio.Socket;

/**
 * Example SERIALPORT TCPPORT: passes each line of one TCP client to the serial port and the
 * answer back.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        IOPortAccess io = new IOPortAccess();
        io.open();
        io.write(0x378, 0xFF);
        System.out.println("I/O port 0x378 reads 0x" + Integer.toHexString(io.read(0x378)));

        Serial serial = new Serial(args[0], 9600, Serial.DATABITS_8, Serial.STOPBITS_1,
                                   Serial.PARITY_NONE);
        serial.open();
        ServerSocket server = new ServerSocket(Integer.parseInt(args[1]));
        System.out.println("Listening on TCP port " + server.getLocalPort());
        Socket client = server.accept();
        String line;
        // Ends when the client closes.
        while ((line = client.readLine()) != null) {
            // Socket.readLine strips the line terminator, so CRLF is added back before the serial
            // write.
            serial.write(line + "\r\n");
            client.write(serial.readLine() + "\n");
        }
        client.close();
        server.close();
        serial.close();
        io.close();
    }
}
