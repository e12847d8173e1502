/*
 * Carries the result of a hosted purchase as a wire message. readFields and writeFields stream the
 * fields in the order given in the class comment. Both methods gate the price/currency block and
 * the network/device block on the client app version, so a reader and a writer with the same
 * client info agree on the layout. setWrapperData fills the network and device fields from a
 * WrapperData, and a client at V3_4_15 or later has them replaced by readFields from the stream.
 * equals and hashCode cover all thirteen fields, nulls included.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * <code>
 * [java utf-8 string]   order id
 * [java utf-8 string]   purchase state
 * [java utf-8 string]   token
 * [java int]            purchase ticket id
 * [java utf-8 string]   sdk
 * [java boolean]        acknowledgement required
 * [java double]         price
 * [java utf-8 string]   currency code
 * [java utf-8 string]   mcc code
 * [java utf-8 string]   mnc code
 * [java utf-8 string]   imei
 * [java utf-8 string]   imsi
 * [java utf-8 string]   sim serial
 * </code>
 * 
 * Result from fortumo hosted purchase. 
 */
public class LegacyFortumoPurchaseResult extends BaseAction implements WrapperDataAware {

    public String orderId = "";
    public String purchaseStatus;
    public String token = "";
    public String sdk;
    public int purchaseTicketId;
    public boolean isAcknowledgementRequired;
    /**
     * A client below V3_4_14 sends no price, so readFields leaves this 0.0 instead of null. A null
     * assigned later is still written out as 0.0.
     */
    public Double price = 0.0; // default value needed for version back checking
    /**
     * Stays "" for clients below V3_4_14. A null assigned later is written as "".
     */
    public String currencyCode = ""; // default value needed for version back checking
    /**
     * The five network and device fields stay null until setWrapperData runs or a read at V3_4_15
     * or later fills them.
     */
    public String mcc;
    public String mnc;
    public String imei;
    public String imsi;
    public String simSerial;

	@Override
	public Integer getId() {
		return ResultCodes.RESULT_458810;
	}

	@Override
	public void setWrapperData(WrapperData wrapperData) {
		// Overwrites mcc, mnc, imei and simSerial on every call, but sets imsi only while it is
		// null. An imsi already read or set earlier survives.
		mcc = wrapperData.getMcc();
		mnc = wrapperData.getMnc();
		imei = wrapperData.getImei();
		if (imsi == null) {
			imsi = wrapperData.getImsi();
		}
		simSerial = wrapperData.getSimSerial();
	}
	
	@Override
	public void readFields(DataInputStream in) throws IOException {
		orderId = in.readUTF();
		purchaseStatus = in.readUTF();
		token = in.readUTF();
		purchaseTicketId = in.readInt();
		sdk = in.readUTF();
		isAcknowledgementRequired = in.readBoolean();
		// Must match the gates in writeFields exactly. A V3_4_14 client reads price and currency
		// but not the five device fields, and an older client reads neither.
		if (getClientInfo().getAppInfo().isAtLeast(Version.V3_4_14)) {
			price = in.readDouble();
			currencyCode = in.readUTF();
		}
		// For clients that pass this check, these stream values replace whatever setWrapperData
		// put in the fields.
		if (getClientInfo().getAppInfo().isAtLeast(Version.V3_4_15)) {
			mcc = in.readUTF();
			mnc = in.readUTF();
			imei = in.readUTF();
			imsi = in.readUTF();
			simSerial = in.readUTF();
		}
	}
	
	/**
	 * Writes the version-gated fields under the same checks as readFields. Nulls are written as ""
	 * where coerced; orderId, purchaseStatus and sdk are not coerced, so writeUTF fails with a null
	 * exception if they are null.
	 */
	@Override
	public void writeFields(DataOutputStream out) throws IOException {
		out.writeUTF(orderId);
		out.writeUTF(purchaseStatus);
		out.writeUTF(StringUtil.coerceToEmptyIfNull(token));
		out.writeInt(purchaseTicketId);
		out.writeUTF(sdk);
		out.writeBoolean(isAcknowledgementRequired);
		
		// price is a boxed Double, and passing null to writeDouble would throw
		// NullPointerException on unboxing. The local copy falls back to 0.0 and leaves the field
		// itself null.
		Double tempPrice = price;
		if (tempPrice == null) {
			tempPrice = 0.0;
		}
		
		// Same gate as readFields, so the written layout is the one the reader expects for this
		// client version.
		if (getClientInfo().getAppInfo().isAtLeast(Version.V3_4_14)) {
			out.writeDouble(tempPrice);
			out.writeUTF(StringUtil.coerceToEmptyIfNull(currencyCode));
		}
		if (getClientInfo().getAppInfo().isAtLeast(Version.V3_4_15)) {
			// Null device values go out as "", so after a round trip they read back as "" and the
			// copy no longer equals an original that held null.
			out.writeUTF(StringUtil.coerceToEmptyIfNull(mcc));
			out.writeUTF(StringUtil.coerceToEmptyIfNull(mnc));
			out.writeUTF(StringUtil.coerceToEmptyIfNull(imei));
			out.writeUTF(StringUtil.coerceToEmptyIfNull(imsi));
			out.writeUTF(StringUtil.coerceToEmptyIfNull(simSerial));
		}
	}

	@Override
	public Version getAppInfo() {
		// Returns a fixed constant that does not depend on the client info used by the read and
		// write gates.
		return Version.V3_4_5;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LegacyFortumoPurchaseResult other = (LegacyFortumoPurchaseResult) obj;
		// Each nullable field uses the same pattern: two nulls count as equal, otherwise equals
		// decides. For price, Double.equals compares bit patterns, so 0.0 and -0.0 differ and two
		// NaN values match.
		if (price == null) {
			if (other.price != null)
				return false;
		} else if (!price.equals(other.price))
			return false;
		if (currencyCode == null) {
			if (other.currencyCode != null)
				return false;
		} else if (!currencyCode.equals(other.currencyCode))
			return false;
		if (imei == null) {
			if (other.imei != null)
				return false;
		} else if (!imei.equals(other.imei))
			return false;
		if (imsi == null) {
			if (other.imsi != null)
				return false;
		} else if (!imsi.equals(other.imsi))
			return false;
		if (isAcknowledgementRequired != other.isAcknowledgementRequired)
			return false;
		if (mcc == null) {
			if (other.mcc != null)
				return false;
		} else if (!mcc.equals(other.mcc))
			return false;
		if (orderId == null) {
			if (other.orderId != null)
				return false;
		} else if (!orderId.equals(other.orderId))
			return false;
		if (mnc == null) {
			if (other.mnc != null)
				return false;
		} else if (!mnc.equals(other.mnc))
			return false;
		if (purchaseStatus == null) {
			if (other.purchaseStatus != null)
				return false;
		} else if (!purchaseStatus.equals(other.purchaseStatus))
			return false;
		if (purchaseTicketId != other.purchaseTicketId)
			return false;
		if (sdk == null) {
			if (other.sdk != null)
				return false;
		} else if (!sdk.equals(other.sdk))
			return false;
		if (simSerial == null) {
			if (other.simSerial != null)
				return false;
		} else if (!simSerial.equals(other.simSerial))
			return false;
		if (token == null) {
			if (other.token != null)
				return false;
		} else if (!token.equals(other.token))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Mixes the same thirteen fields as equals, so equal objects get equal hashes. The boolean
		// adds 1231 or 1237, the same values Boolean.hashCode uses.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((price == null) ? 0 : price.hashCode());
		result = prime * result + ((currencyCode == null) ? 0 : currencyCode.hashCode());
		result = prime * result + ((imei == null) ? 0 : imei.hashCode());
		result = prime * result + ((imsi == null) ? 0 : imsi.hashCode());
		result = prime * result + (isAcknowledgementRequired ? 1231 : 1237);
		result = prime * result + ((mcc == null) ? 0 : mcc.hashCode());
		result = prime * result + ((orderId == null) ? 0 : orderId.hashCode());
		result = prime * result + ((mnc == null) ? 0 : mnc.hashCode());
		result = prime * result + ((purchaseStatus == null) ? 0 : purchaseStatus.hashCode());
		result = prime * result + purchaseTicketId;
		result = prime * result + ((sdk == null) ? 0 : sdk.hashCode());
		result = prime * result + ((simSerial == null) ? 0 : simSerial.hashCode());
		result = prime * result + ((token == null) ? 0 : token.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Prints every field except price and currencyCode, and puts the five device fields in
		// quotes.
		return "LegacyFortumoPurchaseResultAction [orderId=" + orderId + ", purchaseStatus=" + purchaseStatus + ", token=" + token + ", sdk=" + sdk + ", purchaseTicketId=" + purchaseTicketId + ", isAcknowledgementRequired=" + isAcknowledgementRequired + ", mcc='" + mcc + "', mnc='" + mnc + "', imei='" + imei + "', imsi='" + imsi + "', simSerial='" + simSerial + "']";
	}


}
