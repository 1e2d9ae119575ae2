package com.mivovik.learnswedishfree;

/**
 * Handles Back on the home screen: the press is consumed, so the home screen stays open.
 */
public class BackPressHandler {

    /**
     * The body is empty, so a call changes no state and closes nothing.
     */
    public static void handle() {
    }
}
