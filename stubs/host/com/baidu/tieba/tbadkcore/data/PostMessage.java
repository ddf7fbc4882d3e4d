/*
 * Stand-in for the host app's post message a post is parsed from (com.baidu.tieba; found by the
 * module's cache, the name is our choice): its floor and text. Not the real class.
 */
package com.baidu.tieba.tbadkcore.data;

public class PostMessage {
    public int floor;
    public String content;

    public PostMessage(int floor, String content) {
        this.floor = floor;
        this.content = content;
    }
}
