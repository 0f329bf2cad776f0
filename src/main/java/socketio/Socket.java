package socketio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A Socket wrapping a java.net.Socket, with the data calls of serialio.Serial
 */
public class Socket {

   private java.net.Socket socket;
   private InputStream inputStream;
   private OutputStream outputStream;

   /**
    * Creates a Socket on a connected java.net.Socket
    */
   public Socket(java.net.Socket socket) throws IOException {
      this.socket = socket;
      inputStream = socket.getInputStream();
      outputStream = socket.getOutputStream();
   }

   /**
    * Reads one byte
    * @return the byte, or -1 once the other side has closed
    */
   public int read() throws IOException {
      return inputStream.read();
   }

   /**
    * Reads up to '\n', dropping every '\r'; the newline is not returned
    * @return the line, or null once the other side has closed
    */
   public String readLine() throws IOException {
      int ch = inputStream.read();
      if (ch == -1)
         return null;
      String line = "";
      while (ch != '\n' && ch != -1) {
         if (ch != '\r')
            line += (char)ch;
         ch = inputStream.read();
      }
      return line;
   }

   public void write(int b) throws IOException {
      outputStream.write(b);
   }

   /**
    * Writes a string in the platform default charset
    */
   public void write(String s) throws IOException {
      outputStream.write(s.getBytes());
   }

   /**
    * Closes this socket
    */
   public void close() throws IOException {
      socket.close();
   }
}
