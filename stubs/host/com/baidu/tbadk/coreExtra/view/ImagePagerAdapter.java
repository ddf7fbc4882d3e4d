// Stand-in for the host's image viewer pager adapter (com.baidu.tieba; name our choice): setPrimaryItem.
package com.baidu.tbadk.coreExtra.view;

import android.view.ViewGroup;

public class ImagePagerAdapter {
    public Object primary;

    public void setPrimaryItem(ViewGroup container, int position, Object item) {
        primary = item;
    }
}
