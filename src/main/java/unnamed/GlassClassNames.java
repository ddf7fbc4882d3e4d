package unnamed;

/**
 * Views the tab glass never restyles: ignored ones keep their look, blocked ones also stop the
 * walk below them.
 */
public final class GlassClassNames {
    public static final String[] ignoredClassNames = {"com.baidu.tieba.view.SortSwitchButton"};
    public static final String[] blockedClassNames = {"com.baidu.tieba.pb.pb.main.underlayer.PbBottomEnterBarView", "com.baidu.tbadk.core.view.NavigationBar"};

    private GlassClassNames() {
    }
}
