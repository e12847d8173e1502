/*
 * Click handler for one language button: it keeps the ISO code list and its own position in it,
 * and on click dispatches the code at that position through the provider as LANGUAGE_SELECTED.
 */
package com.solsalor.sdk.languageselect.ui;

import android.view.View;

import com.obnorio.howsexyareyou.IdentityProvider;
import com.obnorio.howsexyareyou.Status;

class LanguageClickListener implements View.OnClickListener {
	final SelectorScreen screen;
	final IdentityProvider listener;
	final String[] languages;
	final int index;
    
	LanguageClickListener(final SelectorScreen screen, final IdentityProvider listener, final String[] languages, final int index) {
    	this.screen = screen;
    	this.listener = listener;
    	this.languages = languages;
    	this.index = index;
    }
    
    @Override
	public void onClick(View view) {
    	listener.dispatch(Status.LANGUAGE_SELECTED, languages[index]);
    }
}
