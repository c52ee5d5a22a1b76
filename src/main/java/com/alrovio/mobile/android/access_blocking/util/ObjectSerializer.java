package com.alrovio.mobile.android.access_blocking.util;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

public class ObjectSerializer {
	public static byte[] serializeObject(Object obj) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutput out;
		try {
			out = new ObjectOutputStream(bos);
			out.writeObject(obj);
			// The stream must be closed, or at least flushed, before toByteArray so that the
			// buffered block data is included.
			out.close();
			return bos.toByteArray();
		} catch (IOException e) {
			Log.e("serializeObject", "error", e);
		}
		// A null return means serialization failed, for example when obj is not Serializable.
		return null;
	}

	/**
	 * Reverses serializeObject. It returns null on a class or stream error, so null cannot be told
	 * apart from a stored null object.
	 */
	public static Object deserializeObject(byte[] b) {
		try {
			ObjectInputStream in = new ObjectInputStream(
					new ByteArrayInputStream(b));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (ClassNotFoundException cnfe) {
			Log.e("deserializeObject", "class not found error", cnfe);
		} catch (IOException ioe) {
			Log.e("deserializeObject", "io error", ioe);
		}
		return null;
	}

}
