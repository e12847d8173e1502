/*
 * Declares a registry that maps Integer tags to classes and record stores and looks up ids and
 * serializer classes. It also holds client info, accepts object handlers, publishes objects and
 * creates transcodables by id.
 */
package com.solsalor.shared;

public interface ClassRegistry {

    Class getClassById(Integer tag);

    Integer getIdOfTranscodable(IdentifiableTranscodable transcodable);

    Integer getIdOfClass(Class objectClass);

    void setClientInfo(ClientInfo clientInfo);

    void addHandler(ObjectHandler handler);

    void registerClass(Integer tag, Class clazz);

    void registerClass(Integer tag, Class clazz, RecordStore recordStore);

    void publish(Object object);

    ClientInfo getClientInfo();

    Class getSerializerClass(Integer serializerId);

    RecordStore getRecordStore(Integer tag);

    Class getRegisteredClass(Integer tag);

    IdentifiableTranscodable createTranscodable(Integer objectId);

}
