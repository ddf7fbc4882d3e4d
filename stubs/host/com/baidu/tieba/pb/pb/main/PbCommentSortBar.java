/*
 * Stand-in for the host app's comment sort bar of the post page (com.baidu.tieba), not the real
 * class; found by the symbol cache, so its name is our choice: bind() draws it, getHolder() gives
 * its views, whose sort label sits in a RelativeLayout.
 */
package com.baidu.tieba.pb.pb.main;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PbCommentSortBar extends FrameLayout {
    public Holder holder;

    public PbCommentSortBar(Context context) {
        super(context);
        holder = new Holder(context);
        addView(holder.row);
    }

    public void bind() {
    }

    public Holder getHolder() {
        return holder;
    }

    public static class Holder {
        public final RelativeLayout row;
        public final TextView sortLabel;

        Holder(Context context) {
            row = new RelativeLayout(context);
            sortLabel = new TextView(context);
            sortLabel.setId(0x7f0a0001);
            row.addView(sortLabel);
        }

        public TextView getSortLabel() {
            return sortLabel;
        }
    }
}
