// Stand-in for the host's about page (com.baidu.tieba.setting.more.AboutActivity): sendMessage keeps what it sends.
package com.baidu.tieba.setting.more;

import android.app.Activity;

import com.baidu.adp.framework.message.Message;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends Activity {
    public final List<Message> sent = new ArrayList<>();

    public void sendMessage(Message message) {
        sent.add(message);
    }
}
