/*
 * Holds the width, height, bit depth and pixel buffer parsed from the local service's reply.
 */
package com.seldetra.screenshotnowtrial;

import java.nio.Buffer;

final class RawScreenshot {
    public Buffer pixels;
    public int width;
    public int height;
    public int bitsPerPixel;
}
