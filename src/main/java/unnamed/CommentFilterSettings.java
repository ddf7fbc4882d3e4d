/*
 * Declares the five preference items of the comment level filter in a static initializer and
 * gathers them into allItems. Three switches pass enable_comment_level_filter as their fourth
 * argument, which is the master switch's own key. The shortcut switch passes its own key instead,
 * and its description says it works regardless of the master switch. The integer minimum level
 * defaults to 5.
 */
package unnamed;

import java.util.List;

public abstract class CommentFilterSettings {

    public static final BooleanSetting enableLevelFilter;

    public static final IntPreference minimumLevel;

    public static final BooleanSetting keepWithReplies;

    public static final BooleanSetting skipNested;

    public static final BooleanSetting shortcut;

    public static final List allItems;

    static {
        // Master switch, off by default; its fourth argument is its own key, unlike the two
        // switches that follow.
        enableLevelFilter = new BooleanSetting(
                "enable_comment_level_filter",
                false,
                ModuleMode.SWITCH,
                "enable_comment_level_filter",
                new SwitchPresentation(
                        "屏蔽评论",
                        "屏蔽低于指定等级的评论和楼中楼"
                )
        );
        // Minimum level, defaulting to 5; it is an IntPreference, not a switch.
        minimumLevel = new IntPreference(
                "comment_filter_minimum_level",
                5,
                null,
                0
        );
        keepWithReplies = new BooleanSetting(
                "comment_filter_keep_with_replies",
                false,
                ModuleMode.SWITCH,
                "enable_comment_level_filter",
                new SwitchPresentation(
                        "绕过含楼中楼的评论",
                        "对于含有楼中楼的评论不屏蔽"
                )
        );
        skipNested = new BooleanSetting(
                "comment_filter_skip_nested",
                false,
                ModuleMode.SWITCH,
                "enable_comment_level_filter",
                new SwitchPresentation(
                        "对楼中楼评论不生效",
                        "开启后不屏蔽楼中楼评论，包括内嵌预览和展开页"
                )
        );
        // The only switch here that is on by default, and it is keyed to itself rather than to the
        // master switch.
        shortcut = new BooleanSetting(
                "comment_filter_shortcut",
                true,
                ModuleMode.SWITCH,
                "comment_filter_shortcut",
                new SwitchPresentation(
                        "评论屏蔽快捷开关",
                        "在帖子排序栏显示目标屏蔽等级图标，点击后按配置项对当前帖子临时生效。\n* 该配置项不受上级屏蔽评论开关状态影响"
                )
        );
        // allItems keeps the declaration order of the five items. An item added above must also be
        // listed here to be part of it.
        allItems = CollectionUtils.listOf(new PreferenceItem[]{
                enableLevelFilter,
                minimumLevel,
                keepWithReplies,
                skipNested,
                shortcut
        });
    }

}
