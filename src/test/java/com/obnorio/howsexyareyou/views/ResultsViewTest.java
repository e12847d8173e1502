package com.obnorio.howsexyareyou.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.TextView;

import com.obnorio.howsexyareyou.R;
import com.obnorio.questionwizard.applicationcontroller.ApplicationController;
import com.obnorio.questionwizard.entities.Choice;
import com.obnorio.questionwizard.entities.ChoiceQuestion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ResultsViewTest {

    private final ApplicationController ac = ApplicationController.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loadTextsWithoutQuestions() {
        // Questions are cleared after loading, so each test holds only the questions it adds.
        ac.initializeParameters(context, "");
        ac.getQuestions().clear();
    }

    private ChoiceQuestion question(String key, String value) {
        // Each question gets one choice whose key and value are both the given value.
        ChoiceQuestion question = new ChoiceQuestion(key, key, Collections.singletonList(new Choice(value, value)));
        ac.getQuestions().add(question);
        return question;
    }

    private void answer(String key, String value) {
        ChoiceQuestion question = question(key, value);
        // Selecting the single choice answers the question; question() alone leaves it unanswered.
        question.setSelectedValue(question.getChoices().get(0));
    }

    @Test
    public void sumsFallIntoBucketsOfThirtyPoints() {
        // Buckets are 30 wide with an inclusive upper bound, and 0 falls in bucket 1. So 30 gives
        // 1, 31 gives 2, 121 gives 5.
        int[][] sumAndBucket = {{0, 1}, {30, 1}, {31, 2}, {60, 2}, {61, 3}, {90, 3}, {91, 4}, {120, 4}, {121, 5}};
        for (int[] c : sumAndBucket) {
            ac.getQuestions().clear();
            // Q1 carries the gender and is not summed. Each sum is split across Q2 and Q3, for
            // example 61 as 30 and 31.
            answer("Q1", "M");
            answer("Q2", String.valueOf(c[0] / 2));
            answer("Q3", String.valueOf(c[0] - c[0] / 2));
            assertEquals("sum " + c[0], c[1], new ResultsView(context).calculateResults());
        }
    }

    @Test
    public void genderFromQ1PicksTheTexts() {
        // 45 falls in bucket 2, and the F answer picks the R2F texts. Q1 is added after Q2, so Q1
        // is found regardless of order.
        answer("Q2", "45");
        answer("Q1", "F");
        ResultsView view = new ResultsView(context);
        assertNotNull(ac.getLiteralsValueByKey("R2FT"));
        assertEquals(ac.getLiteralsValueByKey("R2FT"), ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals(ac.getLiteralsValueByKey("R2F"), ((TextView) view.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void unansweredQ1GivesTheTextsOfItsBucket() {
        question("Q1", "M");
        // 70 falls in bucket 3. With Q1 unanswered, the texts have no gender letter.
        answer("Q2", "70");
        ResultsView view = new ResultsView(context);
        assertNotNull(ac.getLiteralsValueByKey("R3T"));
        assertEquals(ac.getLiteralsValueByKey("R3T"), ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals(ac.getLiteralsValueByKey("R3"), ((TextView) view.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void valuesThatDoNotParseAndUnansweredQuestionsAreSkipped() {
        answer("Q1", "M");
        answer("Q2", "40");
        answer("Q3", "lots");
        answer("Q4", "");
        question("Q5", "50");
        answer("Q6", "25");
        // 40 + 25 = 65 gives bucket 3. Counting unanswered Q5's 50 would give 115 and bucket 4.
        assertEquals(3, new ResultsView(context).calculateResults());
    }
}
