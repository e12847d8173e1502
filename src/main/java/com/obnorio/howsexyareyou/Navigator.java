/*
 * Contract for a navigator over PlatformHub entries: it shows and hides, refreshes, tracks a
 * selection and steps to the next or previous entry.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.ObjectHandler;

public interface Navigator extends ObjectHandler {

	void refresh();

	void setListener(ServerRequest listener);

	void show();

	void hide();

	boolean isVisible();

	PlatformHub getSelected();

	boolean isSelectable(PlatformHub platformHub);

	PlatformHub getNext();

	PlatformHub getPrevious();
}
