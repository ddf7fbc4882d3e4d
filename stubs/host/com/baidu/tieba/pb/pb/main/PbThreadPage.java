/*
 * Stand-in for the host app's post page (com.baidu.tieba), not the real class; found by the
 * symbol cache, so its name is our choice: open(thread) starts a visit of a thread,
 * onPageData(DataRes) receives the comments the page shows and onFloorData the replies of a floor.
 */
package com.baidu.tieba.pb.pb.main;

import tbclient.PbPage.DataRes;
import tbclient.ThreadInfo;

public class PbThreadPage {
    public ThreadInfo thread;
    public DataRes shown;
    public tbclient.PbFloor.DataRes shownFloor;

    public void open(ThreadInfo thread) {
        this.thread = thread;
    }

    public void onPageData(DataRes data) {
        this.shown = data;
    }

    public void onFloorData(tbclient.PbFloor.DataRes data) {
        this.shownFloor = data;
    }
}
