/*
 * The two transports, SMS and HTTP, with name lookup and a copied values array.
 */
package com.obnorio.howsexyareyou;

public enum TransportType {

    SMS,
    HTTP;

    public static TransportType fromString(String p) {
        return Enum.valueOf(TransportType.class, p);
    }

    public static TransportType[] getValues() {
        return values().clone();
    }

}
