/*
 * Stand-in for the host app's ack of a sent private message (com.baidu.tieba; the name is our
 * choice): its error code. Not the real class.
 */
package com.baidu.tieba.im.chat;

public class AckResponse {
    private final int error;

    public AckResponse(int error) {
        this.error = error;
    }

    public int getError() {
        return error;
    }
}
