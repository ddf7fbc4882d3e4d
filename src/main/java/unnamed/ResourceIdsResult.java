package unnamed;

import java.util.List;

/**
 * Resource ids the glass scan resolved: the sub-comment "next page" view, the reply title divider
 * and the host's dynamic background colours.
 */
public final class ResourceIdsResult {
    public final Integer subPbNextPageMoreViewId;
    public final Integer pbReplyTitleDividerViewId;
    public final List<Integer> dynamicBackgroundColorIds;

    public ResourceIdsResult(Integer subPbNextPageMoreViewId, Integer pbReplyTitleDividerViewId, List dynamicBackgroundColorIds) {
        this.subPbNextPageMoreViewId = subPbNextPageMoreViewId;
        this.pbReplyTitleDividerViewId = pbReplyTitleDividerViewId;
        this.dynamicBackgroundColorIds = dynamicBackgroundColorIds;
    }
}
