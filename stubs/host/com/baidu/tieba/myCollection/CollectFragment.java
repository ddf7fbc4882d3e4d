// Stand-in for the host's collection list fragment (found by the symbol cache, so the name is our choice): it holds the presenter and the shown list; not the real class.
package com.baidu.tieba.myCollection;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment {
    public CollectPresenter presenter;
    public List<MarkData> displayList = new ArrayList<>();
}
