/*
 * A HashMap of String keys to String values that writes itself to a data stream and reads the same
 * format back. The format is an int count followed by key and value pairs in modified UTF-8.
 */
package com.solsalor.shared.flow;

import com.solsalor.shared.ITranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TranscodableHashMap extends HashMap implements ITranscodable
{
	public static TranscodableHashMap EMPTY = new TranscodableHashMap(Collections.emptyMap());
	
	public TranscodableHashMap()
	{
		super();
	}

	public TranscodableHashMap(int capacity)
	{
		super(capacity);
	}

	public TranscodableHashMap(Map map)
	{
		super(map);
	}
	
	@Override
	public void readFields(DataInputStream dataInput) throws IOException
	{
		// Adds to the current entries without clearing them. A zero or negative count reads
		// nothing, and a repeated key keeps its last value.
		for (int i = dataInput.readInt(); i > 0; i--)
		{
			put(dataInput.readUTF(), dataInput.readUTF());
		}
	}

	@Override
	public void writeFields(DataOutputStream dataOutput) throws IOException
	{
		int size = size();
		dataOutput.writeInt(size);
		if(size > 0) 
		{
			// Entries are written in keySet order. A non-String key or value throws
			// ClassCastException, and a null value throws after its key has already been written.
			for( Object key : keySet() )
			{
				dataOutput.writeUTF((String)key);
				String val = (String)get(key);
				if(val == null) 
				{
					throw new IllegalArgumentException(getClass().getSimpleName() + " '" + key + "' has been set with NULL value. This cannot be encoded!");
				}
				dataOutput.writeUTF(val);
			}
		}
	}
}
