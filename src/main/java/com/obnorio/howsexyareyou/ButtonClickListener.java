/*
 * Forwards each click to the owning DialogBuilder's listener, dispatching that builder's callback
 * field as read at click time.
 */
package com.obnorio.howsexyareyou;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final DialogBuilder owner;

    ButtonClickListener(DialogBuilder dialogBuilder) {
        this.owner = dialogBuilder;
    }

    @Override
    public void onClick(View view) {
        this.owner.listener.dispatch(this.owner.callback);
    }
}
