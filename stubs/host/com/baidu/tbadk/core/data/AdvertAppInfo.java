// Stand-in for the host's ad item (com.baidu.tbadk.core.data.AdvertAppInfo): two of its advert type ids and getType().
package com.baidu.tbadk.core.data;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.IAdapterData;

public class AdvertAppInfo implements IAdapterData {
    public static final BdUniqueId TYPE_PB_ADVERT_APP_EMPTY = BdUniqueId.gen();
    public static final BdUniqueId TYPE_ADVERT_FUN_AD_TEMPLETE = BdUniqueId.gen();

    public final BdUniqueId adType;

    public AdvertAppInfo(BdUniqueId adType) {
        this.adType = adType;
    }

    @Override
    public BdUniqueId getType() {
        return adType;
    }
}
