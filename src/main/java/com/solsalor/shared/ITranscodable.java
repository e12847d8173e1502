package com.solsalor.shared;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Capability is to write and read all the fields of an object.
 */
public interface ITranscodable {

    /**
     * Reads all the fields of the implementing object from the given input stream.
     * @param dataInputStream The stream from which to read the object's fields.
     * @throws IOException on IO error.
     */
    void readFields(final DataInputStream dataInputStream)
            throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException;

    /**
     * Writes all the fields of the implementing object to the given output stream.
     * @param dataOutputStream The stream to which write all the fields of the object.
     */
    void writeFields(final DataOutputStream dataOutputStream) throws IOException;

}
