// Stand-in for the host's image viewer view (com.baidu.tieba; package our choice): its image model, setAssistUrl, the original-image start and a no-argument reload.
package com.baidu.tbadk.coreExtra.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class UrlDragImageView extends View {
    public ImageUrlData imageData;
    public final List<String> startedKeys = new ArrayList<>();
    public int reloads;

    public UrlDragImageView(Context context) {
        super(context);
    }

    public void setAssistUrl(ImageUrlData data) {
        imageData = data;
    }

    public void startLoadOriginal(String key) {
        startedKeys.add(key);
    }

    public void reload() {
        reloads++;
    }

    public static String keyOf(String url) {
        return "key:" + url;
    }
}
