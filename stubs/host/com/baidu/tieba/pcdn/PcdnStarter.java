// Stand-in for the host's PCDN start owner (a com.baidu.tieba class whose name is obfuscated in the host;
// the symbol cache names it): the static start(boolean) counts its runs.
package com.baidu.tieba.pcdn;

public class PcdnStarter {
    public static int starts;

    public static void start(boolean wifiOnly) {
        starts++;
    }
}
