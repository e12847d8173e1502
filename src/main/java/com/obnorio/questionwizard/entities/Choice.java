package com.obnorio.questionwizard.entities;

/**
 * One answer of a ChoiceQuestion: the text shown and the value it gives (points, or for Q1 the
 * gender).
 */
public class Choice {

    private final String text;
    private final String value;

    /**
     * The value stays text, and whoever scores the answers converts it.
     */
    public Choice(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
