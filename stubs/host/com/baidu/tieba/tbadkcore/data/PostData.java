/*
 * Stand-in for the host app's post of a thread (com.baidu.tieba.tbadkcore.data.PostData, the class
 * the free-copy scan names): parse fills it from a post message, getFloor answers its floor,
 * copyContent puts its text on the clipboard (a call the framework sees; every call of copyContent,
 * the module's reflective one too, passes its hookers). Not the real class.
 */
package com.baidu.tieba.tbadkcore.data;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import io.github.libxposed.api.LocalFramework;

public class PostData {
    private final Context context;
    public String content;
    public int floor;

    public PostData(Context context) {
        this.context = context;
    }

    public void parse(PostMessage message) {
        content = message.content;
        floor = message.floor;
    }

    public int getFloor() {
        return floor;
    }

    public void copyContent() throws NoSuchMethodException {
        // The module copies a long-pressed post by a reflective call, which the app's hooks see.
        if (LocalFramework.playThrough(PostData.class.getMethod("copyContent"), this)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        LocalFramework.hostCall(ClipboardManager.class.getMethod("setPrimaryClip", ClipData.class), clipboard,
                ClipData.newPlainText("post", content));
    }
}
