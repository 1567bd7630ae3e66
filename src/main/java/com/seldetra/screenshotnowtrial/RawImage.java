/*
 * Describes a raw pixel block by size, depth and per-channel bit offsets and lengths, and converts
 * it to 4 bytes per pixel. Callers fill the fields and pixels, call computeMasks, then call
 * toArgbBuffer; the conversion reads the masks, so the order matters.
 */
package com.seldetra.screenshotnowtrial;

import java.nio.ByteBuffer;

public final class RawImage {
    public int width;
    public int height;
    public int bitsPerPixel;
    public int format;
    public int redOffset;
    public int redLength;
    public int blueOffset;
    public int blueLength;
    public int greenOffset;
    public int greenLength;
    public int alphaOffset;
    public int alphaLength;
    public int redMask;
    public int greenMask;
    public int blueMask;
    public int alphaMask;
    public int dataLength;
    public byte[] pixels;

    public RawImage() {
    }

    /**
     * Builds a mask of numOfBits low one-bits: 5 gives 0x1F, 6 gives 0x3F; 0 or a negative count
     * gives 0.
     */
    private static int bitMask(int numOfBits) {
        int result = 0;
        for (int i = 0; i < numOfBits; i++) {
            result = (result << 1) + 1;
        }
        return result;
    }

    public final void computeMasks() {
        redMask = bitMask(redLength);
        greenMask = bitMask(greenLength);
        blueMask = bitMask(blueLength);
        alphaMask = bitMask(alphaLength);
    }

    /**
     * Reads pixels row by row as little-endian 2- or 4-byte values, extracts each channel by shift
     * and mask, and scales each to 8 bits. It writes them big-endian as bytes R, G, B, A. pixels
     * must hold at least width*height*bitsPerPixel/8 bytes or the indexing runs past the array.
     */
    public final ByteBuffer toArgbBuffer() {
        ByteBuffer result = ByteBuffer.wrap(new byte[width * height * 4]);
        result.rewind();

        int index = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int pixelValue = 0;
                // Only 16 and 32 bits per pixel are decoded; any other depth throws on the first
                // pixel.
                if (bitsPerPixel == 16) {
                    pixelValue = (pixels[index++] & 0x00FF);
                    pixelValue |= (pixels[index++] << 8) & 0xFF00;
                } else if (bitsPerPixel == 32) {
                    pixelValue = (pixels[index++] & 0x00FF);
                    pixelValue |= (pixels[index++] << 8) & 0x0000FF00;
                    pixelValue |= (pixels[index++] << 16) & 0x00FF0000;
                    pixelValue |= (pixels[index++] << 24) & 0xFF000000;
                } else
                    throw new UnsupportedOperationException("RawImage.getARGB(int) only works in 16 and 32 bit mode.");

                int red = (pixelValue >>> redOffset) & redMask;
                int green = (pixelValue >>> greenOffset) & greenMask;
                int blue = (pixelValue >>> blueOffset) & blueMask;
                int alpha = (pixelValue >>> alphaOffset) & alphaMask;

                // Android Canvas color values are 8 bits only:
                red <<= 8 - redLength;
                green <<= 8 - greenLength;
                blue <<= 8 - blueLength;
                // With no alpha channel every pixel is opaque (255).
                alpha = (alphaLength == 0) ? 255 : alpha << (8 - alphaLength);

                result.putInt(red << 24 | green << 16 | blue << 8 | alpha);
            }
        }

        result.rewind();

        return result;
    }
}
