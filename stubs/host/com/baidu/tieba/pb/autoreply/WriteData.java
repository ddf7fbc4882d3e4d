package com.baidu.tieba.pb.autoreply;

/**
 * Stand-in for the host's reply being written; not the real class.
 */
public class WriteData {
    public final String content;

    public WriteData(String content) {
        this.content = content;
    }
}
