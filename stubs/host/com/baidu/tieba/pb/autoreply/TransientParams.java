package com.baidu.tieba.pb.autoreply;

/**
 * Stand-in for the host's parameters of a post made without the editor; not the real class.
 */
public class TransientParams {
    public final WriteData data;

    public TransientParams(WriteData data) {
        this.data = data;
    }
}
