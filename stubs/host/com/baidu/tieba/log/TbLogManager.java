package com.baidu.tieba.log;

/**
 * Stand-in for the host app's log manager (com.baidu.tieba.log.TbLogManager): the three public
 * static log entries that the module's host log hook copies. The host's own log writing is not
 * rebuilt; the bodies do nothing.
 */
public final class TbLogManager {
    /** The host's log level enum (TbLogManager$Level). */
    public enum Level { VERBOSE, DEBUG, INFO, WARN, ERROR }

    public static void log(String module, Level level, String tag, String function, String line) {
    }

    public static void logI(String tag, String function, String line) {
    }

    public static void logE(String tag, String function, String line) {
    }
}
