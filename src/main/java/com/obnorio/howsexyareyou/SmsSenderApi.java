package com.obnorio.howsexyareyou;

/**
 * Named by a WrapperContext getter; no member of it is used.
 */
public interface SmsSenderApi {
}
