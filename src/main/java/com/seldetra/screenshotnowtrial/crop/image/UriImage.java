/*
 * Exposes an image at a Uri as an ImageSource, with getBitmap and getThumbnail both going through
 * decodeBitmap with different size arguments. decodeBitmap opens a read-only descriptor and hands
 * it to BitmapDecoder, logging any exception and returning null. The rotation is always reported
 * as 0.
 */
package com.seldetra.screenshotnowtrial.crop.image;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.seldetra.screenshotnowtrial.crop.BitmapDecoder;

import java.io.File;
import java.io.FileNotFoundException;

final class UriImage implements ImageSource {

	private final ImageHost host;
	private final ContentResolver resolver;
	private final Uri uri;

	UriImage(ImageHost host, ContentResolver resolver, Uri uri) {
		this.host = host;
		this.resolver = resolver;
		this.uri = uri;
	}

	@Override
	public final String getPath() {
		return uri.getPath();
	}

	@Override
	public final Bitmap getBitmap() {
		// Same decode path as the thumbnail, but with width -1 and limit 1048576 instead of 320
		// and 196608.
		return decodeBitmap(-1, 1048576);
	}

	@Override
	public final long getRotation() {
		return 0;
	}

	@Override
	public final String getUriString() {
		return uri.toString();
	}

	@Override
	public final Bitmap getThumbnail() {
		return decodeBitmap(320, 196608);
	}

	private Bitmap decodeBitmap(int w, int m) {
		Bitmap b = null;
		try {
			// openDescriptor may return null, and that null is passed on to the decoder as it is.
			b = BitmapDecoder.decode(w, m, null, null, openDescriptor());
		}catch (Exception e) {
			Log.e("UriImage","got exception decoding bitmap ", e);
		}
		return b;
	}

	private ParcelFileDescriptor openDescriptor() {
		ParcelFileDescriptor fd = null;
		try {
			// File Uris are opened from their path; all other schemes go through the
			// ContentResolver in "r" mode.
			if(uri.getScheme().equals("file")) {
				String filepath = uri.getPath();
				fd = ParcelFileDescriptor.open(new File(filepath), ParcelFileDescriptor.MODE_READ_ONLY);
			} else {
				fd = resolver.openFileDescriptor(uri, "r");
			}
		}catch (FileNotFoundException fnfe) {
			// a missing file leaves the descriptor null
		}
		// Null when the file was not found.
		return fd;
	}
}
