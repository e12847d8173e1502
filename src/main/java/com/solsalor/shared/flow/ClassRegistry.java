/*
 * Keeps process-wide static lookup tables that map integer ids to classes, shared action objects,
 * serializer classes and record stores. It also holds a current ClientInfo and a list of
 * ObjectHandlers. Fixed ids are set when the class loads: 0 to 14 for classes, mapped in both
 * directions, and 15 to 19 for action constants. Other ids arrive at run time through the two
 * registerClass methods. Because all state is static, every instance, including the one
 * getInstance returns, reads and changes the same maps.
 */
package com.solsalor.shared.flow;

import com.solsalor.shared.ClientInfo;
import com.solsalor.shared.IdentifiableTranscodable;
import com.solsalor.shared.ObjectHandler;
import com.solsalor.shared.RecordStore;
import com.solsalor.shared.TargetPlatform;
import com.solsalor.shared.Version;
import com.solsalor.shared.ui.Layout;
import com.solsalor.shared.ui.LinearLayout;
import com.solsalor.shared.ui.RelativeLayout;
import com.solsalor.shared.ui.Text;
import com.solsalor.shared.ui.View;
import com.solsalor.shared.ui.ViewContainer;
import com.solsalor.shared.ui.ViewFragment;
import com.solsalor.shared.ui.ViewStyle;
import com.obnorio.howsexyareyou.BooleanSetting;
import com.obnorio.howsexyareyou.IntSetting;
import com.obnorio.howsexyareyou.LongSetting;
import com.obnorio.howsexyareyou.TextSetting;
import com.obnorio.howsexyareyou.ViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ClassRegistry implements com.solsalor.shared.ClassRegistry 
{
	/**
	 * Filled only by registerClass(id, class, store), whereas the type ids below are fixed when the
	 * class loads. getClassById and getRegisteredClass read different maps.
	 */
	private static final Map classesById = new HashMap();
	private static final Map serializerClasses = new HashMap();
	private static final Map recordStores = new HashMap();
	/**
	 * registerTypeClass fills the forward and reverse tables together. So getRegisteredClass(8)
	 * gives Text.class and getIdOfClass(Text.class) gives 8.
	 */
	private static final Map classesByTypeId = new HashMap();
	private static final Map typeIdsByClass = new HashMap();
	private static final Map actionsById = new HashMap();
	private static final Map typeIdsByAction = new HashMap();
	/**
	 * Used until setClientInfo replaces it. Because the field is static, the replacement is seen
	 * by every caller.
	 */
	private static ClientInfo product = new ProductInfo(Version.V3_0_0, TargetPlatform.ANDROID);
	private static final List handlers;
	
	/**
	 * Runs after the map initializers above because static initialization follows text order. If
	 * this block came before them, the put calls would hit null maps.
	 */
	static 
	{
		registerTypeClass(Integer.valueOf(0), BooleanSetting.class);
		registerTypeClass(Integer.valueOf(1), ViewItem.class);
		registerTypeClass(Integer.valueOf(2), IntSetting.class);
		registerTypeClass(Integer.valueOf(3), Layout.LayoutParameters.class);
		registerTypeClass(Integer.valueOf(4), LinearLayout.LayoutParameters.class);
		registerTypeClass(Integer.valueOf(5), RelativeLayout.LayoutParameters.class);
		registerTypeClass(Integer.valueOf(6), LongSetting.class);
		registerTypeClass(Integer.valueOf(7), TextSetting.class);
		registerTypeClass(Integer.valueOf(8), Text.class);
		registerTypeClass(Integer.valueOf(9), LinearLayout.class);
		registerTypeClass(Integer.valueOf(10), RelativeLayout.class);
        registerTypeClass(Integer.valueOf(11), ViewContainer.class);
		registerTypeClass(Integer.valueOf(12), View.class);
		registerTypeClass(Integer.valueOf(13), ViewFragment.class);
		registerTypeClass(Integer.valueOf(14), ViewStyle.class);

        // Action ids continue after the class ids, so the two ranges do not overlap. The maps key
        // on the constant objects themselves, so lookups by action depend on those objects' equals
        // and hashCode.
        registerAction(Integer.valueOf(15), TextSetting.STORE);
        registerAction(Integer.valueOf(16), BooleanSetting.ENABLED);
        registerAction(Integer.valueOf(17), BooleanSetting.DISABLED);
        registerAction(Integer.valueOf(18), IntSetting.MIN);
        registerAction(Integer.valueOf(19), IntSetting.MAX);

		handlers = new ArrayList();
	}
	
	private static void registerAction(Integer type, IdentifiableTranscodable action) 
	{
		actionsById.put(type, action);
		typeIdsByAction.put(action, type);
	}

	private static void registerTypeClass(Integer type, Class klazz) 
	{
		classesByTypeId.put(type, klazz);
		typeIdsByClass.put(klazz, type);
	}
	
	public static com.solsalor.shared.ClassRegistry getInstance()
	{				
		return RegistryHolder.instance;
	}
	
	@Override
	public Class getClassById(Integer id) 
	{
		return (Class)ClassRegistry.classesById.get(id);
	}
	
	@Override
	public Integer getIdOfClass(Class clazz) 
	{
		return (Integer)ClassRegistry.typeIdsByClass.get(clazz);
	}
	
	@Override
	public Integer getIdOfTranscodable(IdentifiableTranscodable transcodable) 
	{
		return (Integer)ClassRegistry.typeIdsByAction.get(transcodable);
	}
	
	@Override
	public void setClientInfo(ClientInfo clientInfo) 
	{
		ClassRegistry.product = clientInfo;
	}
	
	@Override
	public void addHandler(ObjectHandler handler) 
	{
		ClassRegistry.handlers.add(handler);
	}
	
	@Override
	public void registerClass(Integer id, Class serializerClass) 
	{
		ClassRegistry.serializerClasses.put(id, serializerClass);
	}
	
	@Override
	public void registerClass(Integer id, Class clazz, RecordStore store) 
	{
		// Registers only when all three arguments are non-null and otherwise does nothing, so the
		// caller gets no sign that registration failed. A repeated id replaces the earlier class
		// and store.
		if (id != null && clazz != null && store != null) 
		{
			ClassRegistry.classesById.put(id, clazz);
			ClassRegistry.recordStores.put(id, store);
		}
	}
	
	@Override
	public void publish(Object object) 
	{
		// Calls handlers in the order they were added. A handler that calls addHandler during this
		// loop makes the ArrayList iterator throw ConcurrentModificationException.
		for (Iterator it = ClassRegistry.handlers.iterator(); it.hasNext();)
		{
			ObjectHandler handler = (ObjectHandler)it.next();
			handler.handle(object);
		}
	}
	
	@Override
	public ClientInfo getClientInfo() 
	{
		return ClassRegistry.product;
	}
	
	@Override
	public Class getSerializerClass(Integer id) 
	{
		return (Class)ClassRegistry.serializerClasses.get(id);
	}
	
	@Override
	public RecordStore getRecordStore(Integer id) 
	{
		// The store is passed to every handler before it is returned, so each lookup is also an
		// event. For an unknown id, null is passed to the handlers and returned.
		RecordStore rs = (RecordStore)ClassRegistry.recordStores.get(id);
		publish(rs);
		return rs;
	}
	
	@Override
	public Class getRegisteredClass(Integer classId) 
	{
		return (Class)ClassRegistry.classesByTypeId.get(classId);
	}

	@Override
	public IdentifiableTranscodable createTranscodable(Integer type) 
	{

		// Returns the registered constant itself rather than a new object. For example, type 16
		// always gives BooleanSetting.ENABLED, and any id outside 15 to 19 gives null.
		return (IdentifiableTranscodable)actionsById.get(type);
	}
}
