// Stand-in for the host's message center view model (com.baidu.tieba): the locate-to-tab method (its name is our choice).
package com.baidu.tieba.immessagecenter.msgtab.ui.vm;

public class MsgCenterContainerViewModel {
    public long locatedTab = -1;

    public long locateToTab(long tabId, String source) {
        locatedTab = tabId;
        return tabId;
    }
}
