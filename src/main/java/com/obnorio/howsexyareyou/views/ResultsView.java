/*
 * Shows a quiz result screen. It scores the answered questions, picks one of five result images
 * and records the result id on the shared ApplicationController. It then fills the title and
 * description from literal strings keyed by result and gender. calculateResults must run before
 * the keys are built, because it sets Gender from question Q1.
 */
package com.obnorio.howsexyareyou.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnorio.howsexyareyou.R;
import com.obnorio.questionwizard.applicationcontroller.ApplicationController;
import com.obnorio.questionwizard.entities.ChoiceQuestion;
import com.obnorio.questionwizard.entities.Question;
import com.obnorio.questionwizard.interfaces.ScreenViewable;

import java.util.Iterator;

public class ResultsView extends RelativeLayout implements android.view.View.OnClickListener, ScreenViewable {

    private ApplicationController ac = ApplicationController.getInstance();
    String Gender = "";

    public ResultsView(Context context) {

        super(context);
        loadResultView(context);
    }

    private void loadResultView(Context context) {
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li;
        li = (LayoutInflater) context.getSystemService(inflater);
        li.inflate(R.layout.resultsview, this, true);

        TextView tvTitle = (TextView) findViewById(R.id.title);
        TextView tvDescription = (TextView) findViewById(R.id.description);
        ImageView imgResult = (ImageView) findViewById(R.id.image);
        // results is always between 1 and 5, so one of the five cases always sets the image.
        int results = calculateResults();
        switch (results) {
            case 1:
                imgResult.setImageDrawable(getResources().getDrawable(R.drawable.r1));
                break;
            case 2:
                imgResult.setImageDrawable(getResources().getDrawable(R.drawable.r2));
                break;
            case 3:
                imgResult.setImageDrawable(getResources().getDrawable(R.drawable.r3));
                break;
            case 4:
                imgResult.setImageDrawable(getResources().getDrawable(R.drawable.r4));
                break;
            case 5:
                imgResult.setImageDrawable(getResources().getDrawable(R.drawable.r5));
                break;
            default:

        }
        ac.setResultId("R" + results);
        ac.setImagePerCategory(false);
        // Keys join R, the result number, Gender and T for the title; with result 3 and Gender
        // still empty, they are R3T and R3.
        tvTitle.setText(ac.getLiteralsValueByKey("R" + results + Gender + "T"));
        tvDescription.setText(ac.getLiteralsValueByKey("R" + results + Gender));
    }

    public int calculateResults() {
        Iterator<Question> it = ac.getQuestions().iterator();
        int result = 0;
        while (it.hasNext()) {
            try {
                ChoiceQuestion currentQuestion = ((ChoiceQuestion) it.next());

                // Q1's selected value is kept as text for the keys rather than added to the score.
                if (currentQuestion.getKey().equals("Q1")) {
                    Gender = currentQuestion.getSelectedValue().getValue();
                } else {
                    // Any exception, such as a question that isn't a ChoiceQuestion or a value
                    // that isn't a whole number, skips that question through the empty catch and
                    // adds nothing.
                    result = result + Integer.valueOf(currentQuestion.getSelectedValue().getValue());
                }
            } catch (Exception e) {
            }
        }

        // Sums up to 30 map to 1, 31 to 60 to 2, 61 to 90 to 3, 91 to 120 to 4, and higher sums to
        // 5; a total of 75 gives 3.
        return (result <= 30 ? 1 : (result <= 60 ? 2 : (result <= 90 ? 3 : (result <= 120 ? 4 : 5))));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initializeControls() {
    }

}
