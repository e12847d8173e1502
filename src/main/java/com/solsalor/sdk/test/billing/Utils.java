package com.solsalor.sdk.test.billing;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

class Utils {

	public static String className(Object o) {
		return "<" + (o != null ? "<" + o.getClass().getName() : null) + ">";
	}
	
	/**
	 * The method <code>persistObject</code> serializes object to the file.
	 * 
	 * @param context the related context
	 * @param filename the file name
	 * @param obj the object to serialize
	 */
	public synchronized static void persistObject(Context context, String filename, Object obj) throws Exception {
		// Both methods lock on the Utils class, so a write and a read never overlap. MODE_PRIVATE
		// replaces any existing file of that name.
		try (ObjectOutputStream os = new ObjectOutputStream(context.openFileOutput(filename, Context.MODE_PRIVATE))) {
			os.writeObject(obj);
		}
	}
	
	/**
	 * The method <code>readObject</code> reads serialized object from the file.
	 * 
	 * @param context the related context
	 * @param filename the file name
	 */
	public synchronized static <T> T readObject(Context context, String filename) throws Exception {
		try (ObjectInputStream is = new ObjectInputStream(context.openFileInput(filename))) {
			// The cast is unchecked. A wrong T shows up as ClassCastException where the caller
			// assigns the result.
			@SuppressWarnings("unchecked") T data = (T) is.readObject(); 
			return data;
		}
	}
}
