package com.obnorio.howsexyareyou;

import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks the platform for a purchase ticket: the sub choice or the item number to buy (-1 for the
 * one not used). The platform answers with the ticket id.
 */
public class PurchaseTicketRecord extends BaseAction {

	/**
	 * Written in declared order; readFields must read them in the same order.
	 */
	public String itemId;
	/**
	 * -1 when the sub choice is used instead, and the same goes for subChoiceId.
	 */
	public int itemNumber;
	public int subChoiceId;

	@Override
	public Integer getId() {
		return ResultCodes.RESULT_983113;
	}

	@Override
	public void readFields(DataInputStream in) throws IOException {
		itemId = in.readUTF();
		itemNumber = in.readInt();
		subChoiceId = in.readInt();
	}

	@Override
	public void writeFields(DataOutputStream out) throws IOException {
		// itemId must not be null, since writeUTF throws on null.
		out.writeUTF(itemId);
		out.writeInt(itemNumber);
		out.writeInt(subChoiceId);
	}

	@Override
	public Version getAppInfo() {
		return Version.V3_4_25;
	}
}
