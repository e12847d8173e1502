// Stand-in for the platform's server, which the app's session client (SessionClient) talks to. It
// answers from the data file platform.properties beside it: module resources and skins, the
// wrapper's pages and settings, and the messages that answer the app's records (an interstitial ad
// once, at the record its data names). As billing it sends its offers when the app's billing
// registers, answers a purchase request with a ticket id and takes the purchase statuses: a game
// counts as bought only after a status "ok", which the payment library's stand-in (mp) never gives
// unless a test has set it to answer paid.
package com.solsalor.platform;

import com.obnorio.howsexyareyou.ActivityState;
import com.obnorio.howsexyareyou.InterstitialMessage;
import com.obnorio.howsexyareyou.LegacyFortumoPurchaseResult;
import com.obnorio.howsexyareyou.PurchaseMessage;
import com.obnorio.howsexyareyou.PurchaseTicketRecord;
import com.obnorio.howsexyareyou.StoreConfig;
import com.solsalor.shared.ItemRecord;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class PlatformServer {

	private final Properties data = new Properties();
	private boolean interstitialSent;
	// Billing: the item each purchase ticket is for, and the items bought.
	private final Map tickets = new HashMap();
	private final Set bought = new HashSet();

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
	 * module's skin, "settings" the settings and texts by id, "page" the named page, "purchased"
	 * whether the game is bought, "purchase" the ticket id for a purchase request, "record" the
	 * messages that answer a record the app sends; anything else is taken and answered with null.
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
			return Boolean.valueOf(bought.contains(data.getProperty("purchase.gameItem")));
		} else if ("purchase".equals(key)) {
			return ticket((PurchaseTicketRecord) value);
		} else if ("record".equals(key)) {
			return answers((ItemRecord) value);
		}
		return null;
	}

	// A record the data lists as a command comes back for the app to carry out; others get no answer.
	private List answers(ItemRecord record) {
		List answers = new ArrayList();
		if (record instanceof StoreConfig) {
			answers.addAll(offers());
		} else if (record instanceof LegacyFortumoPurchaseResult) {
			purchaseStatus((LegacyFortumoPurchaseResult) record);
		}
		if (Arrays.asList(data.getProperty("commands").split(",")).contains(String.valueOf(record.getId()))) {
			answers.add(record);
		}
		interstitial(record, answers);
		return answers;
	}

	// The interstitial message goes once, with the answer to the record the data names.
	private void interstitial(ItemRecord record, List answers) {
		if (!interstitialSent && String.valueOf(record.getId()).equals(data.getProperty("interstitial.after"))) {
			interstitialSent = true;
			answers.add(new InterstitialMessage());
		}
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
			if ("language-select".equals(id)) {
				selectLanguage((Map) module.getValue(), resources);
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

	// An app whose language is a supported one uses it; any other is given the data's status.
	private void selectLanguage(Map params, Map resources) {
		String supported = data.getProperty("module.language-select.supportedLanguagesIso");
		if (Arrays.asList(supported.split(",")).contains(params.get("language"))) {
			resources.put("status", "useCurrent");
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
			} else if (name.startsWith("text.")) {
				settings.put(Integer.valueOf(name.substring(5)), data.getProperty(name));
			}
		}
		return settings;
	}

	// Billing ------------------------------------------------------------------------------------

	// Each offer of the data as the message the app's purchase cache takes.
	private List offers() {
		List offers = new ArrayList();
		for (Iterator k = data.stringPropertyNames().iterator(); k.hasNext();) {
			String name = (String) k.next();
			if (name.startsWith("offer.") && name.endsWith(".type")) {
				String item = name.substring(6, name.length() - 5);
				String prefix = "offer." + item + ".";
				Map extras = new HashMap();
				extras.put("sdk", data.getProperty(prefix + "sdk"));
				extras.put("serviceId", data.getProperty(prefix + "serviceId"));
				extras.put("serviceSecret", data.getProperty(prefix + "serviceSecret"));
				offers.add(new PurchaseMessage(data.getProperty(prefix + "subChoice"), data.getProperty(name), item,
						data.getProperty(prefix + "title"), data.getProperty(prefix + "description"),
						data.getProperty(prefix + "currency"), data.getProperty(prefix + "price"),
						Long.valueOf(data.getProperty(prefix + "amount")), "", extras));
			}
		}
		return offers;
	}

	// A request naming an offer's sub choice gets the next ticket id for that item; any other gets none.
	private Integer ticket(PurchaseTicketRecord request) {
		for (Iterator k = data.stringPropertyNames().iterator(); k.hasNext();) {
			String name = (String) k.next();
			if (name.startsWith("offer.") && name.endsWith(".subChoice")
					&& String.valueOf(request.subChoiceId).equals(data.getProperty(name))) {
				Integer ticket = Integer.valueOf(Integer.parseInt(data.getProperty("purchase.firstTicket")) + tickets.size());
				tickets.put(ticket, name.substring(6, name.length() - 10));
				return ticket;
			}
		}
		return null;
	}

	private void purchaseStatus(LegacyFortumoPurchaseResult status) {
		Object item = tickets.get(Integer.valueOf(status.purchaseTicketId));
		if (item != null && "ok".equals(status.purchaseStatus)) {
			bought.add(item);
		}
	}
}
