package com.obnorio.questionwizard.entities;

import java.util.List;

/**
 * A question answered by picking one of its choices.
 */
public class ChoiceQuestion extends Question {

    private final List<Choice> choices;
    private Choice selectedValue;

    public ChoiceQuestion(String key, String title, List<Choice> choices) {
        super(key, title);
        // The list is kept as given, not copied.
        this.choices = choices;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    /** The picked choice, or null while the question is not answered. */
    public Choice getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(Choice selectedValue) {
        // Null clears the answer, as ResetAllValues does.
        this.selectedValue = selectedValue;
    }
}
