package com.obnorio.questionwizard.applicationcontroller;

import android.content.Context;

import com.obnorio.howsexyareyou.R;
import com.obnorio.questionwizard.entities.Choice;
import com.obnorio.questionwizard.entities.ChoiceQuestion;
import com.obnorio.questionwizard.entities.Question;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Holds the quiz for its screens: the questions and their answers, the texts, and the class that
 * shows the result.
 */
public class ApplicationController {

    private static ApplicationController instance;

    private final List<Question> questions = new ArrayList<Question>();
    private final Properties literals = new Properties();
    private String resultClasName;
    private String resultId;
    private boolean imagePerCategory;

    /**
     * This is a lazy singleton, and synchronized so that two threads never build two controllers.
     */
    public static synchronized ApplicationController getInstance() {
        if (instance == null) {
            instance = new ApplicationController();
        }
        return instance;
    }

    /**
     * Reads the questions from R.raw.appconfig and the texts from R.raw.literals.
     * appconfig holds one question a line, "key|title|choice text=value|choice text=value|...";
     * blank lines and lines starting with # are skipped. literals is a properties file, key=text.
     * HowSexyAreYou passes "" as the second argument; nothing in this app needs it, so it is not
     * read.
     */
    public void initializeParameters(Context context, String option) {
        // Both are cleared first, so calling this again reloads the quiz instead of appending to
        // it.
        questions.clear();
        literals.clear();
        try {
            BufferedReader config = open(context, R.raw.appconfig);
            try {
                String line;
                while ((line = config.readLine()) != null) {
                    line = line.trim();
                    // Lines are trimmed first, so an indented # also marks a comment.
                    if (line.length() > 0 && !line.startsWith("#")) {
                        questions.add(parseQuestion(line));
                    }
                }
            } finally {
                config.close();
            }
            Reader texts = open(context, R.raw.literals);
            try {
                // Properties.load reads the reader as given, so the UTF-8 decoding from open
                // applies.
                literals.load(texts);
            } finally {
                texts.close();
            }
        } catch (IOException e) {
            // IO errors come out unchecked.
            throw new IllegalStateException("Cannot read the quiz resources", e);
        }
    }

    private static BufferedReader open(Context context, int rawId) {
        InputStream in = context.getResources().openRawResource(rawId);
        // Both resources are read as UTF-8, whatever the device's default charset is.
        return new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    private static ChoiceQuestion parseQuestion(String line) {
        // split drops trailing empty strings, so a trailing | adds no empty choice.
        String[] parts = line.split("\\|");
        List<Choice> choices = new ArrayList<Choice>();
        for (int i = 2; i < parts.length; i++) {
            // The last '=' splits text from value, so a text may hold '=' but a value may not. For
            // example, "Yes = a lot=3" gives text "Yes = a lot" and value "3". A choice without
            // '=' throws StringIndexOutOfBoundsException.
            int eq = parts[i].lastIndexOf('=');
            choices.add(new Choice(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim()));
        }
        // A line needs at least a key and a title. A line with only those two gives a question
        // with no choices.
        return new ChoiceQuestion(parts[0].trim(), parts[1].trim(), choices);
    }

    /** Clears the answers, so that the quiz can be taken again. */
    public void ResetAllValues() {
        // Only choice questions hold an answer to clear.
        for (Question question : questions) {
            if (question instanceof ChoiceQuestion) {
                ((ChoiceQuestion) question).setSelectedValue(null);
            }
        }
    }

    public List<Question> getQuestions() {
        // This returns the list itself, not a copy, and it changes when initializeParameters runs
        // again.
        return questions;
    }

    /** The text under the key in R.raw.literals, or null when there is none. */
    public String getLiteralsValueByKey(String key) {
        return literals.getProperty(key);
    }

    /** Names the View class, with a (Context) constructor, that the results page shows. */
    public void setResultClasName(String resultClasName) {
        this.resultClasName = resultClasName;
    }

    public String getResultClasName() {
        return resultClasName;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public void setImagePerCategory(boolean imagePerCategory) {
        this.imagePerCategory = imagePerCategory;
    }
}
