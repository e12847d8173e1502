package com.solsalor.shared;

import java.util.List;
import java.util.Map;

/**
 * Interface grouping the persistence query methods.
 */
public interface RecordStore {

    /**
     * @param example Example of records
     * @return List of query results.
     * @throws SdkException Some Exception describing the error in case the query was not successful.
     */
    List query(final ItemRecord example) throws SdkException;

    /**
     * @param fields Selection fields and values to filter query results
     * @param projection Projection of retrieved fields
     * @return List of query results.
     * @throws SdkException Some Exception describing the error in case the query was not successful.
     */
    List query(final Map fields, final ItemRecord projection) throws SdkException;

    /**
     * Takes only a message; no error code travels with it, unlike SdkException.
     */
    void reportError(String message);

}
