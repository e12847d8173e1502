package com.solsalor.shared.flow;

import com.solsalor.shared.ClientInfo;
import com.solsalor.shared.ItemRecord;
import com.solsalor.shared.Version;
import com.solsalor.util.LogUtil;
import com.obnorio.howsexyareyou.Sensitive;

import java.lang.reflect.Field;

public abstract class BaseAction implements ItemRecord 
{
	private ClientInfo clientInfo;
	/**
	 * Set by ProductMessage from its config setting; nothing in the tree reads it.
	 */
	protected Integer X;
	@Override
	public abstract Integer getId();
	@Override
	public void onClientInfo(ClientInfo clientInfo) 
	{
		this.clientInfo = clientInfo;
	}
	
	@Override
	public abstract Version getAppInfo();
	
	@Override
	public ClientInfo getClientInfo() 
	{
		return clientInfo;
	}
    
    @Override
    public String getLabel() 
    {
        return "action://" + getId().toString();
    }
	
	/**
	 * Map values as text for the (Map) constructors and fromMap; null stays null.
	 */
	protected static String asString(Object value)
	{
		return value == null ? null : value.toString();
	}

	@Override
	public String toString() 
	{
		ClientInfo cInfo = getClientInfo();
		
		StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append(" -> ");
		// getDeclaredFields of the runtime class lists only the fields the concrete subclass
		// declares. String fields of superclasses, including this one, are therefore not printed.
		Field[] fields = getClass().getDeclaredFields();
		
		if (cInfo != null) 
		{
			sb.append("product: ").append(cInfo.getPlatform()).append("/").append(cInfo.getAppInfo());
		}
		
		for (Field field : fields) {
			if (field.getType() == String.class) {
				try {
					field.setAccessible(true);
					Sensitive annotation = field.getAnnotation(Sensitive.class);
					// A field marked Sensitive prints the LogUtil result at the annotation's
					// level, or an empty string when the annotation says not to. Other fields
					// print String.valueOf, so a null shows as "null".
					String fieldValue = annotation != null
							? annotation.isObfuscated()
								? LogUtil.obfuscate(String.valueOf(field.get(this)), annotation.obfuscationLevel())
								: ""
							: String.valueOf(field.get(this));
					sb.append(", '")
							.append(field.getName())
							.append("'='")
							.append(fieldValue)
							.append("'");
				} catch (IllegalAccessException e) {
					// field not accessible, skip it
				}
			}
		}
		
		return sb.toString();
	}
	
}
