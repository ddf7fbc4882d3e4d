package unnamed;

/**
 * Host AB tests the performance hooks force. value is the UbsABTestHelper method that answers the
 * test.
 */
public enum AbTestKey {
    COOKIE_REPEATED("cookieRepeatedOpt"),
    PB_COMMENT_FUN_AD("isPbCommentFunAdABTest"),
    PB_PAGE_BANNER_FUN_AD_SDK("isPbPageBannerFunAdSdkTest");

    public static final EntryList ENTRIES = new EntryList(values());
    public final String value;

    AbTestKey(String value) {
        this.value = value;
    }
}
