package com.obnorio.howsexyareyou;

/**
 * The advertising id cannot be had on this device.
 */
public class AdvertisingIdUnavailableException extends Exception {
}
