package com.solsalor.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

/**
 * A Helper class employed to simplify performing common tasks with streams.<br />
 * <br />
 * Streams are never tracked, closing them must take place explicitly.<br />
 * Only InputStreams and OutputStreams are supported.<br />
 * <br />
 * An input stream is either created by the end user e.g. using a network resource, in which case he/she implicitly
 * agrees that the parameter is consumed, see java.net.URL.openStream() or internally by an API function that is invoked
 * with a File or other streamable type as an argument, in which case invoking procedure assumes responsibility to close
 * the stream.
 */
public final class StreamUtil {
	/**
	 * Buffer size in bytes used whenever the caller gives none.
	 */
	public static final int BUFFER_SIZE_DEFAULT = 8192;

	/**
	 * Performs a check if the parameter is {@code null} before closing the given stream.
	 * 
	 * @param inputStream inputStream to close, does nothing if null is supplied.
	 */
	public static void close(InputStream inputStream) {
		if (inputStream != null) {
			closeInternal(inputStream);
		}
	}

	/**
	 * Performs a check if the parameter is {@code null} before closing the given stream.
	 * 
	 * @param outputStream outputStream to close, does nothing if null is supplied.
	 */
	public static void close(OutputStream outputStream) {
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException ie) {
				// Mute
			}
		}
	}

	/**
	 * Graciously closes the given stream concealing any possible checked exception's that could occur.
	 * 
	 * @param inputStream InputStream to close, must be non-null.
	 */
	private static void closeInternal(InputStream inputStream) {
		try {
			inputStream.close();
		} catch (IOException ie) {
			// Mute
		}
	}

	/**
	 * Reads bytes from the given inputStream and writes those bytes to a ByteArrayOutputStream. It is the caller's
	 * responsibility to close the specified InputStream, but the ByteArrayOutputStream is left open for the caller to
	 * operate on.
	 * 
	 * @param inputStream InputStream to read from.
	 * @param bufferSize Requested size of the buffer to allocate.
	 * 
	 * @throws IllegalArgumentException if {@code inputStream} is null.
	 * 
	 * @return The ByteArrayOutputStream containing bytes from the read input.
	 * 
	 * @throws IOException if I/O errors occur from within the InputStream or the OutputStream.
	 */
	public static ByteArrayOutputStream readByteArrayOutputStream(InputStream inputStream, int bufferSize)
			throws IOException {
		// The returned stream is held in memory, so the whole input must fit in the heap.
		Args.notNull(inputStream, "inputStream");

		final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		final ReadableByteChannel inputChannel = Channels.newChannel(inputStream);
		final WritableByteChannel outputChannel = Channels.newChannel(outputStream);

		transferBetweenChannels(inputChannel, outputChannel, bufferSize);

		return outputStream;
	}

	/**
	 * Reads all bytes from the {@code inputStream} using a buffer of {@value #BUFFER_SIZE_DEFAULT} bytes. It is the
	 * caller's responsibility to close the specified InputStream.
	 * 
	 * @param inputStream InputStream to read from.
	 * 
	 * @return The read bytes.
	 * 
	 * @throws IllegalArgumentException if {@code inputStream} is null.
	 * 
	 * @throws IOException if I/O errors occur from within the InputStream or the OutputStream.
	 */
	public static byte[] readBytes(InputStream inputStream) throws IOException {
		return readBytes(inputStream, BUFFER_SIZE_DEFAULT);
	}

	/**
	 * Reads bytes from the given inputStream and converts them to a byte array. It is the caller's responsibility to
	 * close the specified InputStream.
	 * 
	 * @param inputStream InputStream to read from.
	 * @param bufferSize Requested size of the buffer to allocate.
	 * 
	 * @return The read bytes.
	 * 
	 * @throws IllegalArgumentException if {@code inputStream} is null.
	 * 
	 * @throws IOException if I/O errors occur from within the InputStream or the OutputStream.
	 */
	public static byte[] readBytes(InputStream inputStream, int bufferSize) throws IOException {
		return readByteArrayOutputStream(inputStream, bufferSize).toByteArray();
	}

	/**
	 * Reads all bytes from the {@code inputStream} and converts them to a string using the default charset. It is the
	 * caller's responsibility to close the specified InputStream.
	 * 
	 * @param inputStream InputStream to read from.
	 * 
	 * @return The read string.
	 * 
	 * @throws IllegalArgumentException if {@code inputStream} is null.
	 * 
	 * @throws IOException if I/O errors occur from within the InputStream or the OutputStream.
	 */
	public static String readString(InputStream inputStream) throws IOException {
		return readByteArrayOutputStream(inputStream, BUFFER_SIZE_DEFAULT).toString();
	}

	/**
	 * Reads all bytes from the {@code inputStream} and converts them to a string using the provided
	 * {@code charsetName}. It is the caller's responsibility to close the specified InputStream.
	 * 
	 * @param inputStream InputStream to read from.
	 * 
	 * @return The read string.
	 * 
	 * @throws IllegalArgumentException if {@code inputStream} is null.
	 * 
	 * @throws IOException if I/O errors occur from within the InputStream or the OutputStream.
	 */
	public static String readString(InputStream inputStream, String charsetName) throws IOException {
		return readByteArrayOutputStream(inputStream, BUFFER_SIZE_DEFAULT).toString(charsetName);
	}

	/**
	 * Reads bytes from the {@code inputStream} and writes those bytes to {@code outputStream}, then flushes and closes
	 * the {@code outputStream}. It is the caller's responsibility to close the specified InputStream.
	 * 
	 * @param inputStream InputStream to read from.
	 * @param outputStream OutputStream to write to.
	 * 
	 * @throws IllegalArgumentException if any parameter is null.
	 * 
	 * @throws IOException if I/O errors occur from within the InputStream or the OutputStream.
	 */
	public static void transfer(InputStream inputStream, OutputStream outputStream) throws IOException {
		Args.notNull(inputStream, "inputStream");
		Args.notNull(outputStream, "outputStream");

		transfer(inputStream, outputStream, true);
	}

	/**
	 * Reads bytes from the {@code inputStream} and writes those bytes to {@code outputStream} and optionally closes the
	 * {@code outputStream}. It is the caller's responsibility to close the specified InputStream.
	 * 
	 * @param inputStream InputStream to read from.
	 * @param outputStream OutputStream to write to.
	 * @param shouldClose If true closes the {@code outputStream}.
	 * 
	 * @throws IllegalArgumentException if any parameter is null.
	 * 
	 * @throws IOException if I/O errors occur from within the InputStream or the OutputStream.
	 */
	public static void transfer(InputStream inputStream, OutputStream outputStream, boolean shouldClose)
			throws IOException {
		Args.notNull(inputStream, "inputStream");
		Args.notNull(outputStream, "outputStream");

		try {
			final ReadableByteChannel inputChannel = Channels.newChannel(inputStream);
			final WritableByteChannel outputChannel = Channels.newChannel(outputStream);

			// Exceptions here still reach the finally block, so the output stream is closed on
			// failure when shouldClose is set.
			transferBetweenChannels(inputChannel, outputChannel, BUFFER_SIZE_DEFAULT);

			if (shouldClose) {
				// Flushing here, rather than inside close, lets a flush failure propagate as
				// IOException; close itself swallows its errors.
				outputStream.flush();
			}
		} finally {
			if (shouldClose) {
				close(outputStream);
			}
		}
	}

	/**
	 * Transfers bytes from the inputChannel to the outputChannel using 'bufferSize' buffer to store bytes in memory.
	 * 
	 * @param inputChannel Input channel from which to read bytes.
	 * @param outputChannel Output channel to write bytes to.
	 * @param bufferSize Buffer size.
	 * 
	 * @throws IOException
	 */
	private static void transferBetweenChannels(ReadableByteChannel inputChannel, WritableByteChannel outputChannel,
			int bufferSize) throws IOException {
		// Direct buffers are allocated outside the Java heap; a bufferSize of zero would make the
		// loop below spin.
		final ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);

		// Keeps going after end of input until the buffer is empty, since a channel write may
		// accept fewer bytes than remain.
		while (inputChannel.read(buffer) != -1 || buffer.position() > 0) {

			((Buffer) buffer).flip();

			outputChannel.write(buffer);

			// Moves any unwritten bytes to the front and readies the buffer for the next read,
			// keeping those bytes for the next pass.
			buffer.compact();
		}
	}

	/**
	 * Writes {@code bytes} to {@code file}. The FileOutputStream is flushed and closed afterwards.
	 * 
	 * @param file The file to write to.
	 * 
	 * @throws IllegalArgumentException if {@code file} is null.
	 * 
	 * @throws IOException if I/O errors occur from within the InputStream or the OutputStream.
	 */
	public static void writeBytes(byte[] bytes, File file) throws IOException {
		Args.notNull(file, "file");
		// The created FileOutputStream is owned here and always closed, since shouldClose is true.
		writeBytes(bytes, new FileOutputStream(file), true);
	}
	
	/**
	 * Writes {@code bytes} bytes to the {@code outputStream}. The OutputStream is flushed and closed afterwards.
	 * 
	 * @param outputStream OutputStream to write to.
	 * 
	 * @throws IllegalArgumentException if {@code outputStream} is null.
	 * 
	 * @throws IOException if I/O errors occur from within the InputStream or the OutputStream.
	 */
	public static void writeBytes(byte[] bytes, OutputStream outputStream) throws IOException {
		Args.notNull(outputStream, "outputStream");
		writeBytes(bytes, outputStream, true);
	}
	
	/**
	 * Writes {@code bytes} bytes to the {@code outputStream} using byte[]. It is the caller's responsibility to close the specified OutputStream.
	 * 
	 * @param outputStream OutputStream to write to.
	 * @param bytes Bytes to write.
	 * 
	 * @throws IllegalArgumentException if any parameter is null.
	 * 
	 * @throws IOException if I/O errors occur from within the InputStream or the OutputStream.
	 */
	public static void writeBytes(byte[] bytes, OutputStream outputStream, int bufferSize) throws IOException {
		Args.notNull(outputStream, "outputStream");
		Args.notNull(bytes, "bytes");

		// Wrapping the array as a stream reuses the same channel loop as the stream transfers.
		final ReadableByteChannel inputChannel = Channels.newChannel(new ByteArrayInputStream(bytes));
		final WritableByteChannel outputChannel = Channels.newChannel(outputStream);

		// The output stream is neither flushed nor closed here; the boolean overload does that.
		transferBetweenChannels(inputChannel, outputChannel, bufferSize);
	}
	
	/**
	 * Writes {@code bytes} to the {@code outputStream} using byte[] and optionally closes the {@code outputStream}.
	 * 
	 * @param outputStream OutputStream to write to.
	 * @param bytes Bytes to write.
	 * @param shouldClose If true closes the {@code outputStream}.
	 * 
	 * @throws IllegalArgumentException if any parameter is null.
	 * 
	 * @throws IOException if I/O errors occur from within the InputStream or the OutputStream.
	 */
	public static void writeBytes(byte[] bytes, OutputStream outputStream, boolean shouldClose) throws IOException {
		// A null bytes array is detected by the inner overload, and the finally block still closes
		// the stream.
		Args.notNull(outputStream, "outputStream");

		try {
			writeBytes(bytes, outputStream, BUFFER_SIZE_DEFAULT);

			if (shouldClose) {
				outputStream.flush();
			}
		} finally {
			if (shouldClose) {
				close(outputStream);
			}
		}
	}

}
