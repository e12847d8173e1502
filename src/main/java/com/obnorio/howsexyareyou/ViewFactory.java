package com.obnorio.howsexyareyou;

import com.solsalor.shared.ui.ViewContainer;

/**
 * Makes the view of a container of the platform's UI, wrapped for the ViewRegistry.
 */
public interface ViewFactory {

	/**
	 * Builds the view of the given container and wraps it.
	 */
	ViewWrapper createView(ViewContainer viewContainer);
}
