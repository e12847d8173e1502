package com.obnorio.howsexyareyou;

import android.view.animation.Animation;

/**
 * The animations of a view switch: the incoming view's and the outgoing view's, each with its id.
 */
public interface AnimationPair {

	/**
	 * The Integer type allows null, so check before unboxing either id.
	 */
	Integer getInId();

	Integer getOutId();

	Animation getInAnimation();

	Animation getOutAnimation();
}
