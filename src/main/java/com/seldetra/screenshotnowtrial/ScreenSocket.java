package com.seldetra.screenshotnowtrial;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public final class ScreenSocket extends Socket {
    public final int readFully(byte[] paramArrayOfByte) {
        int j;
        j = 0;
        try
        {
            int k;
            do
            {
                k = super.getInputStream().read(paramArrayOfByte, j, paramArrayOfByte.length - j);
                if (k == -1) return -1;
                j += k;
            }
            while (j < paramArrayOfByte.length);

            return 0;

        } catch (Exception localException) {
            new StringBuilder("err1:").append(localException.getMessage());
        }
        return -1;
    }

    public final int readFullyRange(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
        int j;
        int k = paramInt1;
        try
        {
            do
            {
                j = super.getInputStream().read(paramArrayOfByte, k, paramInt2 - k);
                if (j == -1) return -1;
                k += j;
            }
            while (k < paramInt2);
            return 0;
        } catch (Exception localException) {
        }
        return -1;
    }

    public final void sendBytes(byte[] paramArrayOfByte, int paramInt) {
        try {
            super.getOutputStream().write(paramArrayOfByte, 0, paramInt);
            return;
        } catch (Exception localException) {
        }
    }

    public final boolean connectTo(String paramString, int paramInt)
    {
        boolean bool = true;
        if (!super.isConnected())
        {
            try {
                InetAddress localInetAddress = InetAddress.getByName(paramString);
                InetSocketAddress localInetSocketAddress = new InetSocketAddress(localInetAddress, paramInt);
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
