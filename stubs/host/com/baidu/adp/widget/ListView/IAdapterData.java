// Stand-in for the host's list item type of the post page adapters (com.baidu.adp.widget.ListView): getType() only.
package com.baidu.adp.widget.ListView;

import com.baidu.adp.BdUniqueId;

public interface IAdapterData {
    BdUniqueId getType();
}
