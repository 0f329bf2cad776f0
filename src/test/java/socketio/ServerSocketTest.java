/*
 * Runs ServerSocket and Socket over loopback: lines cross both ways with CR dropped, readLine
 * gives null once the peer closes, and closing the server from another thread makes a waiting
 * accept throw.
 */
package socketio;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

public class ServerSocketTest {
    @Test(timeout = 10000)
    public void acceptedClientTalksLinesBothWays() throws IOException {
        // Port 0 lets the system pick a free port.
        ServerSocket server = new ServerSocket(0);
        // The connect completes before accept is called, so one thread can do both.
        Socket client = new Socket(new java.net.Socket("127.0.0.1", server.getLocalPort()));
        Socket accepted = server.accept();
        client.write("hello\r\n");
        assertEquals("hello", accepted.readLine());
        accepted.write("world\n");
        assertEquals("world", client.readLine());
        client.close();
        assertNull(accepted.readLine());
        accepted.close();
        server.close();
    }

    @Test(timeout = 10000)
    public void closeEndsWaitingAccept() throws IOException {
        ServerSocket server = new ServerSocket(0);
        new Thread(() -> {
            try {
                Thread.sleep(200);
                server.close();
            } catch (Exception e) {
            }
        }).start();
        assertThrows(IOException.class, server::accept);
    }
}
