package com.solsalor.shared;

/**
 * Capability is to write and read all the fields of an object and has an Integer id.
 */
public interface IdentifiableTranscodable extends ITranscodable, Identifiable {

}
