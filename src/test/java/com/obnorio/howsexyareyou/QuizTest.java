package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obnorio.howsexyareyou.views.ResultsView;
import com.obnorio.questionwizard.applicationcontroller.ApplicationController;
import com.obnorio.questionwizard.entities.Question;
import com.obnorio.questionwizard.views.MainPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /** Sets the quiz up as HowSexyAreYou.onCreate does when the wrapper lets it start. */
    public static class QuizActivity extends MainPage {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ac.initializeParameters(getApplicationContext(), "");
            ac.setResultClasName("com.obnorio.howsexyareyou.views.ResultsView");
        }
    }

    @Test
    public void quizLeadsFromStartThroughEveryQuestionToTheResult() {
        // First choices: gender M and no points; last choices: gender F and the most points.
        assertResult(takeQuiz(true), R.drawable.r1, "R1M");
        assertResult(takeQuiz(false), R.drawable.r5, "R5F");
    }

    private Activity takeQuiz(boolean firstChoices) {
        Activity activity = Robolectric.buildActivity(QuizActivity.class).setup().get();
        assertNull(activity.findViewById(R.id.tvTitle));
        activity.findViewById(R.id.btnMainPageStart).performClick();
        for (Question question : ApplicationController.getInstance().getQuestions()) {
            assertEquals(question.getTitle(), ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
            RadioGroup choices = activity.findViewById(R.id.choicesLayout);
            assertFalse(activity.findViewById(R.id.btnTestPageNext).isEnabled());
            choices.getChildAt(firstChoices ? 0 : choices.getChildCount() - 1).performClick();
            activity.findViewById(R.id.btnTestPageNext).performClick();
        }
        return activity;
    }

    private void assertResult(Activity activity, int image, String key) {
        ApplicationController ac = ApplicationController.getInstance();
        ResultsView view = (ResultsView) ((ViewGroup) activity.findViewById(R.id.viewResultPageGroupContainer)).getChildAt(0);
        assertNotNull(ac.getLiteralsValueByKey(key + "T"));
        assertEquals(ac.getLiteralsValueByKey(key + "T"), ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals(ac.getLiteralsValueByKey(key), ((TextView) view.findViewById(R.id.description)).getText().toString());
        assertEquals(image, shadowOf(((ImageView) view.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
    }
}
