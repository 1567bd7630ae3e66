/*
 * Socket subclass with blocking helpers that report 0 for success or -1 for failure instead of
 * throwing. The helpers fill a whole array, fill a range of an array, send a prefix of an array
 * and connect with a 3-second timeout. ScreenCapture uses them for its request and reply exchange.
 */
package com.seldetra.screenshotnowtrial;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public final class ScreenSocket extends Socket {
    public final int readFully(byte[] buffer) {
        int j;
        j = 0;
        try
        {
            int k;
            do
            {
                // Loops because one read may return fewer bytes than asked; end of stream before
                // the array is full gives -1.
                k = super.getInputStream().read(buffer, j, buffer.length - j);
                if (k == -1) return -1;
                j += k;
            }
            while (j < buffer.length);

            return 0;

        } catch (Exception localException) {
            new StringBuilder("err1:").append(localException.getMessage());
        }
        return -1;
    }

    /**
     * end is an exclusive index into buffer, not a byte count. For example, offset 4 and end 6
     * read exactly 2 bytes into positions 4 and 5.
     */
    public final int readFullyRange(byte[] buffer, int offset, int end) {
        int j;
        int k = offset;
        try
        {
            do
            {
                j = super.getInputStream().read(buffer, k, end - k);
                if (j == -1) return -1;
                k += j;
            }
            while (k < end);
            return 0;
        } catch (Exception localException) {
        }
        return -1;
    }

    public final void sendBytes(byte[] buffer, int length) {
        try {
            // Write errors are swallowed, so this method gives the caller no signal of failure.
            super.getOutputStream().write(buffer, 0, length);
            return;
        } catch (Exception localException) {
        }
    }

    public final boolean connectTo(String host, int port)
    {
        boolean bool = true;
        // An already connected socket returns true without reconnecting, whatever host and port
        // are given.
        if (!super.isConnected())
        {
            try {
                InetAddress localInetAddress = InetAddress.getByName(host);
                InetSocketAddress localInetSocketAddress = new InetSocketAddress(localInetAddress, port);
                super.connect(localInetSocketAddress, 3000);
            }
            catch (ConnectException localConnectException)
            {
                bool = false;
            }
            catch (SocketTimeoutException localSocketTimeoutException)
            {
                bool = false;
            }
            catch (IOException localIOException)
            {
                // Only the general IOException case closes the socket; refused connections and
                // timeouts are caught above and leave it open.
                try {
                    super.close();
                }
                catch (IOException localIOException1)
                {
                }
                bool = false;
            }
        }
        return bool;
    }

    @Override
    public final void close() {
        try {
            super.close();
        } catch (IOException localIOException) {
        }
    }
}
