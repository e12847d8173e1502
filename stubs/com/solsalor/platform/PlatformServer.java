// Stand-in for the platform's server, which the app's session client (SessionClient) talks to. It
// answers from the data file platform.properties beside it: module resources and skins, the
// wrapper's pages and settings, and the messages that answer the app's records. As billing it
// answers unpaid: nothing is bought.
package com.solsalor.platform;

import com.obnorio.howsexyareyou.ActivityState;
import com.solsalor.shared.ItemRecord;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class PlatformServer {

	private final Properties data = new Properties();

	public PlatformServer() {
		try {
			InputStream in = PlatformServer.class.getResourceAsStream("platform.properties");
			try {
				data.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read platform.properties", e);
		}
	}

	/**
	 * Answers one request: "activityState" gives each module's resources, "skin" the named
	 * module's skin, "settings" the settings by id, "page" the named page, "purchased" whether the
	 * game is bought (never), "record" the messages that answer a record the app sends; anything
	 * else is taken and answered with null.
	 */
	public synchronized Object receive(String key, Object value) {
		if ("activityState".equals(key)) {
			return moduleResources(((ActivityState) value).moduleParams);
		} else if ("skin".equals(key)) {
			return skin((String) value);
		} else if ("settings".equals(key)) {
			return settings();
		} else if ("page".equals(key)) {
			return data.getProperty("page." + value);
		} else if ("purchased".equals(key)) {
			return Boolean.FALSE;
		} else if ("record".equals(key)) {
			return answers((ItemRecord) value);
		}
		return null;
	}

	// A record the data lists as a command comes back for the app to carry out; others get no answer.
	private List answers(ItemRecord record) {
		List answers = new ArrayList();
		if (Arrays.asList(data.getProperty("commands").split(",")).contains(String.valueOf(record.getId()))) {
			answers.add(record);
		}
		return answers;
	}

	private Map moduleResources(Map moduleParams) {
		Map answer = new HashMap();
		for (Iterator i = moduleParams.entrySet().iterator(); i.hasNext();) {
			Map.Entry module = (Map.Entry) i.next();
			String id = (String) module.getKey();
			Map resources = new HashMap();
			String prefix = "module." + id + ".";
			for (Iterator k = data.stringPropertyNames().iterator(); k.hasNext();) {
				String name = (String) k.next();
				if (name.startsWith(prefix)) {
					resources.put(name.substring(prefix.length()), data.getProperty(name));
				}
			}
			if ("client-update".equals(id)) {
				offerUpdate((Map) module.getValue(), resources);
			}
			answer.put(id, resources);
		}
		return answer;
	}

	// An app older than the newest version is offered the update.
	private void offerUpdate(Map params, Map resources) {
		int newest = Integer.parseInt(data.getProperty("update.versionCode"));
		if (Integer.parseInt((String) params.get("versionCode")) < newest) {
			boolean mandatory = Boolean.parseBoolean(data.getProperty("update.mandatory"));
			resources.put("availabilityStatus", mandatory ? "mandatoryUpdate" : "optionalUpdate");
			resources.put("updateUrl", data.getProperty("update.url"));
		}
	}

	// The module's texts and colours as written, its images as the bytes of the files named.
	private Map skin(String moduleId) {
		Map skin = new HashMap();
		for (Iterator k = data.stringPropertyNames().iterator(); k.hasNext();) {
			String name = (String) k.next();
			if (name.startsWith("skin." + moduleId + ".")) {
				skin.put(name.substring(moduleId.length() + 6), data.getProperty(name));
			} else if (name.startsWith("image." + moduleId + ".")) {
				skin.put(name.substring(moduleId.length() + 7), read(data.getProperty(name)));
			}
		}
		return skin;
	}

	private static byte[] read(String file) {
		try {
			InputStream in = PlatformServer.class.getResourceAsStream(file);
			try {
				return in.readAllBytes();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}

	private Map settings() {
		Map settings = new HashMap();
		for (Iterator k = data.stringPropertyNames().iterator(); k.hasNext();) {
			String name = (String) k.next();
			if (name.startsWith("setting.")) {
				settings.put(Integer.valueOf(name.substring(8)), Integer.valueOf(data.getProperty(name)));
			}
		}
		return settings;
	}
}
