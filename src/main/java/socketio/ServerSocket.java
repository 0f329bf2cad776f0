package socketio;

import java.io.IOException;

/**
 * A ServerSocket wrapping a java.net.ServerSocket
 */
public class ServerSocket  {
    
   private java.net.ServerSocket serverSocket;
   private int localPort;
   
   /**
    * Creates a ServerSocket listening on a given local port
    * @param localPort the local port to listen on; 0 lets the
        system choose a free port
    * @throws IOException if the socket cannot be opened
    */
   public ServerSocket(int localPort) throws IOException {
	   serverSocket = new java.net.ServerSocket(localPort);
	   // Read back after binding, so with port 0 this holds the port the system picked.
	   this.localPort =serverSocket.getLocalPort();
   }
  

   /**
    * Listens and waits for a connection
    * @return a Socket representing a Client Socket connected to
    *  this ServerSocket
    * @throws IOException if an I/O error occurs while waiting
    */
   public Socket accept() throws IOException {
      // Blocks until a client connects, then wraps the accepted java.net.Socket in this package's
      // Socket.
      return (new Socket(serverSocket.accept()));
   }
    
   /**
    * Returns the port on which this socket is listening.
    * @return the port number to which this socket is listening
    */
   public int getLocalPort() {
      return localPort;
   }
   
   /**
    * Closes this socket
    * @throws IOException if an I/O error occurs while closing
    */
   public void close() throws IOException {	  
	  // Closing also ends a pending accept(), which then throws.
	  serverSocket.close();
   }
}
