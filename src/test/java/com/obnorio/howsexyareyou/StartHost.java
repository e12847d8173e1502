package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: mvn -B -q test -Dtest=StartHost. It starts the app from the
 * launcher, picks a language in the platform's language selector, closes the ad that follows,
 * opens Help on the wrapper's offer, taps its buy link and pays (refused), then again and cancels, then
 * takes the free trial and plays the quiz to its result; for each screen it prints the activity
 * (or dialog) and its texts and writes target/screens/NN-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PageLoadingWebView.class)
public class StartHost {

	/**
	 * Counts the pictures written; it is incremented before use, so the first file is
	 * 01-language.png.
	 */
	private int screens;

	@Test
	public void start() throws Exception {
		Activity wrapper = AppHost.launch();
		show(wrapper, "language");
		// There is no locale qualifier here, so the launch shows the language selector. StartTest
		// sets "de" to skip it.
		AppHost.tap(wrapper, "Fran\u00e7ais");
		// This is the latest dialog right after the tap. Any dialog shown in between would be
		// taken instead of the ad.
		Dialog ad = ShadowDialog.getLatestDialog();
		show(ad.getWindow().getDecorView(), "Dialog", "ad");
		AppHost.tap(ad.getWindow().getDecorView(), "Close");
		AppHost.page(wrapper);
		show(wrapper, "offer");
		AppHost.tapLink(AppHost.page(wrapper), "Help");
		// getNextStartedActivity takes the start off the queue, so the next AppHost.next() in buy
		// does not see Help's start.
		System.out.println("== started " + Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		buy(wrapper, "Pay", "payment-refused");
		AppHost.tap(wrapper, "The purchase did not go through. Please try again.");
		buy(wrapper, "Cancel", "offer-again");
		AppHost.tapLink(AppHost.page(wrapper), "Play the bought game");
		// A null from next() means the tap started no activity.
		System.out.println("   \"Play the bought game\": " + (AppHost.next() == null ? "nothing starts, the game is not bought" : "the game starts"));
		AppHost.tapLink(AppHost.page(wrapper), "Start free trial");

		Activity quiz = AppHost.next();
		show(quiz, "home");
		quiz.findViewById(R.id.btnMainPageStart).performClick();
		// Loops while a Next button exists; the result screen has none. With 4 choices, questions
		// 1, 2, 3, 4 pick children 1, 2, 3, 0.
		for (int question = 1; quiz.findViewById(R.id.btnTestPageNext) != null; question++) {
			RadioGroup choices = (RadioGroup) quiz.findViewById(R.id.choicesLayout);
			choices.getChildAt(question % choices.getChildCount()).performClick();
			show(quiz, "question-" + question);
			quiz.findViewById(R.id.btnTestPageNext).performClick();
		}
		show(quiz, "result");
	}

	// Taps the offer's buy link and answers on the payment screen.
	private void buy(Activity wrapper, String answer, String name) throws Exception {
		AppHost.tapLink(AppHost.page(wrapper), "Buy the game");
		// Starts are taken in the order they happened: the purchase screen first, then the payment
		// screen it opened.
		Activity purchase = AppHost.next();
		Activity payment = AppHost.next();
		show(payment, "payment");
		AppHost.tap(payment, answer);
		// Hands the payment screen's result back to the purchase screen, because Robolectric
		// delivers no activity result by itself.
		AppHost.returnResult(purchase, payment);
		show(wrapper, name);
	}

	private void show(Activity activity, String name) throws Exception {
		show(activity.getWindow().getDecorView(), activity.getClass().getName(), name);
	}

	private void show(View decor, String window, String name) throws Exception {
		AppHost.settle();
		System.out.println("== " + window + " (" + name + ")");
		for (String text : AppHost.texts(decor)) {
			System.out.println("   " + text);
		}
		// The decor view must already have a non-zero size, or createBitmap throws. NATIVE
		// graphics mode makes draw paint real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// For example, the 12th screen gives "12-question-3.png". Past 99 the names get three
		// digits and no longer sort in order.
		File file = new File("target/screens", String.format("%02d-%s.png", ++screens, name));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
