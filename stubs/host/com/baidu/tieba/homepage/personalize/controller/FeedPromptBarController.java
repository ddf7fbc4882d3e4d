/*
 * Stand-in for the host app's home feed prompt-bar controller (com.baidu.tieba): only the
 * constructor that the prompt-bar block hooks. It keeps the container it is given.
 */
package com.baidu.tieba.homepage.personalize.controller;

import android.view.ViewGroup;

public class FeedPromptBarController {
    public final ViewGroup container;

    public FeedPromptBarController(ViewGroup container) {
        this.container = container;
    }
}
