package com.obnorio.howsexyareyou;

import com.solsalor.shared.ItemRecord;

import java.util.List;

/**
 * Gives the results of a message and follows the start-up's screens.
 */
public interface ResultProvider {

	List handle(ItemRecord record);

	void onScreenEvent(ScreenEvent screen, ScreenEvent event);

	boolean isActive();

	int getPriority();
}
