package com.baidu.searchbox.live.host2live.video;

/** Stand-in for the host's live insert service: only its load-result callback interface. */
public interface IVideoInsertLiveService {
    interface LoadResultCallback {
        void onResult();

        void onEvent();
    }
}
