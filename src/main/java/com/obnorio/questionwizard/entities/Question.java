package com.obnorio.questionwizard.entities;

/**
 * A question of the quiz, known by its key (Q1, Q2, ...) and shown with its title.
 */
public abstract class Question {

    private final String key;
    private final String title;

    /**
     * The key and title are fixed once the question is built; only subclasses add answer state.
     */
    protected Question(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }
}
