package com.obnorio.questionwizard.interfaces;

/**
 * A screen that the quiz hosts; the host calls initializeControls once the screen is built.
 */
public interface ScreenViewable {

    /**
     * MainPage calls this before the view is added to its page.
     */
    void initializeControls();
}
