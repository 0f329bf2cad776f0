/*
 * Exposes native port input and output through one lazily created instance; the backing library
 * loads when the class first initializes.
 */
package dralavel;

public class ioPort
{
    static {
		System.loadLibrary("jnpout32pkg");
    }

    private static ioPort port = null;

    public native void Out32(short portaddr,short data);
    public native short Inp32(short portaddr);

    private ioPort() 
    {
    }
    
    public static ioPort getInstance() {
        if (port == null) {
            port = new ioPort();
        }
        return port;
    }
}
