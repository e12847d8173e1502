package com.obnorio.howsexyareyou;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The wrapper's log, kept in a file of the app, one line per entry.
 */
public class WrapperLog implements WrapperLogger {

	private final File file;

	public WrapperLog(File file) {
		this.file = file;
	}

	@Override
	public synchronized void log(String itemType, String token, boolean restored) {
		try {
			FileWriter out = new FileWriter(file, true);
			try {
				out.write(itemType + " " + token + " " + restored + "\n");
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot write " + file, e);
		}
	}

	@Override
	public synchronized void clear() {
		file.delete();
	}
}
