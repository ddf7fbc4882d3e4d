/*
 * Stand-in for the host app's view binding of the home sidebar profile header
 * (com.baidu.tieba.recommendfrs.databinding). The host builds it with its eight views; the
 * stand-in keeps them as the generated binding does.
 */
package com.baidu.tieba.recommendfrs.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.tbadk.core.elementsMaven.view.EMTextView;
import com.baidu.tbadk.core.view.HeadPendantClickableView;
import com.baidu.tbadk.widget.image.TbImage;
import com.baidu.tieba.feed.widget.TbStackImageView;

public final class SidePersonInfoViewBinding {
    public final RelativeLayout rootView;
    public final ImageView arrow;
    public final TbStackImageView stackImage;
    public final HeadPendantClickableView avatar;
    public final EMTextView name;
    public final RelativeLayout infoLayout;
    public final TbImage badge;
    public final TbImage profileImage;

    public SidePersonInfoViewBinding(RelativeLayout rootView, ImageView arrow, TbStackImageView stackImage,
            HeadPendantClickableView avatar, EMTextView name, RelativeLayout infoLayout, TbImage badge, TbImage profileImage) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.stackImage = stackImage;
        this.avatar = avatar;
        this.name = name;
        this.infoLayout = infoLayout;
        this.badge = badge;
        this.profileImage = profileImage;
    }
}
