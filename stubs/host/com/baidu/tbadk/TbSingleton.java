/*
 * Stand-in for the host app's singleton (com.baidu.tbadk): only the static click-span marker the
 * plain-URL hook sets before it opens a link itself.
 */
package com.baidu.tbadk;

public class TbSingleton {
    public static boolean isClickSpan;
}
