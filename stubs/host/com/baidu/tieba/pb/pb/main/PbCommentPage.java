/*
 * Stand-in for the host app's comment page of a post (com.baidu.tieba); not the real class. The code
 * finds it by the symbol cache, so its name is our choice: the calls of its paging cycle, its comment
 * list, and the range method, which records the ranges it was asked to load.
 */
package com.baidu.tieba.pb.pb.main;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PbCommentPage {
    public List<Object> comments = new ArrayList<>();
    public final List<int[]> loadedRanges = new ArrayList<>();

    public void onListScrolled(View list) {
    }

    public void prefetch() {
    }

    public void requestNextPage() {
    }

    public void showLoading() {
    }

    public void commitPage() {
    }

    public void setComments(List<Object> data) {
        comments = data;
    }

    public void appendComments(List<Object> data) {
        comments.addAll(data);
    }

    public List<Object> getComments() {
        return comments;
    }

    public void loadRange(int start, int end, int itemCount) {
        loadedRanges.add(new int[]{start, end, itemCount});
    }
}
