/*
 * Stand-in for the host app's floor page answer (protocol message tbclient.PbFloor.DataRes, the
 * name DataResType gives), not the real class: the thread and the replies of one floor
 * (subpost_list), with the message's Builder(message) and build(boolean).
 */
package tbclient.PbFloor;

import java.util.List;

import tbclient.SubPostList;
import tbclient.ThreadInfo;

public final class DataRes {
    public final ThreadInfo thread;
    public final List<SubPostList> subpost_list;

    public DataRes(ThreadInfo thread, List<SubPostList> subpost_list) {
        this.thread = thread;
        this.subpost_list = subpost_list;
    }

    public static final class Builder {
        public ThreadInfo thread;
        public List<SubPostList> subpost_list;

        public Builder(DataRes message) {
            this.thread = message.thread;
            this.subpost_list = message.subpost_list;
        }

        public DataRes build(boolean checkRequired) {
            return new DataRes(thread, subpost_list);
        }
    }
}
