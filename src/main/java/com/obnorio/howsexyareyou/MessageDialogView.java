/*
 * Builds a centred dialog view entirely in code from the drawables, texts and colours given to the
 * constructor. createView stacks a title, a message and an optional button in a vertical
 * LinearLayout split by weight 0.25/0.5/0.25. It places that content in a transparent frame sized
 * by ScreenSizeCalculator and centres the frame in a root layout that carries the background
 * drawable. A tap on the button hands the given Identifiable to the IdentityProvider.
 */
package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Message dialog with title, message text and an optional button. It looks like this:
 * 
 *      +-------------------------------------------------+
 *      |                     TITLE                       |
 *      |                                                 |
 *      |                                                 |
 *      |                 MESSAGE TEXT                    |
 *      |                                                 |
 *      |                                                 |
 *      |                                                 |
 *      |                   [BUTTON]                      |
 *      |                                                 |
 *      +-------------------------------------------------+
 */
public class MessageDialogView {

	/**
	 * Any of the three drawables may be null. createView then skips the setBackgroundDrawable call
	 * and the view keeps its default background.
	 */
	private Drawable backgroundDrawable;
	private Drawable contentBackground;
	private Drawable buttonBackground;

	private String titleText;
	private String messageText;
	/**
	 * When buttonText is null no button is created, but the button row is still added and still
	 * takes its quarter of the height.
	 */
	private String buttonText;
	private int buttonTextColor;
	private int textColor;

	public MessageDialogView(Drawable backgroundDrawable,
			Drawable contentBackground, Drawable buttonBackground, String titleText, String messageText, String buttonText, int textColor, int buttonTextColor) {
		this.backgroundDrawable = backgroundDrawable;
		this.contentBackground = contentBackground;
		this.buttonBackground = buttonBackground;
		this.titleText = titleText;
		this.messageText = messageText;
		this.buttonText = buttonText;
		this.buttonTextColor = buttonTextColor;
		this.textColor = textColor;
	}

	public View createView(Activity activity,
			final IdentityProvider identityProvider,
			final Identifiable identifiable) {

		// Display metrics are read again on each call, so a view created after rotation is sized
		// for the current display.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);

		// All padding and box sizes below go through calc, so they scale with this display instead
		// of using raw pixels.
		ScreenSizeCalculator calc = new ScreenSizeCalculator(activity,
				displayMetrics);

		// create view hierarchy
		RelativeLayout rootLayout = new RelativeLayout(activity);

		if (backgroundDrawable != null) {
			rootLayout.setBackgroundDrawable (backgroundDrawable);
		}

		// The transparent centre layout is sized scaleWidth(11) larger than the content box in
		// each direction, which leaves a margin around the content.
		RelativeLayout centerLayout = new RelativeLayout(activity);
		centerLayout.setBackgroundColor(Color.TRANSPARENT);

		LinearLayout contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		if (contentBackground != null) {
			contentLayout.setBackgroundDrawable(contentBackground);
		}

		/* title label */
		RelativeLayout titleLayout = new RelativeLayout(activity);
		titleLayout.setBackgroundColor(Color.TRANSPARENT);
		// WRAP_CONTENT with CENTER_IN_PARENT keeps the title centred in its row whatever the text
		// length.
		RelativeLayout.LayoutParams titleWrapParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		titleWrapParams.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);

		TextView titleLabel = new TextView(activity);
		titleLabel.setPadding(0, calc.scaleWidth(8), 0, 0);
		titleLabel.setTextSize(18);
		titleLabel.setText(titleText);
		titleLabel.setTextColor(textColor);

		titleLayout.addView(titleLabel, titleWrapParams);

		// Height 0 plus a weight lets the LinearLayout divide space only by weight. With a content
		// height of 400 px, the title and button rows get 100 px each and the message row gets 200
		// px.
		contentLayout.addView(titleLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0,
				.25f));

		RelativeLayout messageLayout = new RelativeLayout(activity);
		TextView messageLabel = new TextView(activity);
		messageLabel.setText(messageText);
		messageLabel.setGravity(Gravity.CENTER);
		messageLabel.setTextSize(18);
		messageLabel.setTextColor(textColor);
		// The label fills its layout and uses CENTER gravity, so long text wraps and stays centred
		// both ways inside the padded half-height area.
		messageLayout.addView(messageLabel, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		messageLayout.setGravity(Gravity.CENTER);

		messageLayout.setPadding(calc.scaleWidth(8), calc.scaleWidth(3),
				calc.scaleWidth(8), calc.scaleWidth(3));

		contentLayout.addView(messageLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				0, .5f));

		LinearLayout buttonLayout = new LinearLayout(activity);
		buttonLayout.setBackgroundColor(Color.TRANSPARENT);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The button sits at the bottom centre of its row, just above the bottom edge of the
		// content box.
		buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.BOTTOM);
		buttonLayout.setPadding(calc.scaleWidth(8), calc.scaleWidth(1),
				calc.scaleWidth(8), calc.scaleWidth(3));

		if (buttonText != null) {

			Button button = new Button(activity);

			if (buttonBackground != null) {
				button.setBackgroundDrawable(buttonBackground);
			}

			button.setTextColor (buttonTextColor);
			button.setText(buttonText);
			button.setTextSize(18);
			button.setPadding(calc.scaleWidth(1), calc.scaleWidth(1),
					calc.scaleWidth(1), calc.scaleWidth(1));

			// The anonymous listener captures the final parameters, so each tap dispatches the
			// identifiable passed to this createView call.
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					identityProvider.dispatch(identifiable);

				}
			});

			// Weight 0 keeps the button at its wrapped size and does not stretch it across the
			// row.
			buttonLayout.addView(button, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0f));
		}

		contentLayout.addView(buttonLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				0, .25f));

		int width = calc.getContentWidth();
		int height = calc.getContentHeight();
		RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
				width, height);
		centerParams.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);
		centerLayout.addView(contentLayout, centerParams);

		// The height margin also uses scaleWidth, so the frame grows by the same amount
		// horizontally and vertically.
		width = calc.getContentWidth() + calc.scaleWidth(11);
		height = calc.getContentHeight() + calc.scaleWidth(11);
		RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
				width, height);
		rootParams.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);
		rootLayout.addView(centerLayout, rootParams);

		// The returned root carries no layout params of its own, so the caller decides how it is
		// attached.
		return rootLayout;
	}
}
