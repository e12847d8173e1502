package com.obnorio.howsexyareyou;

import com.solsalor.shared.IdentifiableTranscodable;
import com.solsalor.shared.flow.ClassRegistry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings store: typed settings (IntSetting, BooleanSetting, TextSetting, LongSetting, ViewItem,
 * Text) kept by their Integer id and saved to one file. Each entry is written as its type id
 * from shared.flow.ClassRegistry followed by its own fields.
 */
public class ConfigReader {

	private final File file;
	/**
	 * LinkedHashMap keeps insertion order, so commit writes settings in the order first saved;
	 * replacing one keeps its place.
	 */
	private final Map settings = new LinkedHashMap();
	private boolean enabled;

	/**
	 * Nothing is read until load; until then get returns the caller's default and isEnabled is
	 * false.
	 */
	public ConfigReader(File file) {
		this.file = file;
	}

	/**
	 * Reads the saved settings, replacing those in memory. A missing file is an empty store.
	 *
	 * @throws ResultException if the file cannot be read; the store then stays disabled.
	 */
	public synchronized void load() throws ResultException {
		settings.clear();
		if (file.exists()) {
			try {
				DataInputStream in = new DataInputStream(new FileInputStream(file));
				try {
					// The file starts with the entry count; a count of zero or less reads nothing.
					for (int i = in.readInt(); i > 0; i--) {
						// An unregistered type id or a class without a public no-arg constructor
						// fails the whole load.
						Class type = ClassRegistry.getInstance().getRegisteredClass(in.readInt());
						IdentifiableTranscodable setting = (IdentifiableTranscodable) type.newInstance();
						setting.readFields(in);
						// Keyed by the id read back, so a duplicate id keeps the later entry.
						settings.put(setting.getId(), setting);
					}
				} finally {
					in.close();
				}
			} catch (Exception e) {
				// A partly read file leaves the store empty: all entries load or none do.
				settings.clear();
				throw new ResultException("Could not load settings from " + file, e);
			}
		}
		// Reached only when load succeeds, including when no file exists.
		enabled = true;
	}

	/**
	 * True once load has succeeded.
	 */
	public synchronized boolean isEnabled() {
		return enabled;
	}

	/**
	 * Returns the setting saved under the id, or the caller's default when there is none.
	 */
	public synchronized <T extends IdentifiableTranscodable> T get(Integer id, T defaultSetting) {
		// Unchecked cast: a setting of another type under this id fails with ClassCastException
		// only where the caller uses it as T.
		T setting = (T) settings.get(id);
		return setting != null ? setting : defaultSetting;
	}

	/**
	 * Returns the int setting saved under the id, or null.
	 */
	public IntSetting getIntSetting(Integer id) {
		return get(id, (IntSetting) null);
	}

	/**
	 * Returns the text setting saved under the id, or null.
	 */
	public TextSetting getStringSetting(Integer id) {
		return get(id, (TextSetting) null);
	}

	/**
	 * Saves the setting under its own id, replacing any earlier one, and writes the store to its
	 * file.
	 *
	 * @throws IllegalStateException if the file cannot be written; the setting stays in memory.
	 */
	public synchronized void set(IdentifiableTranscodable setting) {
		// Put in memory before writing, so a failed write still leaves it readable by get.
		settings.put(setting.getId(), setting);
		try {
			commit();
		} catch (ResultException e) {
			throw new IllegalStateException(e.getMessage(), e.getCause());
		}
	}

	/**
	 * Writes the store to its file.
	 *
	 * @throws ResultException if the file cannot be written
	 */
	public synchronized void commit() throws ResultException {
		try {
			// FileOutputStream empties the file before the count is written.
			DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
			try {
				// Same layout load reads: the count, then for each entry its registry type id and
				// its fields.
				out.writeInt(settings.size());
				for (Iterator i = settings.values().iterator(); i.hasNext();) {
					IdentifiableTranscodable saved = (IdentifiableTranscodable) i.next();
					// The class must be registered in shared.flow.ClassRegistry, or load cannot
					// make it again.
					out.writeInt(ClassRegistry.getInstance().getIdOfClass(saved.getClass()));
					saved.writeFields(out);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new ResultException("Could not save settings to " + file, e);
		}
	}
}
