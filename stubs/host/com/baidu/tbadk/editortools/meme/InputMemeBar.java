/*
 * Stand-in for the host app's meme bar above the post input box (com.baidu.tieba), the class the
 * InputMemeBar symbols name: only enable(Context, InputShowType, boolean), which records the
 * state it is asked for.
 */
package com.baidu.tbadk.editortools.meme;

import android.content.Context;

public class InputMemeBar {
    public enum InputShowType { KEYBOARD, PANEL }

    public boolean enabled;

    public void enable(Context context, InputShowType type, boolean enabled) {
        this.enabled = enabled;
    }
}
