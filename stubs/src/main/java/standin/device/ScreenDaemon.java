// Stand-in for the device's screen daemons (not part of the app; the device is not rebuilt here). It
// answers on 127.0.0.1 the two socket protocols the app's capture code reads, with the pixels of an image
// file decoded by javax.imageio (PNG, JPEG, ...; the file is read again for every request). Pixels go out
// as R,G,B,A bytes, row by row, the layout Android's Bitmap.copyPixelsFromBuffer reads on a device; a host
// whose native 32-bit layout is B,G,R,A (Robolectric's native graphics) is served "BGRA" instead.
// - capture method 3 (ScreenshotSaver, port 42380): the client sends "SCREEN"; the answer is
//   "W H 32\0", then W*H pixels, then the connection closes.
// - capture method 11 (ScreenCapture, port 10078 or the cm_11_port setting): the client sends a request
//   whose little-endian short at offset 0 is its length; the answer is a 16-byte header (short 16 at
//   offset 0, shorts x0, y0, x1, y1 at offsets 6, 8, 10, 12), then (x1-x0)*(y1-y0) pixels.
// Start: java stubs/src/main/java/standin/device/ScreenDaemon.java <image> [port3] [port11] [RGBA|BGRA]
package standin.device;

import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class ScreenDaemon implements Closeable {

	public static final int PORT_METHOD3 = 42380;
	public static final int PORT_METHOD11 = 10078;

	private final File image;
	private final boolean bgra;
	private final List<ServerSocket> servers = new ArrayList<ServerSocket>();

	public ScreenDaemon(File image) {
		this(image, "RGBA");
	}

	/** pixelOrder: "RGBA" (a device) or "BGRA". */
	public ScreenDaemon(File image, String pixelOrder) {
		this.image = image;
		this.bgra = pixelOrder.equalsIgnoreCase("BGRA");
	}

	/** Serves method 3's protocol on port (0 = any free port); returns the bound port. */
	public int listenMethod3(int port) throws IOException {
		return listen(port, 3);
	}

	/** Serves method 11's protocol on port (0 = any free port); returns the bound port. */
	public int listenMethod11(int port) throws IOException {
		return listen(port, 11);
	}

	private int listen(int port, final int method) throws IOException {
		final ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		// a fixed port may still be held for a moment by an earlier run on this machine
		for (int tries = 0;; tries++) {
			try {
				server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
				break;
			} catch (BindException e) {
				if (tries >= 300) {
					server.close();
					throw e;
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException ie) {
					server.close();
					throw e;
				}
			}
		}
		synchronized (servers) {
			servers.add(server);
		}
		Thread acceptor = new Thread(new Runnable() {
			public void run() {
				while (!server.isClosed()) {
					try {
						final Socket client = server.accept();
						Thread t = new Thread(new Runnable() {
							public void run() {
								answer(client, method);
							}
						});
						t.setDaemon(true);
						t.start();
					} catch (IOException e) {
						// closed
					}
				}
			}
		}, "screen-daemon-" + method);
		acceptor.setDaemon(true);
		acceptor.start();
		return server.getLocalPort();
	}

	private void answer(Socket client, int method) {
		try {
			DataInputStream in = new DataInputStream(client.getInputStream());
			OutputStream out = client.getOutputStream();
			if (method == 3) {
				byte[] command = new byte[6];
				in.readFully(command);
				if (!new String(command, "ASCII").equals("SCREEN")) {
					out.write("unknown command\0".getBytes("ASCII"));
				} else {
					BufferedImage img = ImageIO.read(image);
					out.write((img.getWidth() + " " + img.getHeight() + " 32\0").getBytes("ASCII"));
					out.write(rgba(img));
				}
			} else {
				int len = in.readUnsignedByte() | (in.readUnsignedByte() << 8);
				in.readFully(new byte[Math.max(0, len - 2)]);
				BufferedImage img = ImageIO.read(image);
				byte[] header = new byte[16];
				putShort(header, 0, header.length);
				putShort(header, 6, 0);
				putShort(header, 8, 0);
				putShort(header, 10, img.getWidth());
				putShort(header, 12, img.getHeight());
				out.write(header);
				out.write(rgba(img));
			}
			out.flush();
		} catch (EOFException e) {
			// the app's port probes connect and close without a request
		} catch (IOException e) {
			System.err.println("screen daemon stand-in: " + e);
		} finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
	}

	private static void putShort(byte[] b, int offset, int value) {
		b[offset] = (byte) (value & 0xFF);
		b[offset + 1] = (byte) ((value >> 8) & 0xFF);
	}

	private byte[] rgba(BufferedImage img) {
		int w = img.getWidth();
		int h = img.getHeight();
		byte[] b = new byte[w * h * 4];
		int i = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int argb = img.getRGB(x, y);
				b[i++] = (byte) (bgra ? argb : argb >> 16);
				b[i++] = (byte) (argb >> 8);
				b[i++] = (byte) (bgra ? argb >> 16 : argb);
				b[i++] = (byte) (argb >>> 24);
			}
		}
		return b;
	}

	public void close() {
		synchronized (servers) {
			for (ServerSocket s : servers) {
				try {
					s.close();
				} catch (IOException e) {
				}
			}
			servers.clear();
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1 || !new File(args[0]).isFile()) {
			System.err.println("usage: java ScreenDaemon.java <image file> [port3 (42380)] [port11 (10078)] [RGBA|BGRA]");
			System.exit(2);
		}
		ScreenDaemon daemon = new ScreenDaemon(new File(args[0]), args.length > 3 ? args[3] : "RGBA");
		int p3 = daemon.listenMethod3(args.length > 1 ? Integer.parseInt(args[1]) : PORT_METHOD3);
		int p11 = daemon.listenMethod11(args.length > 2 ? Integer.parseInt(args[2]) : PORT_METHOD11);
		System.out.println("screen daemon stand-in: serving " + args[0] + " to method 3 on 127.0.0.1:" + p3
				+ " and method 11 on 127.0.0.1:" + p11 + " (Ctrl-C stops)");
		Thread.currentThread().join();
	}
}
