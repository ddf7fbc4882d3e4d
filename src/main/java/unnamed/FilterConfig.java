/*
 * Immutable set of post-filter switches plus three collections, with value equality over all
 * eighteen constructor arguments. The constructor stores each argument as given and derives two
 * summary flags from the booleans, so those flags cannot drift from the switches. equals, hashCode
 * and toString each walk the stored fields in constructor order, and none of them reads the two
 * derived flags.
 */
package unnamed;

public final class FilterConfig {
    public final boolean vote;
    public final boolean video;
    public final boolean reply;
    public final boolean hot;
    public final boolean goods;
    public final boolean gameBooking;
    public final boolean help;
    public final boolean score;
    public final boolean lottery;
    public final boolean live;
    public final boolean recommendForum;
    public final boolean unfollowedForum;
    public final boolean forumKeyword;
    public final java.util.List forumKeywords;
    public final boolean userId;
    public final java.util.Set userIds;
    public final boolean modelScore;
    public final java.util.List modelScoreThresholds;
    public final boolean hasSpecificRule;
    public final boolean hasAnyRule;

    public FilterConfig(boolean vote, boolean video, boolean reply, boolean hot, boolean goods, boolean gameBooking, boolean help, boolean score, boolean lottery, boolean live, boolean recommendForum, boolean unfollowedForum, boolean forumKeyword, java.util.List forumKeywords, boolean userId, java.util.Set userIds, boolean modelScore, java.util.List modelScoreThresholds) {
        super();
        this.vote = vote;
        this.video = video;
        this.reply = reply;
        this.hot = hot;
        this.goods = goods;
        this.gameBooking = gameBooking;
        this.help = help;
        this.score = score;
        this.lottery = lottery;
        this.live = live;
        this.recommendForum = recommendForum;
        this.unfollowedForum = unfollowedForum;
        this.forumKeyword = forumKeyword;
        this.forumKeywords = forumKeywords;
        this.userId = userId;
        this.userIds = userIds;
        this.modelScore = modelScore;
        this.modelScoreThresholds = modelScoreThresholds;
        // Only the flags count here, so a true forumKeyword with an empty forumKeywords list still
        // makes this true. Example: a config with only hot and goods on gives false here but true
        // for hasAnyRule.
        this.hasSpecificRule = reply || gameBooking || help || score || lottery || live || unfollowedForum || forumKeyword || userId || modelScore;
        // Covers all fifteen boolean switches, so it is false only when every switch is off,
        // whatever the three collections hold.
        this.hasAnyRule = vote || video || reply || hot || goods || gameBooking || help || score || lottery || live || recommendForum || unfollowedForum || forumKeyword || userId || modelScore;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof FilterConfig) {
            FilterConfig other2 = (FilterConfig)other;
            // Compares the eighteen stored values and skips the derived flags, since equal
            // switches always yield equal derived flags. Lists compare element by element in
            // order, while userIds, a Set, compares regardless of order.
            if (this.vote == other2.vote && this.video == other2.video && this.reply == other2.reply && this.hot == other2.hot && this.goods == other2.goods && this.gameBooking == other2.gameBooking && this.help == other2.help && this.score == other2.score && this.lottery == other2.lottery && this.live == other2.live && this.recommendForum == other2.recommendForum && this.unfollowedForum == other2.unfollowedForum && this.forumKeyword == other2.forumKeyword && this.forumKeywords.equals(other2.forumKeywords) && this.userId == other2.userId && this.userIds.equals(other2.userIds) && this.modelScore == other2.modelScore && this.modelScoreThresholds.equals(other2.modelScoreThresholds)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is built in the same field order as equals, so equal configs hash alike. Seed
        // example: vote true gives Boolean.hashCode 1231, and times 31 that is 38161.
        int result = Boolean.hashCode(this.vote) * 31;
        result = CommonUtils.combineBooleanHash(this.video, result, 31);
        result = CommonUtils.combineBooleanHash(this.reply, result, 31);
        result = CommonUtils.combineBooleanHash(this.hot, result, 31);
        result = CommonUtils.combineBooleanHash(this.goods, result, 31);
        result = CommonUtils.combineBooleanHash(this.gameBooking, result, 31);
        result = CommonUtils.combineBooleanHash(this.help, result, 31);
        result = CommonUtils.combineBooleanHash(this.score, result, 31);
        result = CommonUtils.combineBooleanHash(this.lottery, result, 31);
        result = CommonUtils.combineBooleanHash(this.live, result, 31);
        result = CommonUtils.combineBooleanHash(this.recommendForum, result, 31);
        result = CommonUtils.combineBooleanHash(this.unfollowedForum, result, 31);
        result = CommonUtils.combineBooleanHash(this.forumKeyword, result, 31);
        result = CommonUtils.combineListHash(this.forumKeywords, result, 31);
        result = CommonUtils.combineBooleanHash(this.userId, result, 31);
        // userIds is folded in directly: its hash plus the running value, times 31.
        result = (this.userIds.hashCode() + result) * 31;
        result = CommonUtils.combineBooleanHash(this.modelScore, result, 31);
        // The last term is added without a final multiply by 31.
        return this.modelScoreThresholds.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Output starts with the label CustomPostFilterRules, not the class name, and lists every
        // stored field in constructor order; the two derived flags are omitted.
        return "CustomPostFilterRules(vote=" + this.vote + ", video=" + this.video + ", reply=" + this.reply + ", hot=" + this.hot + ", goods=" + this.goods + ", gameBooking=" + this.gameBooking + ", help=" + this.help + ", score=" + this.score + ", lottery=" + this.lottery + ", live=" + this.live + ", recommendForum=" + this.recommendForum + ", unfollowedForum=" + this.unfollowedForum + ", forumKeyword=" + this.forumKeyword + ", forumKeywords=" + this.forumKeywords + ", userId=" + this.userId + ", userIds=" + this.userIds + ", modelScore=" + this.modelScore + ", modelScoreThresholds=" + this.modelScoreThresholds + ")";
    }
}
