/*
 * Stand-in for the host app's comment popup menu (com.baidu.tieba), the class the free-copy popup
 * symbols name: a rounded container holding the comment text (single line, ellipsized, not
 * selectable, as the host shows it) and the method that builds and returns its content view.
 */
package com.baidu.tieba.pb.pb.sub;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.tbadk.core.dialog.RoundLinearLayout;
import com.baidu.tbadk.core.elementsMaven.view.EMTextView;

public class CommentPopupMenu {
    public final Context context;
    public final String comment;
    public RoundLinearLayout container;
    public EMTextView textView;

    public CommentPopupMenu(Context context, String comment) {
        this.context = context;
        this.comment = comment;
    }

    public View getContentView() {
        container = new RoundLinearLayout(context);
        textView = new EMTextView(context);
        textView.setText(comment);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        container.addView(textView);
        return container;
    }
}
