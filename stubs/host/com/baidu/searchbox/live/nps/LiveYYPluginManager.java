package com.baidu.searchbox.live.nps;

import com.baidu.searchbox.live.host2live.video.IVideoInsertLiveService;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's YY live plugin manager: the role methods record that they ran. */
public class LiveYYPluginManager {
    /** The role methods that ran, in order. */
    public final List<String> ran = new ArrayList<>();

    public LiveYYPluginManager() {
    }

    public boolean isPluginReady() {
        return !ran.isEmpty();
    }

    public void preload() {
        ran.add("preload");
    }

    public void subPlugins() {
        ran.add("subPlugins");
    }

    public void insertSupport() {
        ran.add("insertSupport");
    }

    public void preloadCallback(IVideoInsertLiveService.LoadResultCallback callback) {
        ran.add("preloadCallback");
        callback.onResult();
    }
}
