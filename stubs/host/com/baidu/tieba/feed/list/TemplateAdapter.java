// Stand-in for the host's home feed adapter (com.baidu.tieba.feed.list.TemplateAdapter): setList keeps the
// list; its view holder TemplateVH holds the card template and binds it.
package com.baidu.tieba.feed.list;

import java.util.List;

public class TemplateAdapter {
    public List<Object> list;

    public void setList(List<Object> list) {
        this.list = list;
    }

    public static class TemplateVH {
        public FeedTemplate template;

        public void bind(FeedTemplate template) {
            this.template = template;
        }
    }
}
