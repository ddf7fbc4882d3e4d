package com.baidu.tieba.pb.autoreply;

/**
 * Stand-in for the host's like (agree) state of a post; not the real class. The module finds it by
 * its cached name.
 */
public class AgreeData {
    public boolean hasAgree;
    public int agreeType;
    public boolean isInThread = true;
}
