package com.obnorio.questionwizard.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obnorio.howsexyareyou.R;
import com.obnorio.questionwizard.applicationcontroller.ApplicationController;
import com.obnorio.questionwizard.entities.Choice;
import com.obnorio.questionwizard.entities.ChoiceQuestion;
import com.obnorio.questionwizard.entities.Question;
import com.obnorio.questionwizard.interfaces.ScreenViewable;

import java.util.List;

/**
 * The quiz activity: the home page, then one question at a time after Start, then the results
 * page hosting the view named by ApplicationController.setResultClasName.
 * Subclasses set the controller up after super.onCreate, so the questions are read at Start.
 */
public class MainPage extends Activity implements View.OnClickListener {

    /**
     * The shared singleton, so a subclass's setup in onCreate reaches the same questions.
     */
    protected ApplicationController ac = ApplicationController.getInstance();

    private List<Question> questions;
    private int current;
    private Button btnNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainpage);
        findViewById(R.id.btnMainPageStart).setOnClickListener(this);
    }

    private void startTest() {
        // Answers are cleared first, so a second run starts unanswered.
        ac.ResetAllValues();
        questions = ac.getQuestions();
        setContentView(R.layout.test);
        btnNext = (Button) findViewById(R.id.btnTestPageNext);
        btnNext.setOnClickListener(this);
        // This needs at least one question, because the first one is read here.
        showQuestion(0);
    }

    private void showQuestion(int index) {
        current = index;
        // Every question must be a ChoiceQuestion, or this cast fails.
        ChoiceQuestion question = (ChoiceQuestion) questions.get(index);
        ViewGroup container = (ViewGroup) findViewById(R.id.viewGroupContainer);
        // The previous question's choices are removed before the new page is inflated into the
        // container.
        container.removeAllViews();
        View page = getLayoutInflater().inflate(R.layout.choicequestion, container, true);
        ((TextView) page.findViewById(R.id.tvTitle)).setText(question.getTitle());
        RadioGroup choices = (RadioGroup) page.findViewById(R.id.choicesLayout);
        for (Choice choice : question.getChoices()) {
            RadioButton button = new RadioButton(this);
            button.setText(choice.getText());
            // The choice is carried on the tag, and onClick tells a choice button by its tag, not
            // by an id.
            button.setTag(choice);
            button.setOnClickListener(this);
            choices.addView(button);
        }
        // Next stays disabled until a choice is clicked.
        btnNext.setEnabled(false);
    }

    private void showResults() {
        setContentView(R.layout.results);
        View result;
        try {
            // The class needs a public constructor that takes a Context, because getConstructor
            // finds only public ones.
            result = (View) Class.forName(ac.getResultClasName()).getConstructor(Context.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build the result view " + ac.getResultClasName(), e);
        }
        // Controls are set up before the view joins the page.
        if (result instanceof ScreenViewable) {
            ((ScreenViewable) result).initializeControls();
        }
        ((ViewGroup) findViewById(R.id.viewResultPageGroupContainer)).addView(result);
    }

    @Override
    public void onClick(View v) {
        // Choice buttons get no id, so they skip both id checks and fall through to the tag check.
        if (v.getId() == R.id.btnMainPageStart) {
            startTest();
        } else if (v.getId() == R.id.btnTestPageNext) {
            // Next on the last question opens the results instead.
            if (current + 1 < questions.size()) {
                showQuestion(current + 1);
            } else {
                showResults();
            }
        } else if (v.getTag() instanceof Choice) {
            ((ChoiceQuestion) questions.get(current)).setSelectedValue((Choice) v.getTag());
            // Any pick enables Next, and picking again replaces the answer.
            btnNext.setEnabled(true);
        }
    }
}
