package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.obnorio.questionwizard.applicationcontroller.ApplicationController;
import com.obnorio.questionwizard.entities.ChoiceQuestion;
import com.obnorio.questionwizard.entities.Question;
import com.solsalor.shared.ResultCodes;
import com.solsalor.wrapper3.BillingComponentLocator;
import com.solsalor.wrapper3.WIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The device speaks a language the platform supports, so the start-up asks for no selector.
@Config(shadows = PageLoadingWebView.class, qualifiers = "de")
public class StartTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void newProcess() throws Exception {
		// Each test starts from the state of a new process.
		AppHost.newProcess();
	}

	@Test
	public void launcherRunsTheStartUpToTheOfferWhoseFreeTrialStartsTheQuiz() throws Exception {
		Activity wrapper = AppHost.launch();
		assertTrue(wrapper instanceof FlexionActivity);
		// client-update offered no update and went on; premium-wrapper left the overlay for the legacy wrapper
		assertEquals(Boolean.FALSE, BillingComponentLocator.getComponent().getNetworkClient().get("useOverlay"));
		assertTrue(AppHost.texts(wrapper).contains("Start free trial"));
		// Nothing starts until the offer is tapped.
		assertNull(shadowOf(app).getNextStartedActivity());

		Intent game = startTrial(wrapper);
		// Robolectric only records started activities, so the game is created here from its
		// intent.
		Activity quiz = AppHost.start(game);
		assertTrue(quiz instanceof HowSexyAreYou);
		assertFalse(quiz.isFinishing());
		assertNotNull(quiz.findViewById(R.id.btnMainPageStart));
		assertTrue(wrapper.isFinishing());
		Intent timer = shadowOf(app).getNextStartedService();
		assertEquals(WIntentService.class.getName(), timer.getComponent().getClassName());
		// The timer service is started with a delay of 60.
		assertEquals(60, timer.getIntExtra(WIntentService.DELAY_EXTRA_KEY, 0));
	}

	@Test
	public void theWrapperRestoredInANewProcessRunsTheStartUp() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Passing a saved-state Bundle makes the wrapper come up as it would when restored after
		// its process died.
		Activity wrapper = Robolectric.buildActivity(FlexionActivity.class, launch).setup(new Bundle()).get();
		AppHost.page(wrapper);
		assertTrue(AppHost.texts(wrapper).contains("Start free trial"));
	}

	@Test
	public void whenTheTrialEndsTheQuizStopsAndOnlyTheOfferIsLeft() throws Exception {
		Activity quiz = AppHost.start(startTrial(AppHost.launch()));
		// The recorded timer intent, with its delay cut from 60 to 1, is handled directly here,
		// since Robolectric runs no started service.
		Intent timer = shadowOf(app).getNextStartedService().putExtra(WIntentService.DELAY_EXTRA_KEY, 1);
		Robolectric.buildIntentService(WIntentService.class, timer).create().handleIntent();

		assertTrue(quiz.isFinishing());
		assertEquals(0, BillingComponentLocator.getComponent().getConfigReader()
				.get(ResultCodes.RESULT_269156354, IntSetting.DEFAULT).getValue());
		Activity wrapper = AppHost.next();
		assertTrue(wrapper instanceof FlexionActivity);
		AppHost.tapLink(AppHost.page(wrapper), "Start free trial");
		AppHost.tapLink(AppHost.page(wrapper), "Play the bought game");
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(AppHost.texts(wrapper).contains("Start free trial"));
		// After the trial ends, even a direct start of the quiz finishes at once.
		assertTrue(AppHost.start(new Intent(app, HowSexyAreYou.class)).isFinishing());
	}

	@Test
	public void aNewStartOfTheAppDoesNotGiveTheTrialTimeAgain() throws Exception {
		startTrial(AppHost.launch());
		AppHost.newProcess();
		Activity wrapper = AppHost.launch();
		ConfigReader configReader = BillingComponentLocator.getComponent().getConfigReader();
		int end = configReader.get(ResultCodes.RESULT_983083, IntSetting.DEFAULT).getValue();
		// Lowers the stored value by 60 before tapping; the tap must still start nothing.
		configReader.set(new IntSetting(ResultCodes.RESULT_983083, end - 60));
		AppHost.tapLink(AppHost.page(wrapper), "Start free trial");
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void rotatingTheQuizResetsItsAnswers() throws Exception {
		ActivityController<HowSexyAreYou> controller =
				Robolectric.buildActivity(HowSexyAreYou.class, startTrial(AppHost.launch())).setup();
		HowSexyAreYou quiz = controller.get();
		quiz.findViewById(R.id.btnMainPageStart).performClick();
		((RadioGroup) quiz.findViewById(R.id.choicesLayout)).getChildAt(1).performClick();
		ChoiceQuestion first = (ChoiceQuestion) ApplicationController.getInstance().getQuestions().get(0);
		assertNotNull(first.getSelectedValue());

		Configuration landscape = new Configuration(quiz.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// assertSame below shows the activity is kept across the change, yet every answer must
		// still be cleared.
		controller.configurationChange(landscape);

		assertSame(quiz, controller.get());
		for (Question question : ApplicationController.getInstance().getQuestions()) {
			assertNull(((ChoiceQuestion) question).getSelectedValue());
		}
	}

	/**
	 * Takes the free trial on the wrapper's offer; returns the game's start.
	 */
	private Intent startTrial(Activity wrapper) throws Exception {
		AppHost.tapLink(AppHost.page(wrapper), "Start free trial");
		// The game may start only after several rounds of main-looper work, so this polls up to 50
		// settles.
		for (int i = 0; i < 50; i++) {
			AppHost.settle();
			Intent game = shadowOf(app).getNextStartedActivity();
			if (game != null) {
				return game;
			}
		}
		throw new AssertionError("The game did not start");
	}
}
