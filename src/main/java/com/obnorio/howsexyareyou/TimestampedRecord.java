package com.obnorio.howsexyareyou;

import com.solsalor.shared.c47051fa945d2b917818f5c2e5119;
import com.solsalor.shared.d165a1f90b545bcaa5fef9957f437b9;
import com.solsalor.shared.ffafe6a4541b4a3ef50d41d00bda8;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Message with a title, two sizes, a position and a timestamp.
 */
public class TimestampedRecord extends BaseMessage implements d165a1f90b545bcaa5fef9957f437b9, ConfigConsumer {

	@Override
	public Integer getMessageId() {
		return c47051fa945d2b917818f5c2e5119.cf;
	}

	/**
	 * Only left, title and top come from the field set; width, height and timestamp keep whatever
	 * they held.
	 */
	@Override
	public void applyFields(FieldSet fields) {
		this.left = fields.getInt(c47051fa945d2b917818f5c2e5119.ft).getValue();
		this.title = fields.getString(c47051fa945d2b917818f5c2e5119.eG).getValue();
		this.top = fields.getInt(c47051fa945d2b917818f5c2e5119.fv).getValue();
	}

	/**
	 * The order is width, height, title, left, top, timestamp and must match writeTo exactly,
	 * since the stream carries no field tags.
	 */
	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		this.width = stream.readInt();
		this.height = stream.readInt();
		this.title = stream.readUTF();
		this.left = stream.readInt();
		this.top = stream.readInt();
		this.timestamp = stream.readLong();
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeInt(this.width);
		stream.writeInt(this.height);
		// A null title fails here; writeUTF cannot write null.
		stream.writeUTF(this.title);
		stream.writeInt(this.left);
		stream.writeInt(this.top);
		stream.writeLong(this.timestamp);
	}

	@Override
	public ffafe6a4541b4a3ef50d41d00bda8 getKind() {
		return ffafe6a4541b4a3ef50d41d00bda8.q;
	}

	public int width;
	public int height;
	public String title;
	public int left;
	public int top;
	public long timestamp;
}
