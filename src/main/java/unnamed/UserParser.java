/*
 * Reads and writes a versioned JSON list of user entries, each holding a user id, a profile id and
 * a nickname, and pulls a number out of "#…#" text. parseUsers checks each entry on its own. It
 * then drops every entry whose profile id is shared by several user ids, and every entry whose
 * user id maps to several profile ids. Finally it removes repeats. toJson writes the same shape
 * that parseUsers reads, so a parsed list can be written back and read again. extractDigits
 * prefers the digits between a pair of hashes. When the text has fewer than two hashes, it falls
 * back to all ASCII digits in the text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserParser {
    /**
     * A zero-width lookahead: it matches just before a '#' and captures the digits up to the next
     * '#', allowing spaces around them. So "a # 42 #" captures "42".
     */
    public static final PatternHolder HASH_NUMBER_PATTERN = new PatternHolder("(?=#\\s*([0-9]+)\\s*#)");

    /**
     * Returns EmptyList for null or blank input, for text that is not a JSON object, when the
     * version is not 1, or when "users" is absent. The catch swallows any exception from parsing.
     */
    public static List parseUsers(String str) {
        String strTrim;
        if (str != null) {
            strTrim = StringUtils.trim(str).toString();
        } else {
            strTrim = null;
        }
        if (strTrim == null) {
            strTrim = "";
        }
        if (strTrim.length() != 0) {
            try {
                JSONObject jSONObject = new JSONObject(strTrim);
                if (ObjectUtils.areEqual(jSONObject.opt("version"), 1)) {
                    JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("users");
                    if (jSONArrayOptJSONArray != null) {
                        IndexRange indexRange = MathUtils.until(0, jSONArrayOptJSONArray.length());
                        ArrayList arrayList2 = new ArrayList();
                        Iterator it = indexRange.iterator();
                        while (it.hasNext()) {
                            // Elements that are not JSON objects give null here and are skipped.
                            JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray.optJSONObject(((IntRangeIterator) it).nextInt());
                            ProfileConfig profileConfig = null;
                            if (jSONObjectOptJSONObject != null) {
                                PrefsReaderCompanion companion = PrefsReader.COMPANION;
                                String userId = PrefsReader.normalizeId(jSONObjectOptJSONObject.optString("userId"));
                                if (userId != null) {
                                    String profileId = PrefsReader.normalizeId(jSONObjectOptJSONObject.optString("profileId"));
                                    if (profileId != null) {
                                        Object nicknameValue = jSONObjectOptJSONObject.opt("nickname");
                                        // The nickname must be a real JSON string, so a number is
                                        // rejected. It is trimmed, and a blank nickname drops the
                                        // entry.
                                        String nickname = nicknameValue instanceof String ? (String) nicknameValue : null;
                                        if (nickname != null) {
                                            String nicknameTrim = StringUtils.trim(nickname).toString();
                                            if (nicknameTrim.length() <= 0) {
                                                nicknameTrim = null;
                                            }
                                            if (nicknameTrim != null) {
                                                Number longOrNull = StringUtils.parseLong(10, userId);
                                                // The user id must parse as a positive base-10 long,
                                                // so "0", "-5" or "abc" drop the entry. The profile
                                                // id gets no such numeric check.
                                                if (longOrNull != null && longOrNull.longValue() > 0L) {
                                                    profileConfig = new ProfileConfig(userId, profileId, nicknameTrim);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (profileConfig != null) {
                                arrayList2.add(profileConfig);
                            }
                        }
                        // profile ids that are shared by more than one user id
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        for (Object obj : arrayList2) {
                            String str3 = ((ProfileConfig) obj).profileId;
                            Object arrayList3 = linkedHashMap.get(str3);
                            if (arrayList3 == null) {
                                arrayList3 = new ArrayList();
                                linkedHashMap.put(str3, arrayList3);
                            }
                            ((List) arrayList3).add(obj);
                        }
                        // Keeps only the profile ids whose groups hold more than one distinct user
                        // id.
                        LinkedHashMap conflictingProfiles = new LinkedHashMap();
                        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                            List value = (List) entry.getValue();
                            ArrayList userIds = new ArrayList(CollectionUtils.sizeOrDefault(value, 10));
                            for (ProfileConfig config : (List<ProfileConfig>) value) {
                                userIds.add(config.userId);
                            }
                            // Example: if profile "p" appears with users "1" and "2", then "p"
                            // conflicts and both entries are removed below. If "p" appears twice
                            // with user "1", it does not conflict.
                            if (CollectionUtils.toList(CollectionUtils.toSet(userIds)).size() > 1) {
                                conflictingProfiles.put(entry.getKey(), entry.getValue());
                            }
                        }
                        Set keySet = conflictingProfiles.keySet();
                        // user ids that are linked to more than one profile id
                        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                        for (Object obj2 : arrayList2) {
                            String str4 = ((ProfileConfig) obj2).userId;
                            Object arrayList5 = linkedHashMap2.get(str4);
                            if (arrayList5 == null) {
                                arrayList5 = new ArrayList();
                                linkedHashMap2.put(str4, arrayList5);
                            }
                            ((List) arrayList5).add(obj2);
                        }
                        LinkedHashMap conflictingUsers = new LinkedHashMap();
                        for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                            List value = (List) entry2.getValue();
                            ArrayList profileIds = new ArrayList(CollectionUtils.sizeOrDefault(value, 10));
                            for (ProfileConfig config : (List<ProfileConfig>) value) {
                                profileIds.add(config.profileId);
                            }
                            if (CollectionUtils.toList(CollectionUtils.toSet(profileIds)).size() > 1) {
                                conflictingUsers.put(entry2.getKey(), entry2.getValue());
                            }
                        }
                        Set keySet2 = conflictingUsers.keySet();
                        ArrayList arrayList7 = new ArrayList();
                        for (Object obj3 : arrayList2) {
                            ProfileConfig profileConfig2 = (ProfileConfig) obj3;
                            // An entry is removed if either its profile id or its user id
                            // conflicts. So ("1","p"),("1","q") removes both entries for user 1.
                            if (!keySet.contains(profileConfig2.profileId) && !keySet2.contains(profileConfig2.userId)) {
                                arrayList7.add(obj3);
                            }
                        }
                        // After the filter, entries with the same user id also share a profile id.
                        // Only their nicknames can differ, and the first occurrence wins.
                        HashSet seenUserIds = new HashSet();
                        ArrayList arrayList8 = new ArrayList();
                        for (Object obj4 : arrayList7) {
                            if (seenUserIds.add(((ProfileConfig) obj4).userId)) {
                                arrayList8.add(obj4);
                            }
                        }
                        return arrayList8;
                    }
                }
            } catch (Exception unused) {
            }
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Always writes version 1. Entries are written in list order, and their fields are not
     * checked.
     */
    public static String toJson(ArrayList arrayList) throws JSONException {
        JSONArray jSONArray = new JSONArray();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ProfileConfig profileConfig = (ProfileConfig) it.next();
            jSONArray.put(new JSONObject().put("userId", profileConfig.userId).put("profileId", profileConfig.profileId).put("nickname", profileConfig.nickname));
        }
        JSONObject jSONObjectPut2 = new JSONObject().put("version", 1).put("users", jSONArray);
        String string = jSONObjectPut2.toString();
        return string;
    }

    public static String extractDigits(String str) {
        str.getClass();
        PatternHolder patternHolder = HASH_NUMBER_PATTERN;
        patternHolder.getClass();
        if (str.length() >= 0) {
            // Gathers the matches of HASH_NUMBER_PATTERN in str into a list, in order.
            GeneratedSequence sequence = new GeneratedSequence(new SwitchTaskRunner(patternHolder, str, 9), MatchNextFunction.INSTANCE);
            List matches = IterableUtils.toListSafe((Object) sequence instanceof ChainedTakeable ? ((ChainedTakeable) (Object) sequence).take() : new OnceSequence(sequence));
            if (!matches.isEmpty()) {
                MatchCursor matchCursor = (MatchCursor) CollectionUtils.firstOrNull(matches);
                String str2 = null;
                if (matchCursor != null) {
                    // The group values are built once and cached on the cursor.
                    if (matchCursor.groupValues == null) {
                        matchCursor.groupValues = new ListReverser(0, matchCursor);
                    }
                    ListReverser listReverser = matchCursor.groupValues;
                    listReverser.getClass();
                    // Group 1 is the captured digits. Only the first match counts, so "#12# #34#"
                    // gives "12".
                    str2 = (String) listReverser.get(1);
                }
                String str3 = str2;
                if (str3 != null) {
                    return str3;
                }
            } else {
                // When the pattern finds nothing but the text still has two hashes, as in "#x#5",
                // the result is "".
                int firstHash = StringUtils.indexOfChar(str, '#', 0, 6);
                // without a "#...#" pair, fall back to all digits of the input
                if (firstHash < 0 || StringUtils.indexOfChar(str, '#', firstHash + 1, 4) < 0) {
                    StringBuilder sb = new StringBuilder();
                    int length = str.length();
                    for (int i = 0; i < length; i++) {
                        char cCharAt = str.charAt(i);
                        // ':' comes right after '9', so this keeps only ASCII 0–9, and "ab12c3"
                        // gives "123".
                        if ('0' <= cCharAt && cCharAt < ':') {
                            sb.append(cCharAt);
                        }
                    }
                    return sb.toString();
                }
            }
            // Reached when a match had no value for group 1, or when two hashes exist but no match
            // was found.
            return "";
        }
        throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + str.length());
    }
}
