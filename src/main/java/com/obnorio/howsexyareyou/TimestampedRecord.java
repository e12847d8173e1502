/*
 * Record of a titled rectangle with a timestamp: width, height, title, left, top and a time as a
 * long. Config loading sets only left, top and title. width, height and timestamp keep their
 * current values, which are 0 on a fresh instance. The stream form writes all six fields in one
 * fixed order.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.Marker;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TimestampedRecord extends BaseAction implements Marker, ConfigConsumer {

	@Override
	public Integer getId() {
		return ResultCodes.RESULT_983055;
	}

	@Override
	public void loadFrom(ConfigReader fields) {
		// The int setting 983070 and the string setting 983063 are the same ids the other records
		// here read. Here they fill left and title.
		this.left = fields.getIntSetting(ResultCodes.RESULT_983070).getValue();
		this.title = fields.getStringSetting(ResultCodes.RESULT_983063).getValue();
		this.top = fields.getIntSetting(ResultCodes.RESULT_983071).getValue();
	}

	@Override
	public void readFields(DataInputStream stream) throws IOException {
		// The order must match writeFields: width, height, title, left, top, timestamp.
		this.width = stream.readInt();
		this.height = stream.readInt();
		this.title = stream.readUTF();
		this.left = stream.readInt();
		this.top = stream.readInt();
		this.timestamp = stream.readLong();
	}

	@Override
	public void writeFields(DataOutputStream stream) throws IOException {
		// The layout is three 4-byte ints around the title, then two more ints and an 8-byte long.
		// writeUTF puts a 2-byte length before the title, so a title of "ab" gives 4+4+4+4+4+8 =
		// 28 bytes.
		stream.writeInt(this.width);
		stream.writeInt(this.height);
		stream.writeUTF(this.title);
		stream.writeInt(this.left);
		stream.writeInt(this.top);
		stream.writeLong(this.timestamp);
	}

	@Override
	public Version getAppInfo() {
		return Version.V3_4_26;
	}

	public int width;
	public int height;
	public String title;
	public int left;
	public int top;
	public long timestamp;
}
