/*
 * Stand-in for the host app's image view (com.baidu.tbadk.widget.image), the last two parameter
 * types of the sidebar profile binding. No members of its own.
 */
package com.baidu.tbadk.widget.image;

import android.content.Context;
import android.widget.ImageView;

public class TbImage extends ImageView {
    public TbImage(Context context) {
        super(context);
    }
}
