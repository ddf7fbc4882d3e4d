package unnamed;

import android.view.View;

/**
 * Host class and method names the glass styling recognises (home tabs, feed cards, post page).
 */
public final class FragmentTabClasses {
    /** Bottom tab containers. */
    public static final String[] classNames = {"com.baidu.tbadk.core.tabHost.FragmentTabWidget", "com.baidu.tbadk.core.tabHost.FragmentTabHost"};
    public static final String[] tabClassNames = classNames;
    /** Search boxes of the home top chrome. */
    public static final String[] baseViewClasses = {"com.baidu.tbadk.widget.TbSearchBoxView"};
    /** Home feed cards. */
    public static final String[] cardStyleClasses = {"com.baidu.tieba.feed.card.FeedCardView"};
    /** Lists that hold the feed and the comments. */
    public static final String[] containerClasses = {"com.baidu.adp.widget.ListView.BdTypeRecyclerView", "com.baidu.adp.widget.ListView.BdListView"};
    public static final String[] extraContainerClasses = {"com.baidu.tieba.homepage.personalize.PersonalizePageView"};
    /** Card components whose constructors are hooked (the first three, then the extra one). */
    public static final String[] baseComponentClasses = {"com.baidu.tieba.feed.component.CardReplyView", "com.baidu.tieba.feed.component.CardPicView", "com.baidu.tbadk.widget.layout.ConstrainImageLayout"};
    public static final String[] extraComponentClasses = {"com.baidu.tbadk.widget.image.TbImage"};
    /** Touch entry points of a feed card, each taking one MotionEvent. */
    public static final String[] touchMethodNames = {"dispatchTouchEvent", "onTouchEvent", "onInterceptTouchEvent"};
    /** Top chrome views whose constructors are hooked. */
    public static final String[] topChromeClasses = {"com.baidu.tbadk.core.view.NavigationBar"};
    /** One-int skin methods of the host application. */
    public static final String[] skinTypeMethods = {"setSkinType", "onChangeSkinType"};
    /** Post page comment containers. */
    public static final String[] commentContainerClasses = {"com.baidu.tieba.pb.view.ItemRelativeView", "com.baidu.tieba.pb.view.ItemFrameView"};
    public static final String[] commentSurfaceClasses = {"com.baidu.tieba.pb.view.ItemRelativeView", "com.baidu.tieba.pb.sub.view.SubPbLayout"};
    /** Views whose whole subtree is cleared. */
    public static final String[] clearTreeClasses = {"com.baidu.tieba.pb.pb.sub.SubPbView"};
    /** Parameter lists of SkinManager.setBackgroundShapeDrawable overloads. */
    public static final Class[][] tabClassSets = {
            {View.class, int.class, int.class},
            {View.class, int.class, int.class, int.class},
            {View.class, float.class, int.class, int.class},
            {View.class, int.class, int.class, int.class, int.class}};

    private FragmentTabClasses() {
    }
}
