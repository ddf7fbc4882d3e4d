/*
 * Holds how many hooks each home-page feature installed, plus the name of the bound card method,
 * and turns them into one log line through summary(). Every field is final and is set once by the
 * constructor, so an instance never changes after it is built. summary() and toString() print the
 * same fields in the same order but with different labels. equals compares every count and the
 * method name, and hashCode folds those same fields into one value.
 */
package unnamed;

/**
 * 首页原生卡片 hook 安装摘要。
 * 记录各模块的 hook 安装数量，最终合成一行日志。
 */
public final class HomeNativeGlassInstallReport {
    /**
     * Count of page constructors hooked; summary() prints it under the label "pages".
     */
    public final int pageConstructors;
    /**
     * summary() labels this "cards" while toString() uses the field name, so a search for one
     * label will not find the other.
     */
    public final int bindHooks;
    public final int touchHooks;
    public final int componentHooks;
    public final int pbCommentHooks;
    public final int dynamicColorHooks;
    public final int sortSwitchHooks;
    public final int enterForumCapsuleHooks;
    public final int hostSkinTypeHooks;
    public final int topTabObservers;
    public final int bottomTabDynamicTintHooks;
    /**
     * Despite the name, this is an int count like the others and is printed as a number.
     */
    public final int chromeDirectBackgroundBlock;
    public final int searchBoxHooks;
    /**
     * Appended last in summary() after a fixed class-name prefix; a null value prints as the text
     * "null" through string concatenation.
     */
    public final String bindMethodName;

    public HomeNativeGlassInstallReport(int pageConstructors, int bindHooks, int touchHooks,
                                        int componentHooks, int pbCommentHooks, int dynamicColorHooks,
                                        int sortSwitchHooks, int enterForumCapsuleHooks,
                                        int hostSkinTypeHooks, int topTabObservers,
                                        int bottomTabDynamicTintHooks, int chromeDirectBackgroundBlock,
                                        int searchBoxHooks, String bindMethodName) {
        this.pageConstructors = pageConstructors;
        this.bindHooks = bindHooks;
        this.touchHooks = touchHooks;
        this.componentHooks = componentHooks;
        this.pbCommentHooks = pbCommentHooks;
        this.dynamicColorHooks = dynamicColorHooks;
        this.sortSwitchHooks = sortSwitchHooks;
        this.enterForumCapsuleHooks = enterForumCapsuleHooks;
        this.hostSkinTypeHooks = hostSkinTypeHooks;
        this.topTabObservers = topTabObservers;
        this.bottomTabDynamicTintHooks = bottomTabDynamicTintHooks;
        this.chromeDirectBackgroundBlock = chromeDirectBackgroundBlock;
        this.searchBoxHooks = searchBoxHooks;
        this.bindMethodName = bindMethodName;
    }

    /**
     * Uses short labels (pages, cards, touches, and so on) that differ from the field names, so
     * renaming a field does not change this output and renaming a label does not change
     * toString().
     */
    public String summary() {
        return "[HomeNativeGlassHook] hook INSTALLED: pages=" + pageConstructors +
                ", cards=" + bindHooks +
                ", touches=" + touchHooks +
                ", components=" + componentHooks +
                ", pbComments=" + pbCommentHooks +
                ", dynamicColors=" + dynamicColorHooks +
                ", sortSwitch=" + sortSwitchHooks +
                ", enterForumCapsule=" + enterForumCapsuleHooks +
                ", hostSkinType=" + hostSkinTypeHooks +
                ", topTabObservers=" + topTabObservers +
                ", bottomTabDynamicTint=" + bottomTabDynamicTintHooks +
                ", chromeDirectBackgroundBlock=" + chromeDirectBackgroundBlock +
                ", searchBox=" + searchBoxHooks +
                ", com.baidu.tieba.feed.card.FeedCardView." + bindMethodName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so instanceof here accepts only this exact type.
        if (!(o instanceof HomeNativeGlassInstallReport)) return false;
        HomeNativeGlassInstallReport other = (HomeNativeGlassInstallReport) o;
        if (pageConstructors != other.pageConstructors) return false;
        if (bindHooks != other.bindHooks) return false;
        if (touchHooks != other.touchHooks) return false;
        if (componentHooks != other.componentHooks) return false;
        if (pbCommentHooks != other.pbCommentHooks) return false;
        if (dynamicColorHooks != other.dynamicColorHooks) return false;
        if (sortSwitchHooks != other.sortSwitchHooks) return false;
        if (enterForumCapsuleHooks != other.enterForumCapsuleHooks) return false;
        if (hostSkinTypeHooks != other.hostSkinTypeHooks) return false;
        if (topTabObservers != other.topTabObservers) return false;
        if (bottomTabDynamicTintHooks != other.bottomTabDynamicTintHooks) return false;
        if (chromeDirectBackgroundBlock != other.chromeDirectBackgroundBlock) return false;
        if (searchBoxHooks != other.searchBoxHooks) return false;
        // bindMethodName is the only reference field, so it goes through ObjectUtils.equal instead
        // of the != checks used for the ints.
        if (!ObjectUtils.equal(bindMethodName, other.bindMethodName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with pageConstructors times 31; each following line passes the next
        // count, the running hash and the multiplier 31 to combineHash, in declaration order.
        int hash = Integer.hashCode(pageConstructors) * 31;
        hash = CommonUtils.combineHash(bindHooks, hash, 31);
        hash = CommonUtils.combineHash(touchHooks, hash, 31);
        hash = CommonUtils.combineHash(componentHooks, hash, 31);
        hash = CommonUtils.combineHash(pbCommentHooks, hash, 31);
        hash = CommonUtils.combineHash(dynamicColorHooks, hash, 31);
        hash = CommonUtils.combineHash(sortSwitchHooks, hash, 31);
        hash = CommonUtils.combineHash(enterForumCapsuleHooks, hash, 31);
        hash = CommonUtils.combineHash(hostSkinTypeHooks, hash, 31);
        hash = CommonUtils.combineHash(topTabObservers, hash, 31);
        hash = CommonUtils.combineHash(bottomTabDynamicTintHooks, hash, 31);
        hash = CommonUtils.combineHash(chromeDirectBackgroundBlock, hash, 31);
        hash = CommonUtils.combineHash(searchBoxHooks, hash, 31);
        // The name's hash is added without a final multiply, and a null name adds 0 so hashing
        // never dereferences null.
        return hash + (bindMethodName == null ? 0 : bindMethodName.hashCode());
    }

    @Override
    public String toString() {
        // Uses the full field names, unlike the shorter labels in summary().
        return "HomeNativeGlassInstallReport(pageConstructors=" + pageConstructors +
                ", bindHooks=" + bindHooks +
                ", touchHooks=" + touchHooks +
                ", componentHooks=" + componentHooks +
                ", pbCommentHooks=" + pbCommentHooks +
                ", dynamicColorHooks=" + dynamicColorHooks +
                ", sortSwitchHooks=" + sortSwitchHooks +
                ", enterForumCapsuleHooks=" + enterForumCapsuleHooks +
                ", hostSkinTypeHooks=" + hostSkinTypeHooks +
                ", topTabObservers=" + topTabObservers +
                ", bottomTabDynamicTintHooks=" + bottomTabDynamicTintHooks +
                ", chromeDirectBackgroundBlock=" + chromeDirectBackgroundBlock +
                ", searchBoxHooks=" + searchBoxHooks +
                ", bindMethodName=" + bindMethodName + ")";
    }
}
