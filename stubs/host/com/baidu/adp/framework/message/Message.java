// Stand-in for the host's message base class (com.baidu.adp.framework.message.Message).
package com.baidu.adp.framework.message;

public class Message {
}
