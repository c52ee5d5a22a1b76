package com.alrovio.mobile.android.access_blocking.util;

import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

class CcUtil {
	public static int rgbFloatToInt(float r, float g, float b, float a) {
		// Each channel is scaled from 0..1 to 0..255 and rounded half up, then packed as ARGB. For
		// example, r=1, g=0.5, b=0, a=1 gives 0xFFFF8000. The 0xFF mask keeps an out-of-range
		// channel from spilling into its neighbours.
		return ((int) (0.5D + 255.0F * a) & 0xFF) << 24
				| ((int) (0.5D + 255.0F * r) & 0xFF) << 16
				| ((int) (0.5D + 255.0F * g) & 0xFF) << 8
				| (int) (0.5D + 255.0F * b) & 0xFF;
	}

	public static Drawable getDrawable(Class clazz, String resourceName) {
		// The resource is looked up on the class loader's path, not in Android res. A missing name
		// gives a null stream to createFromStream.
		return Drawable.createFromStream(clazz.getClassLoader()
				.getResourceAsStream(resourceName), resourceName);
	}

	public static BitmapDrawable getBitmapDrawable(Class clazz,
			String resourceName) {
		// The cast fails with ClassCastException when the resource decodes to a drawable that is
		// not a bitmap.
		return (BitmapDrawable) Drawable.createFromStream(
				clazz.getClassLoader().getResourceAsStream(resourceName),
				resourceName);
	}

	public static Picture getPicture(Class clazz, String resourceName) {
		// Reads a Picture from the serialized stream format, not from an image file.
		return Picture.createFromStream(clazz.getClassLoader()
				.getResourceAsStream(resourceName));
	}
}
