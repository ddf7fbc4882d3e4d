/*
 * Implements one Xposed hooker whose intercept picks a behaviour by its kind number and reads the
 * three constructor arguments as that behaviour's state. Kind 1 runs filterCardList, which removes
 * cards from a list argument by ad rules, configured template-key rules and head-parameter rules
 * found in each card's nested data, then calls the original with the shorter list. The other kinds
 * add a comment shortcut icon, record floor info and use it for long-press copy, remove a top bar,
 * send link clicks to a browser or profile, bind a settings long-press, tint a splash background,
 * or answer fixed values. Settings, counters and copy state are read from static holders such as
 * HookConfig.settings, CounterHolder and CopyHookState on every call.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class MultiCaseHook implements XposedInterface.Hooker {
    /**
     * Selects the branch in intercept. The branches cast first, second and third to different
     * types, so the values passed to the constructor must match the types the chosen branch
     * expects.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The constructor takes the three state values before the kind, in the order first, second,
     * third.
     */
    public MultiCaseHook(Object a, Object b, Object c, int kind) { this.first = a; this.second = b; this.third = c; this.kind = kind; }

    // A web link (http or https) is what the topic-detail check accepts.
    private static boolean isAllowedScheme(URI uri) {
        // getScheme returns null for a URI without a scheme, and both comparisons are then false,
        // so such a URI is rejected.
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    // Removes blocked cards from the list passed as the first argument before the original call runs.
    private Object filterCardList(XposedInterface.Chain chain) throws Throwable {
        // The template key getter is used only by the ad-only fallback path. The hooked method
        // supplies only its name for log lines.
        Method templateKeyGetter = (Method) first;
        CustomPostCardFilterSymbols symbols = (CustomPostCardFilterSymbols) second;
        Method methodToHook = (Method) third;
        // Only a List in the first argument is filtered. Any other first argument, or none,
        // reaches the original call through the plain proceed at the end.
        List argsList = chain.getArgs();
        Object firstArg = CollectionUtils.firstOrNull(argsList);
        List list = firstArg instanceof List ? (List) firstArg : null;
        if (list != null) {
            String name = methodToHook.getName();
            SettingsSnapshot settings = HookConfig.settings;
            boolean feedAdEnabled = settings.isFeedAdBlockEnabled;
            boolean strategyAdEnabled = settings.isStrategyAdBlockEnabled;
            FilterConfig config = settings.postFilterConfig;
            List result;
            // The full rule set needs both the resolved symbols and a filter config. Without them,
            // the list is left as it is when both ad flags are off, and otherwise only
            // template-key ad matching runs.
            if (symbols != null && config != null) {
                // The matcher exists only when at least one ad flag is on, so with both off the ad
                // reason stays null and only the config rules decide.
                AdSkipMatcher adSkipMatcher = !feedAdEnabled && !strategyAdEnabled ? null : new AdSkipMatcher(feedAdEnabled, strategyAdEnabled);
                // Collects the model scores of every decision made in this call. It is handed each
                // non-null score map further down.
                PostMapCache cacheConfig = new PostMapCache(0);
                int size = list.size();
                // Identity maps hold at least 8 slots and at most one per list item, and they live
                // only for this call. An object that appears twice in the list is looked up once.
                IdentityHashMap<Object, Object> templateKeyCache = new IdentityHashMap<>(size < 8 ? 8 : size);
                IdentityHashMap<Object, Object> templatePayloadCache = null;
                int adBlocked = 0;
                int blocked = 0;
                ArrayList<Object> kept = null;
                for (int index = 0; index < size; index++) {
                    Object item = list.get(index);
                    // Cached in place of a null lookup result so the lookup is not repeated.
                    Object nullMarker = ReflectUtils.nullMarker;
                    String key;
                    if (item != null) {
                        // A miss (null) means the item has not been looked up yet. The marker
                        // means it was looked up and had no String key, so the reflective call is
                        // not made again.
                        Object cached = templateKeyCache.get(item);
                        if (cached == null) {
                            Object invoked = ReflectUtils.invokeMethod(item, symbols.templateKeyMethod);
                            key = invoked instanceof String ? (String) invoked : null;
                            templateKeyCache.put(item, key == null ? nullMarker : key);
                        } else if (cached != nullMarker) {
                            key = (String) cached;
                        } else {
                            key = null;
                        }
                    } else {
                        key = null;
                    }
                    // An ad match wins over the config rules. For example, a key the matcher flags
                    // gives a blocked decision, and FilterResults.evaluate is never called for it.
                    String adReason = adSkipMatcher != null ? (String) adSkipMatcher.match(key) : null;
                    Decision decision;
                    if (adReason != null) {
                        decision = new Decision(true, adReason, null, 4);
                    } else {
                        decision = FilterResults.evaluate(key, config);
                    }
                    // Leaving this block early keeps the hot-schema decision, which would
                    // otherwise be overwritten by the child decision assigned after the loop.
                    decided: {
                        // Only cards that pass their own template key are opened up. A blocked
                        // item skips all nested checks.
                        if (!decision.blocked) {
                            Object payload;
                            if (item != null) {
                                // The payload cache is created only when the first item needs a
                                // payload. A list where every item is blocked by its key never
                                // allocates it.
                                if (templatePayloadCache == null) {
                                    templatePayloadCache = new IdentityHashMap<>(size < 8 ? 8 : size);
                                }
                                payload = templatePayloadCache.get(item);
                                if (payload == null) {
                                    payload = ReflectUtils.invokeMethod(item, symbols.templatePayloadMethod);
                                    templatePayloadCache.put(item, payload == null ? nullMarker : payload);
                                } else if (payload == nullMarker) {
                                    payload = null;
                                }
                            } else {
                                payload = null;
                            }
                            if (payload != null) {
                                Field headParamsField = symbols.headParamsField;
                                // The payload's own data list comes first. The nested recommend
                                // data is read only when that list is missing and the
                                // recommend-forum rule is on.
                                Object readField = ReflectUtils.readField(payload, symbols.dataListField);
                                List dataList = readField instanceof List ? (List) readField : null;
                                if (dataList == null && config.recommendForum) {
                                    Method nestedMethod = symbols.recommendNestedDataMethod;
                                    Object nested = nestedMethod != null ? ReflectUtils.invokeMethod(payload, nestedMethod) : null;
                                    if (nested != null) {
                                        Object readField2 = ReflectUtils.readField(nested, symbols.recommendNestedDataListField);
                                        dataList = readField2 instanceof List ? (List) readField2 : null;
                                    }
                                }
                                // Without a data list, or with an empty one, the card is kept
                                // (NO_MATCH) even though its key was not blocked.
                                if (dataList == null) {
                                    decision = FilterResults.NO_MATCH;
                                } else if (!dataList.isEmpty()) {
                                    // The rule flags are copied once per card so the child loop
                                    // and the scoring block test locals.
                                    boolean hasSpecificRule = config.hasSpecificRule;
                                    boolean unfollowedForum = config.unfollowedForum;
                                    boolean live = config.live;
                                    boolean gameBooking = config.gameBooking;
                                    boolean help = config.help;
                                    boolean scoreRule = config.score;
                                    boolean lottery = config.lottery;
                                    boolean reply = config.reply;
                                    int dataSize = dataList.size();
                                    // The child key cache is per card, sized like the outer
                                    // caches, so a child object shared between cards is looked up
                                    // again for each card.
                                    IdentityHashMap<Object, Object> childKeyCache = new IdentityHashMap<>(dataSize < 8 ? 8 : dataSize);
                                    Iterator iterator = dataList.iterator();
                                    Map headParams = null;
                                    Decision childDecision;
                                    // Each non-null child key is evaluated, and the first blocked
                                    // child ends the loop with its decision. Only when every child
                                    // passes does the exhausted branch run the head-parameter
                                    // rules and then the hot-schema check.
                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            scoring: {
                                                childDecision = FilterResults.NO_MATCH;
                                                // The head-parameter rules run only when some
                                                // specific rule is on and a feed_head child supplied
                                                // a usable params map.
                                                if (!hasSpecificRule) {
                                                    break scoring;
                                                }
                                                boolean forumKeyword = config.forumKeyword;
                                                if (!config.hasSpecificRule || headParams == null) {
                                                    break scoring;
                                                }
                                                String cardType;
                                                // card_type is read only when a rule that compares
                                                // it (reply, lottery, help or score) is on, and
                                                // stays null otherwise.
                                                if (!reply && !lottery && !help && !scoreRule) {
                                                    cardType = null;
                                                } else {
                                                    cardType = FilterResults.stringValue("card_type", headParams);
                                                }
                                                // Reply rule: a card_type of commentForwardCard
                                                // blocks with a reason like
                                                // custom_post_type:reply:card_type=commentForwardCard.
                                                if (reply && ObjectUtils.areEqual(cardType, "commentForwardCard")) {
                                                    childDecision = new Decision(true,
                                                            CommonUtils.concat("custom_post_type:reply:card_type=", cardType), null, 4);
                                                    break scoring;
                                                }
                                                // Game booking blocks on any button name. If
                                                // button_name is absent, it is read from the
                                                // game_ext JSON string. For example,
                                                // {"button_name":" Book "} trims to Book and gives
                                                // reason
                                                // custom_post_type:game_booking:button_name=Book,
                                                // while a blank name or bad JSON gives no match.
                                                if (gameBooking) {
                                                    String buttonName = FilterResults.stringValue("button_name", headParams);
                                                    if (buttonName == null) {
                                                        String gameExt = FilterResults.stringValue("game_ext", headParams);
                                                        if (gameExt != null) {
                                                            try {
                                                                String optString = new JSONObject(gameExt).optString("button_name");
                                                                String trimmed = StringUtils.trim(optString).toString();
                                                                buttonName = trimmed.length() <= 0 ? null : trimmed;
                                                            } catch (Throwable th) {
                                                                buttonName = null;
                                                            }
                                                        }
                                                    }
                                                    if (buttonName != null) {
                                                        childDecision = new Decision(true,
                                                                "custom_post_type:game_booking:button_name=".concat(buttonName), null, 4);
                                                        break scoring;
                                                    }
                                                }
                                                // Live rule: recom_type must equal the string "3".
                                                // Other values, or a missing key, fall through to
                                                // later rules.
                                                String recomType = live ? FilterResults.stringValue("recom_type", headParams) : null;
                                                if (live && ObjectUtils.areEqual(recomType, "3")) {
                                                    childDecision = new Decision(true,
                                                            CommonUtils.concat("custom_post_type:live:recom_type=", recomType), null, 4);
                                                    break scoring;
                                                }
                                                String threadType;
                                                // thread_type is needed only by the lottery, help
                                                // and score rules, so it is read only when one of
                                                // them is on.
                                                if (!lottery && !help && !scoreRule) {
                                                    threadType = null;
                                                } else {
                                                    threadType = FilterResults.stringValue("thread_type", headParams);
                                                }
                                                // Lottery blocks a brandLotteryAd card_type
                                                // directly. For thread_type 76, the title and
                                                // abstract are joined with a space, and the card is
                                                // blocked only when that text holds at least one
                                                // marker from each of the two marker lists.
                                                if (lottery) {
                                                    String title = FilterResults.stringValue("title", headParams);
                                                    String abstractText = FilterResults.stringValue("abstract", headParams);
                                                    String lotteryMatch;
                                                    if (ObjectUtils.areEqual(cardType, "brandLotteryAd")) {
                                                        lotteryMatch = "card_type=brandLotteryAd";
                                                    } else if (ObjectUtils.areEqual(threadType, "76")) {
                                                        StringBuilder builder = new StringBuilder();
                                                        if (title != null && !StringUtils.isBlank(title)) {
                                                            builder.append(title);
                                                        }
                                                        if (abstractText != null && !StringUtils.isBlank(abstractText)) {
                                                            if (builder.length() > 0) {
                                                                builder.append(' ');
                                                            }
                                                            builder.append(abstractText);
                                                        }
                                                        String text = builder.toString();
                                                        if (!StringUtils.isBlank(text)) {
                                                            String[] markersA = FilterResults.LOTTERY_MARKERS_A;
                                                            boolean hasMarkerA = false;
                                                            // Only the first three entries of the first list and
                                                            // the first four of the second are checked. The
                                                            // third argument false is passed the same way as in
                                                            // every other contains call here.
                                                            for (int k = 0; k < 3; k++) {
                                                                if (StringUtils.contains(text, markersA[k], false)) {
                                                                    hasMarkerA = true;
                                                                    break;
                                                                }
                                                            }
                                                            String[] markersB = FilterResults.LOTTERY_MARKERS_B;
                                                            boolean hasMarkerB = false;
                                                            for (int k = 0; k < 4; k++) {
                                                                if (StringUtils.contains(text, markersB[k], false)) {
                                                                    hasMarkerB = true;
                                                                    break;
                                                                }
                                                            }
                                                            lotteryMatch = hasMarkerA && hasMarkerB ? "thread_type=76,text=lottery_markers" : null;
                                                        } else {
                                                            lotteryMatch = null;
                                                        }
                                                    } else {
                                                        lotteryMatch = null;
                                                    }
                                                    if (lotteryMatch != null) {
                                                        childDecision = new Decision(true,
                                                                "custom_post_type:lottery:".concat(lotteryMatch), null, 4);
                                                        break scoring;
                                                    }
                                                }
                                                // Help rule: thread_type must be "0", card_type one
                                                // of normal, question, question_good or
                                                // question_feelyou, and is_special_thread "1". All
                                                // three values appear in the reason.
                                                String specialThread = help ? FilterResults.stringValue("is_special_thread", headParams) : null;
                                                if (help && ObjectUtils.areEqual(threadType, "0") && (ObjectUtils.areEqual(cardType, "normal")
                                                        || ObjectUtils.areEqual(cardType, "question")
                                                        || ObjectUtils.areEqual(cardType, "question_good")
                                                        || ObjectUtils.areEqual(cardType, "question_feelyou"))
                                                        && ObjectUtils.areEqual(specialThread, "1")) {
                                                    childDecision = new Decision(true,
                                                            CommonUtils.buildStrings("custom_post_type:help:thread_type=", threadType, ",card_type=",
                                                                    cardType, ",is_special_thread=").append(specialThread).toString(),
                                                            null, 4);
                                                    break scoring;
                                                }
                                                // Score rule: thread_type "75" together with
                                                // card_type normalScore blocks. Either value alone
                                                // does not.
                                                if (scoreRule && ObjectUtils.areEqual(threadType, "75") && ObjectUtils.areEqual(cardType, "normalScore")) {
                                                    childDecision = new Decision(true,
                                                            CommonUtils.concat4("custom_post_type:score:thread_type=", threadType, ",card_type=", cardType),
                                                            null, 4);
                                                    break scoring;
                                                }
                                                // Unfollowed-forum rule blocks only when
                                                // forum_is_liked is "0" and page_from is
                                                // "recommend".
                                                String forumIsLiked = unfollowedForum ? FilterResults.stringValue("forum_is_liked", headParams) : null;
                                                String pageFrom = unfollowedForum ? FilterResults.stringValue("page_from", headParams) : null;
                                                if (unfollowedForum && ObjectUtils.areEqual(forumIsLiked, "0") && ObjectUtils.areEqual(pageFrom, "recommend")) {
                                                    childDecision = new Decision(true,
                                                            CommonUtils.concat4("custom_post_type:unfollowed_forum:forum_is_liked=", forumIsLiked,
                                                                    ",page_from=", pageFrom), null, 4);
                                                    break scoring;
                                                }
                                                String forumName = forumKeyword ? FilterResults.stringValue("forum_name", headParams) : null;
                                                if (forumKeyword && forumName != null && !StringUtils.isBlank(forumName)) {
                                                    // The forum name is lowercased with Locale.ROOT and
                                                    // compared case-sensitively with the keywords, which
                                                    // TextChangeAction.keywords lowercased alike. The
                                                    // first keyword found is reported as the hit.
                                                    String lowerName = forumName.toLowerCase(Locale.ROOT);
                                                    Iterator keywords = config.forumKeywords.iterator();
                                                    String hit = null;
                                                    while (keywords.hasNext()) {
                                                        String keyword = (String) keywords.next();
                                                        if (StringUtils.contains(lowerName, keyword, false)) {
                                                            hit = keyword;
                                                            break;
                                                        }
                                                    }
                                                    if (hit != null) {
                                                        childDecision = new Decision(true,
                                                                CommonUtils.concat4("custom_post_type:forum_keyword:forum_name=", forumName, ",hit=", hit),
                                                                null, 4);
                                                        break scoring;
                                                    }
                                                }
                                                // The user id is normalized by
                                                // PrefsReader.normalizeId before the set lookup, so
                                                // ids stored in config.userIds must be in the same
                                                // normalized form.
                                                if (config.userId) {
                                                    String userId = PrefsReader.normalizeId(FilterResults.stringValue("user_id", headParams));
                                                    if (userId != null && config.userIds.contains(userId)) {
                                                        childDecision = new Decision(true,
                                                                "custom_post_type:user_id:user_id=".concat(userId), null, 4);
                                                        break scoring;
                                                    }
                                                }
                                                // The remaining steps parse model scores from the
                                                // extra head parameter. Any early exit leaves the
                                                // child decision as NO_MATCH.
                                                if (!config.modelScore) {
                                                    break scoring;
                                                }
                                                String extra = FilterResults.stringValue("extra", headParams);
                                                if (extra == null) {
                                                    break scoring;
                                                }
                                                // Undo one level of \" escaping before looking for a nested "extra" string.
                                                int quoteIndex = StringUtils.indexOf(extra, "\\\"", 0, false);
                                                String unescaped;
                                                // For example, an extra of {\"extra\":\"a:1\"}
                                                // (backslash-quote pairs) becomes {"extra":"a:1"}.
                                                // Each backslash-quote pair is copied as a single
                                                // quote, and the tail after the last pair is
                                                // appended at the end.
                                                if (quoteIndex >= 0) {
                                                    int capacity = extra.length() - 1;
                                                    if (capacity < 0) {
                                                        throw new OutOfMemoryError();
                                                    }
                                                    StringBuilder builder = new StringBuilder(capacity);
                                                    int copyFrom = 0;
                                                    do {
                                                        builder = builder.append(extra, copyFrom, quoteIndex).append("\"");
                                                        copyFrom = quoteIndex + 2;
                                                        if (quoteIndex >= extra.length()) {
                                                            break;
                                                        }
                                                        quoteIndex = StringUtils.indexOf(extra, "\\\"", copyFrom, false);
                                                    } while (quoteIndex > 0);
                                                    unescaped = builder.append(extra, copyFrom, extra.length()).toString();
                                                } else {
                                                    unescaped = extra;
                                                }
                                                // If the unescaped text holds an "extra" key, the
                                                // value after its colon and any whitespace must
                                                // start with a quote. The quoted string then
                                                // replaces extra, so {"extra":"a:1"} yields a:1.
                                                int extraKey = StringUtils.indexOf(unescaped, "\"extra\"", 0, false, 6);
                                                if (extraKey >= 0) {
                                                    int pos = StringUtils.indexOfChar(unescaped, ':', extraKey, 4);
                                                    if (pos >= 0) {
                                                        do {
                                                            pos++;
                                                        } while (pos < unescaped.length() && Checks.isWhitespace(unescaped.charAt(pos)));
                                                        if (pos < unescaped.length() && unescaped.charAt(pos) == '"') {
                                                            pos++;
                                                            StringBuilder builder = new StringBuilder(unescaped.length() - pos);
                                                            String inner;
                                                            // Reads up to the closing quote, turning \b \f \n \r
                                                            // \t into control characters and keeping the
                                                            // character after any other backslash as it is.
                                                            // Reaching the end without a closing quote gives
                                                            // null, and the outer extra value is kept.
                                                            while (true) {
                                                                if (pos >= unescaped.length()) {
                                                                    inner = null;
                                                                    break;
                                                                }
                                                                char ch = unescaped.charAt(pos);
                                                                int next = pos + 1;
                                                                if (ch == '"') {
                                                                    inner = builder.toString();
                                                                    break;
                                                                }
                                                                if (ch == '\\' && next < unescaped.length()) {
                                                                    char escaped = unescaped.charAt(next);
                                                                    pos += 2;
                                                                    switch (escaped) {
                                                                        case 'b':
                                                                            escaped = '\b';
                                                                            break;
                                                                        case 'f':
                                                                            escaped = '\f';
                                                                            break;
                                                                        case 'n':
                                                                            escaped = '\n';
                                                                            break;
                                                                        case 'r':
                                                                            escaped = '\r';
                                                                            break;
                                                                        case 't':
                                                                            escaped = '\t';
                                                                            break;
                                                                        default:
                                                                            break;
                                                                    }
                                                                    builder.append(escaped);
                                                                    continue;
                                                                }
                                                                builder.append(ch);
                                                                pos = next;
                                                            }
                                                            if (inner != null) {
                                                                extra = inner;
                                                            }
                                                        }
                                                    }
                                                }
                                                // "key:value;key:value" pairs, limited to the known score keys.
                                                Map fields;
                                                if (StringUtils.isBlank(extra)) {
                                                    fields = EmptyEntryMap.INSTANCE;
                                                } else {
                                                    HashMap<String, String> parsed = new HashMap<>(ScoreFeatureRegistry.featureNames.size() * 2);
                                                    fields = parsed;
                                                    int end;
                                                    // Splits on semicolons and keeps only pairs whose
                                                    // trimmed key is a registered feature name with a
                                                    // non-empty trimmed value. For example, "a:1; b :
                                                    // 0.2,0.7;junk" gives a=1 and b=0.2,0.7 when a and b
                                                    // are registered. The pair junk has no colon and is
                                                    // skipped.
                                                    for (int start = 0; start < extra.length(); start = end + 1) {
                                                        end = StringUtils.indexOfChar(extra, ';', start, 4);
                                                        if (end < 0) {
                                                            end = extra.length();
                                                        }
                                                        int colon;
                                                        // The key ends at the first colon in the pair, so
                                                        // later colons stay in the value. A pair that starts
                                                        // with a colon has an empty key and is rejected.
                                                        for (colon = start; colon < end && extra.charAt(colon) != ':'; colon++) {}
                                                        if (colon > start && colon < end) {
                                                            String fieldKey = StringUtils.trim(extra.substring(start, colon)).toString();
                                                            if (ScoreFeatureRegistry.featureNames.contains(fieldKey)) {
                                                                String fieldValue = StringUtils.trim(extra.substring(colon + 1, end)).toString();
                                                                if (fieldValue.length() > 0) {
                                                                    parsed.put(fieldKey, fieldValue);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Each registered feature maps a score name to a
                                                // field key and an optional comma index. Scores keep
                                                // the registry's insertion order because both maps
                                                // are LinkedHashMaps.
                                                Map scores = EmptyEntryMap.INSTANCE;
                                                if (!fields.isEmpty()) {
                                                    LinkedHashMap scoreFields = ScoreFeatureRegistry.features;
                                                    scores = new LinkedHashMap<>(scoreFields.size());
                                                    for (Map.Entry entry : (Set<Map.Entry>) scoreFields.entrySet()) {
                                                        String scoreName = (String) entry.getKey();
                                                        ExtraValue scoreField = (ExtraValue) entry.getValue();
                                                        String raw = (String) fields.get(scoreField.key);
                                                        if (raw == null) {
                                                            continue;
                                                        }
                                                        Number fieldIndex = scoreField.index;
                                                        Double value;
                                                        parsedValue: {
                                                            if (fieldIndex != null) {
                                                                // Pick the comma-separated segment at the given index.
                                                                int wanted = fieldIndex.intValue();
                                                                // With index 1 and raw "0.2, 0.7", the scan passes
                                                                // the first comma, starts segment 1 after it, and at
                                                                // the end of the string parses " 0.7" trimmed to
                                                                // 0.7. If the wanted segment does not exist or does
                                                                // not parse, the whole raw string is parsed instead.
                                                                int pos = 0;
                                                                int segmentStart = 0;
                                                                int segment = 0;
                                                                while (true) {
                                                                    if (pos <= raw.length()) {
                                                                        if (pos != raw.length() && raw.charAt(pos) != ',') {
                                                                            pos++;
                                                                            continue;
                                                                        }
                                                                        if (segment != wanted) {
                                                                            segment++;
                                                                            segmentStart = pos + 1;
                                                                            pos++;
                                                                            continue;
                                                                        }
                                                                        value = StringUtils.parseDoubleOrNull(StringUtils.trim(raw.substring(segmentStart, pos)).toString());
                                                                    } else {
                                                                        value = null;
                                                                    }
                                                                    if (value == null) {
                                                                        break;
                                                                    }
                                                                    break parsedValue;
                                                                }
                                                            }
                                                            value = StringUtils.parseDoubleOrNull(StringUtils.trim(raw).toString());
                                                        }
                                                        // Only finite numbers are stored, so NaN or infinity
                                                        // from the parse never reaches the thresholds.
                                                        if (value != null && !Double.isNaN(value.doubleValue()) && !Double.isInfinite(value.doubleValue())) {
                                                            scores.put(scoreName, value);
                                                        }
                                                    }
                                                }
                                                if (!scores.isEmpty()) {
                                                    // Thresholds are checked in list order, and the
                                                    // first score below its limit blocks. For example,
                                                    // b=0.7 against a limit of 0.8 gives reason
                                                    // custom_post_model_score:b=0.7<threshold=0.8.
                                                    // Otherwise the scores ride on an unblocked decision
                                                    // so they are still collected.
                                                    List thresholds = config.modelScoreThresholds;
                                                    if (!thresholds.isEmpty()) {
                                                        for (ScoreThreshold threshold : (List<ScoreThreshold>) thresholds) {
                                                            Double value = (Double) scores.get(threshold.key);
                                                            if (value != null) {
                                                                double doubleValue = value;
                                                                double limit = threshold.value;
                                                                if (doubleValue < limit) {
                                                                    childDecision = new Decision(true,
                                                                            "custom_post_model_score:" + threshold.key + "=" + doubleValue
                                                                                    + "<threshold=" + limit, scores);
                                                                    break scoring;
                                                                }
                                                            }
                                                        }
                                                        childDecision = new Decision(false, null, scores, 2);
                                                    } else {
                                                        childDecision = new Decision(false, null, scores, 2);
                                                    }
                                                }
                                            }
                                            // The hot check runs only when nothing else blocked
                                            // the card. A non-null getter is invoked only on a
                                            // payload of its declaring class.
                                            if (!childDecision.blocked) {
                                                Method schemaGetter = symbols.schemaGetter;
                                                if (config.hot && schemaGetter != null && schemaGetter.getDeclaringClass().isInstance(payload)) {
                                                    String schema;
                                                    try {
                                                        Object invoked = schemaGetter.invoke(payload, new Object[0]);
                                                        schema = invoked instanceof String ? (String) invoked : null;
                                                    } catch (Throwable th) {
                                                        schema = null;
                                                    }
                                                    boolean topicDetail;
                                                    // A null or empty schema, or any exception while
                                                    // parsing URIs or JSON, means no hot match.
                                                    if (schema != null && schema.length() != 0) {
                                                        try {
                                                            URI uri = new URI(schema);
                                                            if (isAllowedScheme(uri)) {
                                                                topicDetail = true;
                                                            } else if (StringPrefixKt.equalsIgnoreCaseSafe(uri.getScheme(), "tiebaapp")
                                                                    && StringPrefixKt.equalsIgnoreCaseSafe(uri.getHost(), "router")
                                                                    && ObjectUtils.areEqual(uri.getPath(), "/portal")
                                                                    && uri.getUserInfo() == null
                                                                    && uri.getPort() == -1) {
                                                                String rawQuery = uri.getRawQuery();
                                                                // The single "params" query value; none when it is missing or repeated.
                                                                String params = null;
                                                                if (rawQuery != null) {
                                                                    String found = null;
                                                                    boolean repeated = false;
                                                                    int end;
                                                                    for (int start = 0; start < rawQuery.length(); start = end + 1) {
                                                                        end = StringUtils.indexOfChar(rawQuery, '&', start, 4);
                                                                        if (end < 0) {
                                                                            end = rawQuery.length();
                                                                        }
                                                                        int equals = StringUtils.indexOfChar(rawQuery, '=', start, 4);
                                                                        // The key must be exactly "params": six matching
                                                                        // characters at the start of the pair, followed
                                                                        // directly by '='. For example, "a=1&params=%7B%7D"
                                                                        // yields "{}", while "paramsX=1" is ignored.
                                                                        if (start <= equals && equals < end
                                                                                && StringUtils.regionMatchesAt(rawQuery, start, "params", 0, 6, false)
                                                                                && equals - start == 6) {
                                                                            if (found != null) {
                                                                                repeated = true;
                                                                                break;
                                                                            }
                                                                            // The value after the equals sign and up to the next
                                                                            // ampersand is URL-decoded as UTF-8. A second params
                                                                            // key sets the repeated flag and discards the value.
                                                                            found = URLDecoder.decode(rawQuery.substring(equals + 1, end), "UTF-8");
                                                                        }
                                                                    }
                                                                    params = repeated ? null : found;
                                                                }
                                                                if (params != null) {
                                                                    JSONObject jSONObject = new JSONObject(params);
                                                                    if (ObjectUtils.areEqual(jSONObject.opt("page"), "h5/openWebView")) {
                                                                        JSONObject optJSONObject = jSONObject.optJSONObject("pageParams");
                                                                        Object opt = optJSONObject != null ? optJSONObject.opt("url") : null;
                                                                        String url = opt instanceof String ? (String) opt : null;
                                                                        if (url != null) {
                                                                            topicDetail = isAllowedScheme(new URI(url));
                                                                        } else {
                                                                            topicDetail = false;
                                                                        }
                                                                    } else {
                                                                        topicDetail = false;
                                                                    }
                                                                } else {
                                                                    topicDetail = false;
                                                                }
                                                            } else {
                                                                topicDetail = false;
                                                            }
                                                        } catch (Exception unused) {
                                                            topicDetail = false;
                                                        }
                                                    } else {
                                                        topicDetail = false;
                                                    }
                                                    Decision hotDecision;
                                                    if (topicDetail) {
                                                        hotDecision = new Decision(true, "custom_post_type:hot:card_schema=topic_detail", null, 4);
                                                    } else {
                                                        hotDecision = FilterResults.NO_MATCH;
                                                    }
                                                    // A hot match becomes the card's decision. Model
                                                    // scores already attached to the child decision are
                                                    // carried over so they are still collected.
                                                    if (hotDecision.blocked) {
                                                        Map childScores = childDecision.modelScores;
                                                        if (childScores == null) {
                                                            decision = hotDecision;
                                                            break decided;
                                                        }
                                                        decision = new Decision(hotDecision.blocked, hotDecision.reason, childScores);
                                                        break decided;
                                                    }
                                                }
                                            }
                                            // Leaves the child loop after the exhausted branch.
                                            // The child decision assigned below is used unless the
                                            // hot check already left the block.
                                            break;
                                        }
                                        Object child = iterator.next();
                                        // Null children are skipped and never cached.
                                        if (child == null) {
                                            continue;
                                        }
                                        Object cachedKey = childKeyCache.get(child);
                                        String childKey;
                                        if (cachedKey != null) {
                                            childKey = cachedKey == nullMarker ? null : (String) cachedKey;
                                        } else {
                                            Object invoked = ReflectUtils.invokeMethod(child, symbols.templateKeyMethod);
                                            childKey = invoked instanceof String ? (String) invoked : null;
                                            childKeyCache.put(child, childKey == null ? nullMarker : childKey);
                                        }
                                        // Head params are read from a feed_head child only while
                                        // none are kept yet. If the map is dropped by the check
                                        // below, a later feed_head child can still supply one.
                                        if (hasSpecificRule && headParams == null && headParamsField != null && ObjectUtils.areEqual(childKey, "feed_head")) {
                                            Object readField3 = ReflectUtils.readField(child, headParamsField);
                                            headParams = readField3 instanceof Map ? (Map) readField3 : null;
                                            // Keep the head params only when an enabled rule can use one of their keys.
                                            if (headParams != null
                                                    && (!reply && !scoreRule && !lottery || !headParams.containsKey("card_type")
                                                    && !headParams.containsKey("thread_type"))
                                                    && (!help || ReflectUtils.getMapValue("thread_type", headParams) == null
                                                    && ReflectUtils.getMapValue("card_type", headParams) == null
                                                    && ReflectUtils.getMapValue("is_special_thread", headParams) == null)
                                                    && (!gameBooking || !headParams.containsKey("button_name")
                                                    && !headParams.containsKey("game_ext"))
                                                    && (!lottery || !headParams.containsKey("title") && !headParams.containsKey("abstract"))
                                                    && (!live || !headParams.containsKey("recom_type"))
                                                    && (!unfollowedForum || !headParams.containsKey("forum_is_liked")
                                                    && !headParams.containsKey("page_from"))
                                                    && ((!config.forumKeyword || !headParams.containsKey("forum_name"))
                                                    && (!config.userId || !headParams.containsKey("user_id"))
                                                    && (!config.modelScore || !headParams.containsKey("extra")))) {
                                                headParams = null;
                                            }
                                        }
                                        // A child key that the config rules block ends the loop at
                                        // once, and the card takes that child's decision without
                                        // running the head-parameter rules.
                                        childDecision = FilterResults.evaluate(childKey, config);
                                        if (childDecision.blocked) {
                                            break;
                                        }
                                    }
                                    decision = childDecision;
                                } else {
                                    decision = FilterResults.NO_MATCH;
                                }
                            } else {
                                decision = FilterResults.NO_MATCH;
                            }
                        }
                    }
                    // Every decision that carries model scores is handed to the cache, whether or
                    // not the card is blocked.
                    Map decisionScores = decision.modelScores;
                    if (decisionScores != null) {
                        cacheConfig.convert(decisionScores);
                    }
                    if (decision.blocked) {
                        String reason = decision.reason;
                        // Blocked cards are counted separately by reason prefix: an ad: prefix
                        // counts as an ad, and everything else, including a null reason, counts as
                        // a plain block.
                        if (reason != null && StringUtils.startsWithCase(reason, "ad:", false)) {
                            adBlocked++;
                        } else {
                            blocked++;
                        }
                        if (HookLogger.verbose.isEnabled()) {
                            String logReason = decision.reason;
                            if (logReason == null) {
                                logReason = "";
                            }
                            HookLogger.debug("[CustomPostCardBlockHook] > blocked[" + index + "] reason=" + logReason);
                        }
                        // The kept list is built only at the first blocked item, by copying the
                        // items before it. For [A, B, C] with B blocked, kept becomes [A] at index
                        // 1 and then [A, C]. With nothing blocked it stays null.
                        if (kept == null) {
                            kept = new ArrayList<>(size - 1);
                            for (int i = 0; i < index; i++) {
                                kept.add(list.get(i));
                            }
                        }
                    } else if (kept != null) {
                        kept.add(item);
                    }
                }
                result = kept;
                // Counters are added once per call. A flush is scheduled only when a host context
                // exists and no flush is already pending.
                if (adBlocked > 0) {
                    CounterHolder.adBlocked.addAndGet(adBlocked);
                    if (HookConfig.hostContext != null && !CounterHolder.state.pending) {
                        CounterHolder.scheduleFlush();
                    }
                }
                if (blocked > 0) {
                    CounterHolder.blocked.addAndGet(blocked);
                    if (HookConfig.hostContext != null && !CounterHolder.state.pending) {
                        CounterHolder.scheduleFlush();
                    }
                }
                // A null result means nothing was blocked, so the original list object is reused
                // and the identity checks below treat the list as unfiltered.
                if (result == null) {
                    result = list;
                }
                if (result != list) {
                    if (HookLogger.verbose.isEnabled()) {
                        HookLogger.debug("[CustomPostCardBlockHook] > " + name + " filtered: " + list.size() + " -> " + result.size());
                    }
                }
            } else if (!feedAdEnabled && !strategyAdEnabled) {
                result = list;
            } else {
                // The ad-only path calls the template key getter directly, only on items of its
                // declaring class. A failing call counts as no key, so the item is kept.
                int size = list.size();
                int adBlocked = 0;
                ArrayList<Object> kept = null;
                for (int index = 0; index < size; index++) {
                    Object item = list.get(index);
                    String reason;
                    boolean block;
                    if (item != null) {
                        String key;
                        if (!templateKeyGetter.getDeclaringClass().isInstance(item)) {
                            key = null;
                        } else {
                            try {
                                Object invoked = templateKeyGetter.invoke(item, new Object[0]);
                                key = invoked instanceof String ? (String) invoked : null;
                            } catch (Throwable th) {
                                key = null;
                            }
                        }
                        // A card is blocked only when it has a key and CardAdFilter matches it
                        // under the two ad flags. The reason is the key with a template_key:
                        // prefix.
                        if (key != null && CardAdFilter.matches(key, feedAdEnabled, strategyAdEnabled)) {
                            reason = "template_key:".concat(key);
                            block = true;
                        } else {
                            reason = null;
                            block = false;
                        }
                    } else {
                        reason = null;
                        block = false;
                    }
                    // Every blocked item here counts toward the ad counter. The kept list is built
                    // lazily, as in the full path.
                    if (block) {
                        adBlocked++;
                        if (reason != null) {
                            if (HookLogger.verbose.isEnabled()) {
                                HookLogger.debug("[FeedAdHook] > blocked[" + index + "] reason=" + reason);
                            }
                        }
                        if (kept == null) {
                            kept = new ArrayList<>(size - 1);
                            for (int i = 0; i < index; i++) {
                                kept.add(list.get(i));
                            }
                        }
                    } else if (kept != null) {
                        kept.add(item);
                    }
                }
                if (adBlocked > 0) {
                    CounterHolder.adBlocked.addAndGet(adBlocked);
                    if (HookConfig.hostContext != null && !CounterHolder.state.pending) {
                        CounterHolder.scheduleFlush();
                    }
                }
                if (kept != null) {
                    result = kept;
                } else {
                    result = list;
                }
                if (result != list) {
                    if (HookLogger.verbose.isEnabled()) {
                        HookLogger.debug("[FeedAdHook] > " + name + " filtered: " + list.size() + " -> " + result.size());
                    }
                }
            }
            // A filtered list replaces the whole argument array as its only element, so the
            // original method receives the shorter list.
            if (result != list) {
                return chain.proceed(new Object[]{result});
            }
        }
        return chain.proceed();
    }

    /**
     * Dispatches on kind, and every branch either returns the original call's result, calls the
     * original with changed handling, or returns its own value in place of it. Any kind not listed
     * falls to the default branch.
     */
    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        switch (kind) {
            // Comment shortcut. One hooked method resets and restarts the page's visit around the
            // original call, and every other hooked method adds or updates the shortcut icon next
            // to an anchor view after the original has run.
            case 0: {
                Executable hookedExecutable = (Executable) first;
                HookTarget hookTarget = (HookTarget) second;
                ShortcutState shortcutState = (ShortcutState) third;
                // The page's entry is removed from the shared weak map under the holder's lock
                // before the original runs, so the original does not see the previous visit's
                // entry.
                if (hookedExecutable.equals(hookTarget.hookedMethod)) {
                    Object thisObject = chain.getThisObject();
                    synchronized (HookHolder.defaultHolder) {
                        ((WeakHashMap) HookHolder.defaultHolder.map).remove(thisObject);
                    }
                }
                Object result = chain.proceed();
                // The page's call then starts its new visit, once the original has set its thread.
                if (hookedExecutable.equals(hookTarget.hookedMethod)) {
                    shortcutState.startVisit(chain.getThisObject());
                }
                // The icon is touched only while this state is the registered handler and only for
                // the non-page hooked methods. The check is repeated inside together with the
                // disabled flag.
                if (SharedHolder.handler == shortcutState && !hookedExecutable.equals(hookTarget.hookedMethod)) {
                    View view = (View) chain.getThisObject();
                    if (!shortcutState.disabled && SharedHolder.handler == shortcutState) {
                        try {
                            // With the shortcut setting off, an existing icon for this view is set
                            // to GONE (8) and the holder's entries are cleared. No icon is
                            // created.
                            if (!HookConfig.settings.isCommentShortcutEnabled) {
                                Reference reference = (WeakReference) shortcutState.imageViews.get(view);
                                if (reference != null) {
                                    ImageView imageView = (ImageView) reference.get();
                                    if (imageView != null) {
                                        imageView.setVisibility(8);
                                    }
                                }
                                HookHolder.defaultHolder.clearAll();
                            } else {
                                // The anchor is found by calling the container getter on the view,
                                // then the view getter on that container. A null or wrong-typed
                                // result throws and lands in the catch below.
                                HookTarget commentAffinityRuntime = (HookTarget) shortcutState.hookTarget;
                                Object invoke = commentAffinityRuntime.viewGetter.invoke(
                                        commentAffinityRuntime.containerGetter.invoke(view, new Object[0]), new Object[0]);
                                View anchor = (View) invoke;
                                ViewParent viewParent = anchor.getParent();
                                RelativeLayout relativeLayout = viewParent instanceof RelativeLayout ? (RelativeLayout) viewParent : null;
                                // The icon is laid out relative to the anchor by id, so it needs a
                                // RelativeLayout parent and a real id other than NO_ID and 0.
                                if (relativeLayout != null && (anchor.getId() != View.NO_ID && anchor.getId() != 0)) {
                                    Reference reference = (WeakReference) shortcutState.imageViews.get(view);
                                    ImageView imageView = reference != null ? (ImageView) reference.get() : null;
                                    // Each view gets at most one icon, held through a
                                    // WeakReference. A new icon is created only when none exists
                                    // or the old one was collected.
                                    if (imageView == null) {
                                        imageView = new ImageView(view.getContext());
                                        imageView.setId(View.generateViewId());
                                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        // Padding is 10 dp left and right and 12 dp top and
                                        // bottom, and the box is 44 by 40 dp. Rule 1 is RIGHT_OF
                                        // the anchor's id and rule 15 is CENTER_VERTICAL.
                                        imageView.setPadding(ShortcutState.dp(view, 10), ShortcutState.dp(view, 12),
                                                ShortcutState.dp(view, 10), ShortcutState.dp(view, 12));
                                        imageView.setFocusable(true);
                                        imageView.setOnClickListener(new ClickAction(shortcutState, imageView, 1));
                                        imageView.addOnAttachStateChangeListener(new AttachListener(0, shortcutState));
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                                ShortcutState.dp(view, 44), ShortcutState.dp(view, 40));
                                        layoutParams.addRule(1, anchor.getId());
                                        layoutParams.addRule(15);
                                        relativeLayout.addView(imageView, layoutParams);
                                        shortcutState.imageViews.put(view, new WeakReference<>(imageView));
                                    }
                                    // The icon mirrors the anchor: VISIBLE (0) when the anchor is
                                    // visible and GONE (8) otherwise, including INVISIBLE. The
                                    // icon is rebound on every pass.
                                    imageView.setVisibility(anchor.getVisibility() != 0 ? 8 : 0);
                                    shortcutState.bindIcon(imageView);
                                }
                            }
                        } catch (Throwable th) {
                            // Any failure turns the shortcut off for good and removes the added icons.
                            shortcutState.disabled = true;
                            HookHolder.defaultHolder.clearAll();
                            HookHolder.current = null;
                            // Icons are first gathered into a separate list and only then removed
                            // from their parents. The weak map is cleared afterwards and the
                            // warning logs only the throwable's message.
                            ArrayList<ImageView> imageViews = new ArrayList<>();
                            for (Object value : shortcutState.imageViews.values()) {
                                ImageView imageView = (ImageView) ((WeakReference) value).get();
                                if (imageView != null) {
                                    imageViews.add(imageView);
                                }
                            }
                            Iterator<ImageView> it = imageViews.iterator();
                            while (it.hasNext()) {
                                View imageView = it.next();
                                ViewParent parent = imageView.getParent();
                                ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                                if (parentGroup != null) {
                                    parentGroup.removeView(imageView);
                                }
                            }
                            shortcutState.imageViews.clear();
                            CommonUtils.logWarning("[CommentShortcut] disabled: ", th.getMessage());
                        }
                    }
                }
                return result;
            }
            case 1:
                return filterCardList(chain);
            // Records floor metadata after the original runs. The first argument's floor and text
            // fields are stored as FloorInfo under the hooked object in CopyHookState.states,
            // which the long-press branch later resolves.
            case 2: {
                Field floorField = (Field) first;
                Field textField = (Field) second;
                String label = (String) third;
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                if (thisObject != null) {
                    Object receiver = ChainArgs.firstArg(chain);
                    if (receiver != null) {
                        try {
                            Object floorValue = floorField.get(receiver);
                            Number number = floorValue instanceof Number ? (Number) floorValue : null;
                            // Nothing is stored when the floor field is not a Number. A text value
                            // that is not a String is stored as null.
                            if (number != null) {
                                int floor = number.intValue();
                                Object textValue = textField.get(receiver);
                                String text = textValue instanceof String ? (String) textValue : null;
                                Map states = CopyHookState.states;
                                states.put(thisObject, new FloorInfo(floor, text));
                            }
                        } catch (Throwable th) {
                            CopyHookState.logError("metadata ".concat(label), th);
                        }
                    }
                }
                return result;
            }
            // Free-copy long press. It runs only when both free-copy settings are on and the first
            // argument is a View. Otherwise the original handles the press.
            case 3: {
                int[] argIndices = (int[]) first;
                Class postViewClass = (Class) second;
                FreeCopyTargets longPressTarget = (FreeCopyTargets) third;
                SettingsSnapshot settings = HookConfig.settings;
                if (!settings.isFreeCopyEnabled || !settings.isFreeCopyPostLongPressEnabled) {
                    return chain.proceed();
                }
                Object receiver = ChainArgs.firstArg(chain);
                View view = receiver instanceof View ? (View) receiver : null;
                if (view == null) {
                    return chain.proceed();
                }
                // For a view that is not a ViewGroup, a non-null argument at any listed index
                // hands the press back to the original.
                if (!(view instanceof ViewGroup)) {
                    List argsList = chain.getArgs();
                    for (int argIndex : argIndices) {
                        if (CollectionUtils.getOrNull(argsList, argIndex) != null) {
                            return chain.proceed();
                        }
                    }
                }
                // Leave the press to an enclosing post view within two levels.
                if (!postViewClass.isInstance(view)) {
                    ViewParent parent = view.getParent();
                    for (int depth = 0; depth < 2; depth++) {
                        View ancestor = parent instanceof View ? (View) parent : null;
                        if (ancestor == null) {
                            break;
                        }
                        if (postViewClass.isInstance(ancestor)) {
                            return chain.proceed();
                        }
                        parent = ancestor.getParent();
                    }
                }
                // Candidates come from the view's own tag and from the tags of post-view ancestors
                // up to two levels up, all read under the target's tag key.
                ArrayList<Object> candidates = new ArrayList<>(2);
                CopyHookState.collectTag(view.getTag(), longPressTarget.tagKey, candidates);
                ViewParent parent = view.getParent();
                for (int depth = 0; depth < 2; depth++) {
                    View ancestor = parent instanceof View ? (View) parent : null;
                    if (ancestor == null) {
                        break;
                    }
                    if (postViewClass.isInstance(ancestor)) {
                        CopyHookState.collectTag(ancestor.getTag(), longPressTarget.tagKey, candidates);
                    }
                    parent = ancestor.getParent();
                }
                // Only candidates with a recorded floor count. Exactly one first-floor candidate
                // (type 1) is accepted.
                int resolvedFloors = 0;
                int firstFloors = 0;
                Object firstPayload = null;
                for (Object candidate : candidates) {
                    FloorInfo floorInfo = CopyHookState.findFloor(candidate, longPressTarget);
                    if (floorInfo == null) {
                        continue;
                    }
                    resolvedFloors++;
                    if (floorInfo.type == 1) {
                        firstFloors++;
                        if (firstPayload == null) {
                            firstPayload = candidate;
                        }
                    }
                }
                Object payload = firstFloors == 1 ? firstPayload : null;
                int candidateCount = candidates.size();
                if (payload == null) {
                    String reason;
                    // Reasons are checked in order. No candidates gives postData_missing, and no
                    // resolved floor gives floor_missing. For example, two first-floor candidates
                    // give postData_ambiguous, and resolved floors with no first floor give
                    // not_first_floor.
                    if (candidateCount == 0) {
                        reason = "postData_missing";
                    } else if (resolvedFloors == 0) {
                        reason = "floor_missing";
                    } else if (firstFloors > 1) {
                        reason = "postData_ambiguous";
                    } else {
                        reason = "not_first_floor";
                    }
                    CopyHookState.logDebugEvent("longPress:".concat(reason), reason,
                            "view=" + view.getClass().getName() + ",candidates=" + candidateCount
                                    + ",resolvedFloor=" + resolvedFloors + ",firstFloor=" + firstFloors);
                    return chain.proceed();
                }
                // When the copy handler takes the press, TRUE is returned and the original is
                // never called. Otherwise the original runs as usual.
                return CopyHookState.handleLongPress(payload, longPressTarget, "body", view) ? Boolean.TRUE : chain.proceed();
            }
            case 4: {
                HookHolder2 hookInstaller = (HookHolder2) first;
                Object expectedTarget = second;
                XposedInterface.Hooker delegate = (XposedInterface.Hooker) third;
                // The delegate runs only while the installer's current target is the very same
                // object (identity, not equals) given at construction. Otherwise the original runs
                // unaltered.
                return hookInstaller.target == expectedTarget ? delegate.intercept(chain) : chain.proceed();
            }
            case 5: {
                ResultSupplier enabledProvider = (ResultSupplier) first;
                ResolvedTarget resolvedTarget = (ResolvedTarget) second;
                AtomicBoolean loggedOnce = (AtomicBoolean) third;
                // Removes the top enter bar after the original call has built the views, and only
                // while the supplier reports the feature enabled.
                Object result = chain.proceed();
                if ((Boolean) enabledProvider.invoke()) {
                    try {
                        Object thisObject = chain.getThisObject();
                        Object barValue = resolvedTarget.findTopSymbols.get(thisObject);
                        LinearLayout enterBar = barValue instanceof LinearLayout ? (LinearLayout) barValue : null;
                        Object containerValue = resolvedTarget.columnsField.get(thisObject);
                        ViewGroup container = containerValue instanceof ViewGroup ? (ViewGroup) containerValue : null;
                        // The bar is removed from its direct parent only when that parent is the
                        // container or lies inside it. For example, bar → P → container removes
                        // the bar from P.
                        if (enterBar != null && container != null) {
                            ViewParent barParent = enterBar.getParent();
                            ViewGroup parentGroup = barParent instanceof ViewGroup ? (ViewGroup) barParent : null;
                            if (parentGroup == null) {
                                return result;
                            }
                            ViewParent ancestor;
                            for (ancestor = parentGroup; ancestor != null && ancestor != container; ancestor = ancestor.getParent()) {}
                            if (ancestor == container) {
                                parentGroup.removeView(enterBar);
                                return result;
                            }
                        }
                        // A skip or failure is logged once for the lifetime of the shared flag.
                        // The original result is returned in every case.
                        if (loggedOnce.compareAndSet(false, true)) {
                            HookLogger.info("[PbTopEnterBarBlockHook] skipped: container/navigation structure changed");
                        }
                    } catch (Throwable th) {
                        if (loggedOnce.compareAndSet(false, true)) {
                            HookLogger.info("[PbTopEnterBarBlockHook] hide FAILED: " + th.getMessage());
                        }
                    }
                }
                return result;
            }
            case 6: {
                PlainUrlClickableSpanSymbols spanSymbols = (PlainUrlClickableSpanSymbols) first;
                RuntimeTargets2 targets = (RuntimeTargets2) second;
                Field pendingJumpFlagField = (Field) third;
                SettingsSnapshot settings = HookConfig.settings;
                Object result = null;
                // With both link settings off, the click goes straight to the original.
                if (!settings.isOpenWebLinkInSystemBrowserEnabled && !settings.isCommentAvatarDirectProfileEnabled) {
                    result = chain.proceed();
                } else {
                    Object thisObject = chain.getThisObject();
                    if (thisObject == null) {
                        result = chain.proceed();
                    } else {
                        Object receiver = ChainArgs.firstArg(chain);
                        View view = receiver instanceof View ? (View) receiver : null;
                        // The link type is read from the span itself and the clicked view comes
                        // from the first argument. Either may be null.
                        Integer linkType = UrlRouter.readIntField(thisObject, spanSymbols.typeField);
                        handled: {
                            // Link type 16 opens the user profile directly when that option is on.
                            if (settings.isCommentAvatarDirectProfileEnabled && linkType != null && linkType.intValue() == 16) {
                                String url;
                                try {
                                    Object value = spanSymbols.firstStringField.get(thisObject);
                                    url = value instanceof String ? (String) value : null;
                                } catch (Throwable th) {
                                    url = null;
                                }
                                // If the profile helper reports success, the static jump flag is
                                // set (failures ignored) and the method returns null without
                                // running the original click. Otherwise the web-link path below is
                                // tried.
                                if ((Boolean) targets.openUserProfile.combine(view != null ? view.getContext() : null, url)) {
                                    if (pendingJumpFlagField != null) {
                                        try {
                                            pendingJumpFlagField.setBoolean(null, true);
                                        } catch (Throwable ignored) {
                                        }
                                    }
                                    break handled;
                                }
                            }
                            if (!settings.isOpenWebLinkInSystemBrowserEnabled) {
                                result = chain.proceed();
                            } else {
                                String firstString;
                                try {
                                    Object value = spanSymbols.firstStringField.get(thisObject);
                                    firstString = value instanceof String ? (String) value : null;
                                } catch (Throwable th) {
                                    firstString = null;
                                }
                                String secondString;
                                try {
                                    Object value = spanSymbols.secondStringField.get(thisObject);
                                    secondString = value instanceof String ? (String) value : null;
                                } catch (Throwable th) {
                                    secondString = null;
                                }
                                TextView textView = view instanceof TextView ? (TextView) view : null;
                                CharSequence text = textView != null ? textView.getText() : null;
                                Spanned spanned = text instanceof Spanned ? (Spanned) text : null;
                                String spanText;
                                if (spanned != null) {
                                    // The span's own text is taken only when its start and end are
                                    // valid in the view's text. For example, a start of 3 and an
                                    // end of 10 in a 20-character text gives characters 3 to 9.
                                    int spanStart = spanned.getSpanStart(thisObject);
                                    int spanEnd = spanned.getSpanEnd(thisObject);
                                    if (spanStart >= 0 && spanEnd > spanStart && spanEnd <= spanned.length()) {
                                        spanText = spanned.subSequence(spanStart, spanEnd).toString();
                                    } else {
                                        spanText = null;
                                    }
                                } else {
                                    spanText = null;
                                }
                                // A null URL from the router leaves the click to the original.
                                // With a URL, the flag is set and the browser launch is attempted,
                                // and the original is not called even when no view context exists.
                                String buildUrl = UrlRouter.buildUrl(linkType, firstString, secondString, spanText);
                                if (buildUrl == null) {
                                    result = chain.proceed();
                                } else {
                                    if (pendingJumpFlagField != null) {
                                        try {
                                            pendingJumpFlagField.setBoolean(null, true);
                                        } catch (Throwable ignored) {
                                        }
                                    }
                                    Context viewContext;
                                    if (view != null && (viewContext = view.getContext()) != null) {
                                        UrlRouter.openUrl(viewContext, buildUrl);
                                    } else {
                                        HookLogger.warn("[PlainUrlDirectBrowserHook] browser launch skipped: view context unavailable");
                                    }
                                }
                            }
                        }
                    }
                }
                // Result is null whenever this branch handled the click itself.
                return result;
            }
            case 7: {
                MessageDispatchSymbols messageSymbols = (MessageDispatchSymbols) first;
                RuntimeTargets2 targets = (RuntimeTargets2) second;
                Field pendingJumpFlagField = (Field) third;
                SettingsSnapshot settings = HookConfig.settings;
                Object result = null;
                // Handles click messages in a dispatcher. It uses the same two settings as the
                // span branch but takes its data from the message instead of a span.
                if (!settings.isOpenWebLinkInSystemBrowserEnabled && !settings.isCommentAvatarDirectProfileEnabled) {
                    result = chain.proceed();
                } else {
                    Object message = ChainArgs.firstArg(chain);
                    if (message == null) {
                        result = chain.proceed();
                    } else if (!messageSymbols.customResponsedMessageClass.isInstance(message)) {
                        result = chain.proceed();
                    } else {
                        // A getCmd call that fails or does not return an Integer makes the command
                        // null, and the original then dispatches the message.
                        Integer cmd;
                        try {
                            Object value = messageSymbols.getCmdMethod.invoke(message, new Object[0]);
                            cmd = value instanceof Integer ? (Integer) value : null;
                        } catch (Throwable th) {
                            cmd = null;
                        }
                        handled: {
                            if (cmd == null) {
                                result = chain.proceed();
                                break handled;
                            }
                            if (!(Boolean) targets.isClickMessageCmd.convert(cmd)) {
                                result = chain.proceed();
                                break handled;
                            }
                            Object data;
                            try {
                                data = messageSymbols.getDataMethod.invoke(message, new Object[0]);
                            } catch (Throwable th) {
                                data = null;
                            }
                            if (data == null) {
                                result = chain.proceed();
                                break handled;
                            }
                            // The data symbols are resolved per data object, and a null result
                            // means this data type is not handled.
                            PlainUrlMessageDataSymbols dataSymbols = (PlainUrlMessageDataSymbols) targets.resolveMessageDataSymbols.convert(data);
                            if (dataSymbols == null) {
                                result = chain.proceed();
                                break handled;
                            }
                            Integer linkType = UrlRouter.readIntField(data, dataSymbols.typeField);
                            if (linkType == null) {
                                result = chain.proceed();
                                break handled;
                            }
                            int linkTypeValue = linkType;
                            String url;
                            try {
                                Object value = dataSymbols.urlField.get(data);
                                url = value instanceof String ? (String) value : null;
                            } catch (Throwable th) {
                                url = null;
                            }
                            // The profile path takes its context from the static instance getter.
                            // When the helper succeeds, the message is consumed and null is
                            // returned.
                            if (settings.isCommentAvatarDirectProfileEnabled && linkTypeValue == 16) {
                                Context context;
                                try {
                                    Object value = messageSymbols.getInstMethod.invoke(null, new Object[0]);
                                    context = value instanceof Context ? (Context) value : null;
                                } catch (Throwable th) {
                                    context = null;
                                }
                                if ((Boolean) targets.openUserProfile.combine(context, url)) {
                                    break handled;
                                }
                            }
                            if (!settings.isOpenWebLinkInSystemBrowserEnabled) {
                                result = chain.proceed();
                                break handled;
                            }
                            String text;
                            try {
                                Object value = dataSymbols.textField.get(data);
                                text = value instanceof String ? (String) value : null;
                            } catch (Throwable th) {
                                text = null;
                            }
                            // The text field is passed as the second string, and no span text
                            // exists for messages.
                            String buildUrl = UrlRouter.buildUrl(linkType, url, text, null);
                            if (buildUrl == null) {
                                result = chain.proceed();
                                break handled;
                            }
                            Context context;
                            try {
                                Object value = messageSymbols.getInstMethod.invoke(null, new Object[0]);
                                context = value instanceof Context ? (Context) value : null;
                            } catch (Throwable th) {
                                context = null;
                            }
                            // The jump flag is set before the launch. Only a failed launch falls
                            // back to the original dispatch, while a successful one returns null.
                            if (pendingJumpFlagField != null) {
                                try {
                                    pendingJumpFlagField.setBoolean(null, true);
                                } catch (Throwable ignored) {
                                }
                            }
                            if (!UrlRouter.openUrl(context, buildUrl)) {
                                result = chain.proceed();
                            }
                        }
                    }
                }
                return result;
            }
            case 8: {
                TaskFunction settingsTask = (TaskFunction) first;
                SettingsMenuSymbols settingsMenuSymbols = (SettingsMenuSymbols) second;
                ClassLoader classLoader = (ClassLoader) third;
                // The original runs first so the settings screen exists before the task is applied
                // to it and the listener is bound.
                Object proceed = chain.proceed();
                Object thisObject = chain.getThisObject();
                settingsTask.convert(thisObject);
                HookLogger.debug("[SettingsMenuHook] > settings init intercepted");
                List argsList = chain.getArgs();
                Object firstArg = CollectionUtils.firstOrNull(argsList);
                View argView = firstArg instanceof View ? (View) firstArg : null;
                // The context comes from the first argument when it is a View. Without it, no
                // listener is bound.
                Context context = argView != null ? argView.getContext() : null;
                try {
                    View container = null;
                    if (thisObject != null) {
                        Object value = settingsMenuSymbols.containerField.get(thisObject);
                        if (value instanceof View) {
                            container = (View) value;
                        }
                    }
                    if (container != null && context != null) {
                        // The tag marks a container whose listener is already bound.
                        if (ObjectUtils.areEqual(container.getTag(2113929219), Boolean.TRUE)) {
                            return proceed;
                        }
                        // The tag is set before the listener so a repeated call on the same
                        // container returns early. An exception is logged only in verbose mode and
                        // the original result is still returned.
                        container.setTag(2113929219, Boolean.TRUE);
                        container.setOnLongClickListener(new LongClickHandler(settingsTask, thisObject, container, context, classLoader));
                        HookLogger.debug("[SettingsMenuHook] > long-press listener bound");
                    }
                    return proceed;
                } catch (Throwable th) {
                    if (HookLogger.verbose.isEnabled()) {
                        CommonUtils.logInfo("SettingsMenuHook: ", th.getMessage());
                    }
                    return proceed;
                }
            }
            case 9: {
                SplashTargets splashSymbols = (SplashTargets) first;
                AtomicBoolean loggedOnce = (AtomicBoolean) second;
                Bitmap bitmap = (Bitmap) third;
                // The splash instance is changed before the original runs, so the original sees
                // the new color and background. Any failure is logged once and the original still
                // runs.
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject != null) {
                        Field backgroundField = (Field) splashSymbols.backgroundField;
                        // A null context from the field throws here and is handled by the catch
                        // like any other failure.
                        Context context = (Context) ((Field) splashSymbols.contextField).get(thisObject);
                        String packageName = context.getApplicationInfo().packageName;
                        // Dark background color, applied only to the main app in night mode.
                        Integer color;
                        // Masking uiMode with 0x30 (UI_MODE_NIGHT_MASK) and comparing with 32
                        // (UI_MODE_NIGHT_YES) tests night mode in the system configuration from
                        // Resources.getSystem(), not in the context's own resources.
                        if (packageName.equals("com.baidu.tieba")
                                && (Resources.getSystem().getConfiguration().uiMode & 0x30) == 32) {
                            color = -15592942;
                        } else {
                            color = null;
                        }
                        if (color != null) {
                            Object overlay = null;
                            Object background = backgroundField.get(thisObject);
                            Drawable drawable = background instanceof Drawable ? (Drawable) background : null;
                            if (drawable != null) {
                                int colorValue = color;
                                Resources resources = context.getResources();
                                // Only a Drawable background is tinted, together with the given
                                // bitmap. A null overlay aborts the instance before anything is
                                // changed.
                                overlay = UiUtils.tintLayerDrawable(drawable, colorValue, resources, bitmap);
                                if (overlay == null) {
                                    throw new IllegalStateException("Unsupported legacy splash background");
                                }
                            }
                            // Re-reading the field, this throws when a non-null background
                            // produced no overlay, such as a value that is not a Drawable, or when
                            // the field changed to or from null since the first read. The throw
                            // skips both the color call and the replacement.
                            if ((backgroundField.get(thisObject) != null) != (overlay != null)) {
                                throw new IllegalStateException("Splash overlay presence changed");
                            }
                            ((Method) splashSymbols.colorMethod).invoke(thisObject, color);
                            if (overlay != null) {
                                backgroundField.set(thisObject, overlay);
                            }
                        }
                    }
                } catch (Throwable th) {
                    if (loggedOnce.compareAndSet(false, true)) {
                        HookLogger.warn("[SystemSplashHook] instance skipped: " + th.getClass().getName() + ": " + th.getMessage());
                    }
                }
                return chain.proceed();
            }
            default: {
                HookManager hookManager = (HookManager) first;
                ResultSupplier enabledSupplier = (ResultSupplier) second;
                ReturnKind returnKind = (ReturnKind) third;
                // Returns fixed values only while the manager is pending and the supplier is on,
                // and the original call is then skipped. Otherwise the original runs.
                Object result = null;
                if (hookManager.pending && (Boolean) enabledSupplier.invoke()) {
                    // The first kind answers false; the second skips the call and answers null.
                    int ordinal = returnKind.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        result = Boolean.FALSE;
                    }
                } else {
                    result = chain.proceed();
                }
                return result;
            }
        }
    }
}
