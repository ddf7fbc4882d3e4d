package com.baidu.tbadk.abtest;

/**
 * Stand-in for the host's UbsABTestHelper (AB test switches), with the switches the performance
 * and post-page ad AB hooks read; each answers the value a test set.
 */
public class UbsABTestHelper {
    public static boolean cookieRepeated;
    public static boolean pbCommentFunAd;
    public static boolean pbPageBannerFunAdSdk;

    public static boolean cookieRepeatedOpt() {
        return cookieRepeated;
    }

    public static boolean isPbCommentFunAdABTest() {
        return pbCommentFunAd;
    }

    public static boolean isPbPageBannerFunAdSdkTest() {
        return pbPageBannerFunAdSdk;
    }
}
