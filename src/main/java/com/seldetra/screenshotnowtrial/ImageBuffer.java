package com.seldetra.screenshotnowtrial;

import java.nio.Buffer;

/**
 * A container for image data.
 */
final class ImageBuffer {
	/**
	 * A plain holder; all four fields are public and unchecked.
	 */
	public int width;
	public int height;
	public int bitsPerPixel;
	public Buffer buffer;
};
