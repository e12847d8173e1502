package com.obnorio.howsexyareyou;

/**
 * The wrapper's texts by id (WrapperContext.getStrings).
 */
public interface WrapperStrings {

	TextSetting getText(Integer id);
}
