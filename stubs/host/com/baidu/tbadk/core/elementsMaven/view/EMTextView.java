/*
 * Stand-in for the host app's text view (com.baidu.tbadk), the type of the comment popup's text.
 * No members of its own.
 */
package com.baidu.tbadk.core.elementsMaven.view;

import android.content.Context;
import android.widget.TextView;

public class EMTextView extends TextView {
    public EMTextView(Context context) {
        super(context);
    }
}
