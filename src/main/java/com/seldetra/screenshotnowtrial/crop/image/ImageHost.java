package com.seldetra.screenshotnowtrial.crop.image;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Owner of the images it opens; gives code outside this package a way to a UriImage.
 */
public class ImageHost {

	public ImageSource open(ContentResolver resolver, Uri uri) {
		return new UriImage(this, resolver, uri);
	}
}
