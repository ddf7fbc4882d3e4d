package com.baidu.tieba.myCollection;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's collection model: parses one store page, holds the list shown and takes a loaded list. */
public class CollectModel {
    public ArrayList<MarkData> list = new ArrayList<>();

    public List<MarkData> getList() {
        return list;
    }

    /** A page the host loaded: the list it shows. */
    public void onLoaded(List<MarkData> items) {
        list = new ArrayList<>(items);
    }

    /** The items of one raw store page (its store_thread array). */
    public List<MarkData> parse(String response) throws Exception {
        ArrayList<MarkData> items = new ArrayList<>();
        JSONArray threads = new JSONObject(response).optJSONArray("store_thread");
        for (int i = 0; threads != null && i < threads.length(); i++) {
            JSONObject t = threads.getJSONObject(i);
            items.add(new MarkData(t.optString("thread_id"), t.optString("title"),
                    t.optJSONObject("author") != null ? t.getJSONObject("author").optString("name") : "", t.optString("forum_name")));
        }
        return items;
    }
}
