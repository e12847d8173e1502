/*
 * Supplies a pair of horizontal slide animations, each with the id that names it. The incoming
 * view moves from one parent width to the left into place, and the outgoing view moves one parent
 * width to the right, each over 250 ms.
 */
package com.obnorio.howsexyareyou;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.solsalor.shared.ResultCodes;

public class SlideAnimations implements AnimationPair {

	private static final int animationDuration = 250;

	private final TranslateAnimation slideInAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

	private final TranslateAnimation slideOutAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

	public SlideAnimations() {
		slideInAnimation.setDuration(animationDuration);
		// Fill-after with fill enabled keeps each view at its end offset once the animation stops,
		// instead of snapping back.
		slideInAnimation.setFillAfter(true);
		slideInAnimation.setFillEnabled(true);

		slideOutAnimation.setDuration(animationDuration);
		slideOutAnimation.setFillAfter(true);
		slideOutAnimation.setFillEnabled(true);
	}

	@Override
	public Integer getInId() {
		return ResultCodes.RESULT_983041;
	}

	@Override
	public Integer getOutId() {
		return ResultCodes.RESULT_983042;
	}

	@Override
	public Animation getInAnimation() {
		return slideInAnimation;
	}

	@Override
	public Animation getOutAnimation() {
		return slideOutAnimation;
	}
}
