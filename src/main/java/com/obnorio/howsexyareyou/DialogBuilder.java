/*
 * Builds a dialog-like view tree in code for an activity, using colors passed to the constructor
 * and texts and an icon set through chained setters. build reads the fields as they are when it is
 * called, so every setter call must come before it, and later changes need another build. The root
 * is filled with the background color. It holds a centered box whose content column splits its
 * height 1:2:1 between the title, the message and a button row. An optional round close icon
 * overlaps the content's top-right corner.
 */
package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogBuilder implements DialogContent, DialogTitle {

	Activity context;
	Drawable icon;
	String title;
	String message;
	String buttonText;
	IdentityProvider listener;
	Identifiable callback;
	/**
	 * Colors are packed ARGB ints, the form Android's setColor and setTextColor take.
	 */
	int backgroundColor;
	int titleBackgroundColor;
	int messageBackgroundColor;
	int messageTextColor;
	int buttonBackgroundColor;
	int titleTextColor;

	/**
	 * The argument order differs from the field order: the message background comes before the
	 * title background. The message background color also paints the button row.
	 */
	public DialogBuilder(Activity ctx, IdentityProvider listener, int bgColor, int msgBgColor, int titleBgColor, int msgTxtColor, int btnBgColor, int titleTxtColor,
			Identifiable callback) {
		this.context = ctx;
		this.listener = listener;
		this.backgroundColor = bgColor;
		this.messageBackgroundColor = msgBgColor;
		this.titleBackgroundColor = titleBgColor;
		this.messageTextColor = msgTxtColor;
		this.buttonBackgroundColor = btnBgColor;
		this.titleTextColor = titleTxtColor;
		this.callback = callback;
	}

	@Override
	public View build() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Every size, padding and corner radius below comes from this calculator, built from the
		// current display metrics.
		ScreenSizeCalculator calculator = new ScreenSizeCalculator(this.context, metrics);

		RelativeLayout root = new RelativeLayout(this.context);
		root.setBackgroundColor(this.backgroundColor);

		// main is transparent; it only positions the content column and the close icon.
		RelativeLayout main = new RelativeLayout(context);
		main.setBackgroundColor(Color.TRANSPARENT);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.TRANSPARENT);

		LinearLayout.LayoutParams params;

		RelativeLayout titleBox = new RelativeLayout(this.context);
		// RoundRectShape takes x/y radius pairs for the top-left, top-right, bottom-right and
		// bottom-left corners, so only the title's two top corners are rounded.
		float[] radius0 = { calculator.scaleWidth(1f), calculator.scaleWidth(1f), calculator.scaleWidth(1f), calculator.scaleWidth(1f), 0, 0, 0, 0 };
		RoundRectShape rr0 = new RoundRectShape(radius0, null, null);
		ShapeDrawable drawable0 = new ShapeDrawable(rr0);
		drawable0.getPaint().setColor(this.titleBackgroundColor);
		titleBox.setBackgroundDrawable(drawable0);

		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		TextView titleBar = new TextView(context);
		titleBar.setTextColor(this.titleTextColor);
		titleBar.setTextSize(20);
		// A null title leaves the bar empty, but the title box still takes its quarter of the
		// height.
		if (this.title != null) {
			titleBar.setText(this.title);
		}
		titleBox.addView(titleBar, relParams);
		// A height of 0 with a weight makes the vertical LinearLayout share its height by weight.
		// With weights 0.25, 0.5 and 0.25 and a 400 px column, the title gets 100 px, the message
		// 200 px and the button row 100 px.
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.25f);
		content.addView(titleBox, params);

		RelativeLayout messageBox = new RelativeLayout(this.context);
		messageBox.setBackgroundColor(this.messageBackgroundColor);

		TextView messageBar = new TextView(context);
		messageBar.setText(this.message);
		messageBar.setGravity(Gravity.CENTER);
		messageBar.setTextSize(20);
		messageBar.setTextColor(this.messageTextColor);
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		messageBox.addView(messageBar, lParams);
		messageBox.setGravity(Gravity.CENTER);
		messageBox.setPadding(calculator.scaleWidth(1.5f), calculator.scaleWidth(1.5f), calculator.scaleWidth(1.5f), calculator.scaleWidth(1.5f));
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
		content.addView(messageBox, params);

		LinearLayout controlBox = new LinearLayout(this.context);
		// This mirrors radius0, so only the bottom two corners are rounded. The row is painted in
		// the message background color, so the color runs on below the message box.
		float[] radius1 = { 0, 0, 0, 0, calculator.scaleWidth(1f), calculator.scaleWidth(1f), calculator.scaleWidth(1f), calculator.scaleWidth(1f) };
		RoundRectShape rr1 = new RoundRectShape(radius1, null, null);
		ShapeDrawable drawable1 = new ShapeDrawable(rr1);
		drawable1.getPaint().setColor(this.messageBackgroundColor);
		controlBox.setBackgroundDrawable(drawable1);
		controlBox.setOrientation(LinearLayout.HORIZONTAL);
		// Any button sits at the bottom-right of the row, inside its padding.
		controlBox.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		controlBox.setPadding(calculator.scaleWidth(3f), calculator.scaleWidth(3f), calculator.scaleWidth(3f), calculator.scaleWidth(3f));

		// Without button text no button is created, but the row still keeps its quarter of the
		// height.
		if (this.buttonText != null) {
			Button button = new Button(this.context);
			float[] radius2 = { calculator.scaleWidth(0.5f), calculator.scaleWidth(0.5f), calculator.scaleWidth(0.5f), calculator.scaleWidth(0.5f),
					calculator.scaleWidth(0.5f), calculator.scaleWidth(0.5f), calculator.scaleWidth(0.5f), calculator.scaleWidth(0.5f) };
			RoundRectShape shape = new RoundRectShape(radius2, null, null);
			ShapeDrawable drawable = new ShapeDrawable(shape);
			drawable.getPaint().setColor(this.buttonBackgroundColor);
			button.setBackgroundDrawable(drawable);
			// The button text uses the title text color.
			button.setTextColor(this.titleTextColor);
			button.setText(this.buttonText);
			button.setTextSize(20);
			button.setPadding(calculator.scaleWidth(1f), calculator.scaleWidth(1f), calculator.scaleWidth(1f), calculator.scaleWidth(1f));
			// The click listener receives the builder itself, not the view.
			button.setOnClickListener(new ButtonClickListener(this));
			controlBox.addView(button);
		}
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.25f);
		content.addView(controlBox, params);

		// The content takes the width and height the calculator gives and is centered inside main.
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(calculator.getContentWidth(), calculator.getContentHeight());
		contentParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		main.addView(content, contentParams);

		if (this.icon != null) {
			ImageButton imageClose = new ImageButton(this.context);
			// This flat color is replaced a few lines later by a full-circle ArcShape in the same
			// color, which makes the close button round.
			imageClose.setBackgroundColor(this.buttonBackgroundColor);
			imageClose.setImageDrawable(this.icon);
			ShapeDrawable shape = new ShapeDrawable(new ArcShape(0, 360));
			shape.getPaint().setColor(buttonBackgroundColor);
			imageClose.setBackgroundDrawable(shape);
			imageClose.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageClose.setPadding(0, 0, 0, 0);
			imageClose.setOnClickListener(new CloseClickListener(this));

			// The close icon is a square of scaleWidth(11f) pinned to main's top-right corner.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(calculator.scaleWidth(11f), calculator.scaleWidth(11f));
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			main.addView(imageClose, lp);
		}

		// main is larger than the content by the icon size in each direction. Because the content
		// is centered, it has half that margin on every side, and the icon overlaps the content's
		// top-right corner by half its size. The margin stays even when there is no icon.
		RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(calculator.getContentWidth() + calculator.scaleWidth(11f), calculator.getContentHeight() + calculator.scaleWidth(11f));
		mainParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		root.addView(main, mainParams);

		return root;
	}

	/**
	 * Each setter returns this for chaining. setTitle returns it as DialogTitle and the others
	 * return it as DialogContent, so the type of the chain depends on the last call.
	 */
	@Override
	public DialogContent setMessage(String message) {
		this.message = message;
		return this;
	}

	@Override
	public DialogContent setIcon(Drawable icon) {
		this.icon = icon;
		return this;
	}

	@Override
	public DialogContent setButtonText(String buttonText) {
		this.buttonText = buttonText;
		return this;
	}

	@Override
	public DialogTitle setTitle(String title) {
		this.title = title;
		return this;
	}
}
