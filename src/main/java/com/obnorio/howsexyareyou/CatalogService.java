/*
 * A storage contract for named byte arrays: save under a name, check whether a name exists, and
 * read back through load or loadRaw.
 */
package com.obnorio.howsexyareyou;

import java.io.IOException;

public interface CatalogService {
    void save(byte[] data, String name) throws IOException;

    boolean exists(String name);

    byte[] load(String name) throws IOException;

    byte[] loadRaw(String name) throws IOException;
}
