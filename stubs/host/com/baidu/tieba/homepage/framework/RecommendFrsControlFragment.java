// Stand-in for the host's home tab fragment (com.baidu.tieba); only its class name matters.
package com.baidu.tieba.homepage.framework;

public class RecommendFrsControlFragment {
}
