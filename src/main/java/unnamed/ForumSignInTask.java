/*
 * Runs one day's forum sign-in and keeps its progress in a SignInDayState whose forums map, keyed
 * by display name, outlives each call. runSignIn fetches a snapshot of the forums, merges it into
 * the map, tries a single batch sign-in, then signs the remaining forums one at a time over up to
 * four rounds, and returns a SignInReport. The state is written through the store after each
 * change and before each request, and the session supplier is checked between steps; once it
 * returns false, the run returns null. The static JSON helpers turn reply fields into text and
 * failures.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ForumSignInTask {
    /**
     * Minimum and maximum pairs for RangeUtils.random: short and medium are the usual gaps between
     * forum requests in round 0 and in later rounds; long and extra are added on every tenth
     * forum.
     */
    public static final DelayRange shortDelayRange = new DelayRange(1_000L, 2_500L);
    public static final DelayRange mediumDelayRange = new DelayRange(1_500L, 3_000L);
    public static final DelayRange longDelayRange = new DelayRange(5_000L, 10_000L);
    public static final DelayRange extraDelayRange = new DelayRange(5_000L, 8_000L);

    /**
     * Saves a SignInDayState and answers a Boolean; false leads to CountedCallback.fail in
     * persistProgress.
     */
    public final FunctionDispatcher store;
    /**
     * Answers whether the run may go on; every false answer makes runSignIn return null, leaving
     * the stored state as it was.
     */
    public final ResultSupplier session;
    /**
     * Waits the given delay and answers whether to go on; false aborts the run.
     */
    public final FunctionDispatcher sleeper;
    public final unnamed.SignInStatus api;
    /**
     * Read for the retry schedule and the report time; the constructor always sets it to
     * CurrentTimeMillisFunction.INSTANCE, so it cannot be passed in.
     */
    public final unnamed.ResultSupplier clock;

    public ForumSignInTask(
            unnamed.SignInStatus api,
            FunctionDispatcher store,
            ResultSupplier session,
            FunctionDispatcher sleeper
    ) {
        unnamed.CurrentTimeMillisFunction currentTimeMillisFunction = unnamed.CurrentTimeMillisFunction.INSTANCE;
        this.api = api;
        this.store = store;
        this.session = session;
        this.sleeper = sleeper;
        this.clock = currentTimeMillisFunction;
    }

    /**
     * Records a single forum's outcome in its state without touching the attempt count; a failed
     * result without a failure of its own is stored as UNCONFIRMED, so a failed forum always has a
     * failure.
     */
    public static void applyResult(SignInDayState dayState, SignInForum forum, ForumResult forumResult) {
        SignInForumState forumState = (SignInForumState) CollectionUtils2.getValue(forum.displayName, dayState.forums);
        boolean success = forumResult.success;
        forumState.signed = success;
        SignInFailure2 failure = null;
        if (!success) {
            SignInFailure2 failure2 = forumResult.failure;
            if (failure2 == null) failure2 = new SignInFailure2(ErrorCode.UNCONFIRMED, null, 6);
            failure = failure2;
        }
        forumState.failure = failure;
    }

    /**
     * Called before each network request and after each change, so the stored state stays in step
     * with the requests that have been sent.
     */
    public final void persistProgress(SignInDayState dayState) {
        if (!(Boolean) this.store.convert(dayState)) {
            CountedCallback.fail("Unable to persist sign-in progress; stop before another request");
        }
    }

    /**
     * With force false, the stored report is returned while the day is done or before
     * nextAutomaticAt; with force true, the retry counters and the attempts of unsigned forums
     * start again from zero. Returns null whenever the session check fails.
     */
    public final SignInReport runSignIn(SignInDayState dayState, boolean force) {
        Map forums = dayState.forums;
        if (!(Boolean) this.session.invoke()) return null;

        // A report that stopped on a server notice is dropped and its retry schedule cleared, so
        // the next call fetches again without waiting.
        SignInReport e = dayState.report;
        if ((e != null && e.taskFailure != null ? e.taskFailure.kind : null) == ErrorCode.SERVER_NOTICE) {
            dayState.fetchAttempts = 0;
            dayState.nextAutomaticAt = 0L;
            dayState.report = null;
        }
        e = dayState.report;
        boolean automaticDone = false;
        // The done flag survives only if the last report was full with no failures and every forum
        // in the map is still marked signed; a forum added to the map since then clears it.
        if (dayState.automaticDone && e != null && e.isFullySigned() && e.failures.isEmpty() && e.taskFailure == null) {
            Collection values = forums.values();
            boolean allSigned = true;
            for (Object next : values) {
                if (!((SignInForumState) next).signed) {
                    allSigned = false;
                    break;
                }
            }
            automaticDone = allSigned;
        }
        dayState.automaticDone = automaticDone;
        // 非强制时：已全部签完，或还没到下次自动签到时间，直接返回上次报告
        if (!force && (automaticDone || ((Number) this.clock.invoke()).longValue() < dayState.nextAutomaticAt)) {
            return dayState.report;
        }
        e = dayState.report;
        // A full report also resets the counters, so the next pass starts from zero attempts
        // instead of the counts left by the last run.
        if (force || (e != null && e.isFullySigned())) {
            dayState.fetchAttempts = 0;
            dayState.nextAutomaticAt = 0L;
            dayState.batchAttempted = false;
            for (SignInForumState forumState : (Collection<SignInForumState>) forums.values()) {
                if (!forumState.signed) {
                    forumState.attempts = 0;
                    forumState.failure = null;
                }
            }
        }
        // The old report is cleared and the fetch count saved before the request, so if the
        // process stops during the fetch, the stored state shows a run that began and has no
        // report.
        dayState.automaticDone = false;
        dayState.report = null;
        dayState.fetchAttempts++;
        persistProgress(dayState);
        SignInSnapshotResult snapshotResult = api.fetchSnapshot();
        if ((Boolean) this.session.invoke()) {
            SignInSnapshot snapshot = snapshotResult.snapshot;
            // Without a snapshot, no forum is tried: the next automatic run is set 1,800,000 past
            // the clock reading, and a report with zero counts carries the snapshot's failure, or
            // NO_RESPONSE when there is none.
            if (snapshot == null) {
                dayState.nextAutomaticAt = ((Number) this.clock.invoke()).longValue() + 1_800_000L;
                String day = dayState.day;
                long now = ((Number) this.clock.invoke()).longValue();
                SignInFailure2 failure = snapshotResult.failure;
                if (failure == null) failure = new SignInFailure2(ErrorCode.NO_RESPONSE, null, 6);
                SignInReport report = new SignInReport(day, now, 0, 0, 0, EmptyList.INSTANCE, failure);
                report.isFullySigned();
                dayState.automaticDone = false;
                dayState.report = report;
                persistProgress(dayState);
                return report;
            }
            // Each snapshot forum replaces the forum stored in its state, so later requests use
            // the newest id and name; a forum the server marks signed is set signed here and never
            // requested.
            ArrayList snapshotForums = snapshot.forums;
            for (SignInForum forum : (ArrayList<SignInForum>) snapshotForums) {
                SignInForumState state = (SignInForumState) forums.get(forum.displayName);
                if (state == null) {
                    state = new SignInForumState(forum, 0, false, null);
                    forums.put(forum.displayName, state);
                }
                state.forum = forum;
                if (forum.signed) {
                    state.signed = true;
                    state.failure = null;
                }
            }
            // Pending is built from the whole map, not just the snapshot, so an unsigned forum
            // kept from an earlier call is still tried with the forum object last stored for it.
            Iterable values2 = forums.values();
            ArrayList pending = new ArrayList();
            for (Object o : values2) {
                SignInForumState state = (SignInForumState) o;
                SignInForum forum = state.signed ? null : state.forum;
                if (forum != null) {
                    pending.add(forum);
                }
            }
            // 官方批量签到，batchAttempted 置位后不再重复
            if (!dayState.batchAttempted) {
                // The flag is saved before the batch request, so a run that stops during the batch
                // does not send it again on the next call.
                dayState.batchAttempted = true;
                persistProgress(dayState);
                if (snapshot.batchAllowed && snapshot.notice == null) {
                    ArrayList eligible = new ArrayList();
                    for (Object o : pending) {
                        SignInForum forum = (SignInForum) o;
                        SignInForumState state = (SignInForumState) CollectionUtils2.getValue(forum.displayName, forums);
                        // Only forums not yet tried one at a time, with a non-empty id and a level
                        // at or above batchMinLevel (unless allLevels is set), go into the batch.
                        if (state.attempts == 0 && forum.id.length() > 0 && (snapshot.allLevels || forum.level >= snapshot.batchMinLevel)) {
                            eligible.add(o);
                        }
                    }
                    int batchSize = snapshot.batchSize;
                    // A batchSize below 1 from the snapshot is treated as 1, so each request then
                    // carries one forum.
                    if (batchSize < 1) batchSize = 1;
                    if (batchSize <= 0) {
                        Checks.throwIllegalArgument("size " + batchSize + " must be greater than zero.");
                        return null;
                    }
                    List<List<SignInForum>> batches = new ArrayList<>();
                    int total = eligible.size();
                    // Splits eligible into chunks of batchSize, the last one shorter: 7 forums
                    // with batchSize 3 give chunks of 3, 3 and 1.
                    for (int start = 0; start >= 0 && start < total; start += batchSize) {
                        int end = start + Math.min(batchSize, total - start);
                        List<SignInForum> part = new ArrayList<>(end - start);
                        for (int idx = start; idx < end; idx++) {
                            part.add((SignInForum) eligible.get(idx));
                        }
                        batches.add(part);
                    }
                    for (List<SignInForum> batch : batches) {
                        if (!(Boolean) this.session.invoke()) return null;
                        ReplyResult result = this.api.post(
                                "c/c/forum/msign",
                                CollectionUtils2.linkedMapOf(new Pair[]{
                                        new Pair(
                                                "forum_ids",
                                                CollectionUtils.joinToString(
                                                        batch,
                                                        ",",
                                                        null,
                                                        new DescriptorFormatter(7),
                                                        30
                                                )
                                        )
                                })
                        );
                        JSONObject json = result.json;
                        BatchAttemptResult batchResult;
                        if (json != null) {
                            // The reply is read from "data" when present, else from the root; the
                            // shared failure is the first one collectFailures finds.
                            JSONObject dataObject = json.optJSONObject("data");
                            if (dataObject == null) dataObject = json;
                            SignInFailure2 commonFailure = (SignInFailure2) CollectionUtils.firstOrNull(collectFailures(json));
                            if (commonFailure == null) {
                                commonFailure = readFailure(dataObject);
                            }
                            JSONArray infoArray = dataObject.optJSONArray("info");
                            if (infoArray == null) {
                                infoArray = json.optJSONArray("info");
                            }
                            // Entries are keyed by the first non-empty of forum_id, fid, forumId
                            // and id; an id seen twice goes into duplicateIds, and those forums
                            // are treated as having no entry, so an unclear reply never marks a
                            // forum signed.
                            LinkedHashMap infoMap = new LinkedHashMap();
                            HashSet duplicateIds = new HashSet();
                            if (infoArray != null) {
                                for (int idx = 0, len = infoArray.length(); idx < len; idx++) {
                                    JSONObject info = infoArray.optJSONObject(idx);
                                    if (info != null) {
                                        String id = readString(info, "forum_id");
                                        if (id.length() == 0) id = readString(info, "fid");
                                        if (id.length() == 0) id = readString(info, "forumId");
                                        if (id.length() == 0) id = readString(info, "id");
                                        if (id.length() != 0 && infoMap.put(id, info) != null) {
                                            duplicateIds.add(id);
                                        }
                                    }
                                }
                            }
                            int capacity = CollectionUtils2.mapCapacity(
                                    CollectionUtils.sizeOrDefault(batch, 10)
                            );
                            if (capacity < 16) capacity = 16;
                            Map removedMap = new LinkedHashMap(capacity);
                            for (SignInForum forum : batch) {
                                JSONObject info = (JSONObject) infoMap.get(forum.id);
                                if (duplicateIds.contains(forum.id)) info = null;
                                // The signed flag falls back from "signed" to is_sign_in to
                                // sign_status only while the previous key gives empty text; a
                                // forum counts as signed only on "1" with no failure in its own
                                // entry, and otherwise takes that failure, then the shared one,
                                // then UNCONFIRMED.
                                String signedFlag = info == null ? null : readString(info, "signed");
                                if (signedFlag != null && signedFlag.length() == 0) signedFlag = readString(info, "is_sign_in");
                                if (signedFlag != null && signedFlag.length() == 0) signedFlag = readString(info, "sign_status");
                                boolean signed = ObjectUtils.areEqual(signedFlag, "1");
                                SignInFailure2 removed = info == null ? null : (SignInFailure2) CollectionUtils.firstOrNull(collectFailures(info));
                                removedMap.put(
                                        forum.displayName,
                                        signed && removed == null
                                                ? new ForumResult()
                                                : new ForumResult(
                                                false,
                                                removed != null
                                                        ? removed
                                                        : (commonFailure != null ? commonFailure : new SignInFailure2(ErrorCode.UNCONFIRMED, null, 6))
                                        )
                                );
                            }
                            batchResult = new BatchAttemptResult(removedMap, commonFailure);
                        } else {
                            batchResult = new BatchAttemptResult(
                                    new LinkedHashMap(),
                                    result.failure
                            );
                        }
                        // Only successes are applied: a forum that failed in the batch keeps
                        // attempts 0 and its old failure, so round 0 of the single requests picks
                        // it up.
                        for (SignInForum forum : batch) {
                            ForumResult forumResult = (ForumResult) batchResult.attempts.get(forum.displayName);
                            if (forumResult == null) continue;
                            if (!forumResult.success) {
                                forumResult = null;
                            }
                            if (forumResult != null) {
                                applyResult(dayState, forum, forumResult);
                            }
                        }
                        persistProgress(dayState);
                        if (!(Boolean) this.session.invoke()) return null;
                        // After a batch with a shared or transport failure, no further batches are
                        // sent.
                        if (batchResult.failure != null) break;
                    }
                }
            }
            // 逐个签到，最多四轮；每轮只处理已尝试次数等于轮次的贴吧
            for (int round = 0; round < 4; ++round) {
                // Round r takes unsigned forums with exactly r attempts; because each request adds
                // one before it is sent, a forum that fails in round 0 has 1 attempt and comes
                // back in round 1 of the same call, giving each forum up to four tries.
                ArrayList attemptList = new ArrayList();
                for (Object o : pending) {
                    SignInForumState state = (SignInForumState) CollectionUtils2.getValue(((SignInForum) o).displayName, forums);
                    if (!state.signed && state.attempts == round) {
                        attemptList.add(o);
                    }
                }
                if (attemptList.isEmpty()) continue;
                // Counts only forums actually requested in this round; forums skipped for an empty
                // name do not advance it.
                int index = 0;
                for (SignInForum forum : (ArrayList<SignInForum>) attemptList) {
                    String kw = forum.name;
                    String displayName = forum.displayName;
                    // A forum with no name is set to 4 attempts, above every round number, so it
                    // is never tried again and is reported as INVALID_FORUM.
                    if (kw.length() == 0) {
                        SignInForumState state = (SignInForumState) CollectionUtils2.getValue(displayName, forums);
                        state.attempts = 4;
                        state.failure = new SignInFailure2(ErrorCode.INVALID_FORUM, null, 6);
                        persistProgress(dayState);
                        continue;
                    }
                    if (!(Boolean) this.session.invoke()) return null;
                    long waitMs = 0L;
                    // The first request of round 0 goes out at once and the first of a later round
                    // waits 15,000; others wait a short range in round 0 and a medium one after.
                    if (index == 0) {
                        waitMs = round == 0 ? 0L : 15_000L;
                    } else if (round == 0) {
                        RandomDelegate random = RandomBase.Default;
                        waitMs = RangeUtils.random(shortDelayRange);
                    } else {
                        RandomDelegate random = RandomBase.Default;
                        waitMs = RangeUtils.random(mediumDelayRange);
                    }
                    // On indexes 10, 20 and so on a second gap is added: in round 0 index 10 waits
                    // 1,000 to 2,500 plus 5,000 to 10,000, so 6,000 to 12,500 in all.
                    if (index > 0 && index % 10 == 0) { // 每 10 个贴吧额外等待一段时间
                        RandomDelegate random = RandomBase.Default;
                        waitMs += RangeUtils.random(round == 0 ? longDelayRange : extraDelayRange);
                    }
                    if (waitMs != 0L && !(Boolean) this.sleeper.convert(waitMs)) return null;
                    if (!(Boolean) this.session.invoke()) return null;
                    boolean keepRunning = true;
                    if (!(Boolean) this.session.invoke()) {
                        keepRunning = false;
                    } else {
                        SignInForumState state = (SignInForumState) CollectionUtils2.getValue(displayName, forums);
                        // The attempt is counted and INTERRUPTED stored before the request, so if
                        // the run stops mid-request the forum shows a used attempt and an
                        // interrupted failure instead of none.
                        state.attempts += 1;
                        state.failure = new SignInFailure2(ErrorCode.INTERRUPTED, null, 6);
                        persistProgress(dayState);
                        keepRunning = (Boolean) this.session.invoke();
                    }
                    if (!keepRunning) return null;
                    // The forum name is always sent as kw; fid is added only when the forum has a
                    // non-empty id.
                    LinkedHashMap signInFields = CollectionUtils2.linkedMapOf(new Pair[]{new Pair("kw", kw)});
                    if (forum.id.length() > 0) signInFields.put("fid", forum.id);
                    ReplyResult responseBody = this.api.postWithFlags(
                            "c/c/forum/sign",
                            signInFields, true, true
                    );
                    JSONObject json = responseBody.json;
                    ForumResult forumResult;
                    if (json != null) {
                        JSONObject data = json.optJSONObject("data");
                        if (data == null) data = json;
                        // Any user_info, in data or at the root, with is_sign_in "1" counts as
                        // success before any error field is looked at.
                        ArrayList<JSONObject> userInfoList = ArrayUtils.filterNotNull(new JSONObject[]{
                                data.optJSONObject("user_info"),
                                json.optJSONObject("user_info")
                        });
                        boolean userSigned = false;
                        for (JSONObject userInfo : userInfoList) {
                            if (ObjectUtils.areEqual(readString(userInfo, "is_sign_in"), "1")) {
                                userSigned = true;
                                break;
                            }
                        }
                        if (userSigned) {
                            forumResult = new ForumResult();
                        } else {
                            // The first failure whose code is not 160002 is the result; if every
                            // failure has that code, the forum counts as signed.
                            ArrayList<SignInFailure2> failures = collectFailures(json);
                            // 错误码 160002 不算作失败
                            SignInFailure2 realFailure = null;
                            for (SignInFailure2 failure : failures) {
                                if (!ObjectUtils.areEqual(failure.code, "160002")) {
                                    realFailure = failure;
                                    break;
                                }
                            }
                            if (realFailure != null) {
                                forumResult = new ForumResult(false, realFailure);
                            } else if (!failures.isEmpty()) {
                                forumResult = new ForumResult();
                            } else {
                                // With no failure found, the forum counts as signed only when the
                                // root's error object, the root, data's error object or data has
                                // errno or error_code "0"; a reply with none of these is
                                // UNCONFIRMED.
                                JSONObject topError = json.optJSONObject("error");
                                JSONObject dataObject = json.optJSONObject("data");
                                if (dataObject == null) dataObject = json;
                                JSONObject dataError = dataObject.optJSONObject("error");
                                JSONObject dataOrRoot = json.optJSONObject("data");
                                if (dataOrRoot == null) dataOrRoot = json;
                                ArrayList error = ArrayUtils.filterNotNull(new JSONObject[]{topError,
                                        json,
                                        dataError,
                                        dataOrRoot});
                                boolean noError = false;
                                for (Object o : error) {
                                    JSONObject errorObject = (JSONObject) o;
                                    if (ObjectUtils.areEqual(readString(errorObject, "errno"), "0") || ObjectUtils.areEqual(readString(
                                            errorObject,
                                            "error_code"
                                    ), "0")) {
                                        noError = true;
                                        break;
                                    }
                                }
                                forumResult = noError
                                        ? new ForumResult()
                                        : new ForumResult(false, new SignInFailure2(ErrorCode.UNCONFIRMED, null, 6));
                            }
                        }
                    } else {
                        // With no JSON body, the request's own failure is stored; applyResult
                        // turns null into UNCONFIRMED.
                        forumResult = new ForumResult(false, responseBody.failure);
                    }
                    applyResult(dayState, forum, forumResult);
                    ++index;
                    persistProgress(dayState);
                    if (!(Boolean) session.invoke()) return null;
                }
            }
            // Only when a pending forum is still unsigned is a second snapshot fetched; it can
            // only mark forums signed and never adds new ones to the map.
            boolean anyUnsigned = false;
            for (Object o : pending) {
                if (!((SignInForumState) CollectionUtils2.getValue(((SignInForum) o).displayName, forums)).signed) {
                    anyUnsigned = true;
                    break;
                }
            }
            if (anyUnsigned) {
                if (!(Boolean) session.invoke()) return null;
                // 仍有未签贴吧时重新拉取快照，同步平台上已签到的状态
                SignInSnapshot liveSnapshot = api.fetchSnapshot().snapshot;
                if (liveSnapshot != null) {
                    for (SignInForum liveForum : (ArrayList<SignInForum>) liveSnapshot.forums) {
                        if (liveForum.signed) {
                            SignInForumState state = (SignInForumState) forums.get(liveForum.displayName);
                            if (state != null) {
                                state.signed = true;
                                state.failure = null;
                            }
                        }
                    }
                }
            }
            if (!(Boolean) this.session.invoke()) return null;
            // Each pending forum still unsigned gets a SignInFailure with its last failure, or
            // UNCONFIRMED, and its attempt count.
            ArrayList failures = new ArrayList();
            for (Object o : pending) {
                SignInForum forum = (SignInForum) o;
                SignInForumState state = (SignInForumState) CollectionUtils2.getValue(forum.displayName, forums);
                SignInFailure failure = state.signed ? null : new SignInFailure(
                        forum,
                        state.failure != null ? state.failure : new SignInFailure2(ErrorCode.UNCONFIRMED, null, 6),
                        state.attempts
                );
                if (failure != null) {
                    failures.add(failure);
                }
            }
            // A finished pass clears the retry time, so whether the next call runs again depends
            // on the done flag alone.
            dayState.nextAutomaticAt = 0L;
            int successCount = 0;
            // Counts forums already signed in the first snapshot; the fourth report argument is
            // the rest that are not failures: 20 forums, 5 already signed and 2 failed give 13.
            for (SignInForum forum : (ArrayList<SignInForum>) snapshotForums) {
                if (forum.signed && ++successCount < 0) {
                    CollectionUtils.throwCountOverflow();
                    throw null;
                }
            }
            SignInReport freshReport = new SignInReport(
                    dayState.day,
                    ((Number) clock.invoke()).longValue(),
                    forums.size(),
                    forums.size() - failures.size() - successCount,
                    successCount,
                    failures,
                    null
            );
            // The day is marked done only when the report is full and no pending forum failed,
            // which lets the next non-forced call return this report at once.
            dayState.automaticDone = freshReport.isFullySigned() && failures.isEmpty();
            dayState.report = freshReport;
            persistProgress(dayState);
            return freshReport;
        }
        return null;
    }
    /** A field as text; "" when absent or null. */
    public static String readString(JSONObject json, String key) {
        Object value = json.opt(key);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    /** The failure an object reports: a non-zero error_code/errno with its message, else null. */
    public static SignInFailure2 readFailure(JSONObject json) {
        // error_code is read first and errno only when that is empty; a code of "0" means no
        // failure, so {"error_code":"0"} gives null and {"error_code":"1","error_msg":"x"} gives a
        // failure with code "1" and message "x".
        if (json == null) return null;
        String code = readString(json, "error_code");
        if (code.length() == 0) code = readString(json, "errno");
        if (code.length() == 0 || code.equals("0")) return null;
        String message = readString(json, "error_msg");
        if (message.length() == 0) message = readString(json, "errmsg");
        return new SignInFailure2(ErrorCode.UNCONFIRMED, code, message);
    }

    /** Failures reported in the root, its error object, data and data's error, in that order. */
    public static ArrayList<SignInFailure2> collectFailures(JSONObject json) {
        // Checks up to four places: the root, its "error" object, "data" and data's "error"; a
        // missing object adds nothing, and the same code may appear more than once.
        ArrayList<SignInFailure2> failures = new ArrayList<>();
        JSONObject data = json.optJSONObject("data");
        for (JSONObject part : new JSONObject[] {json, json.optJSONObject("error"), data, data != null ? data.optJSONObject("error") : null}) {
            SignInFailure2 failure = readFailure(part);
            if (failure != null) failures.add(failure);
        }
        return failures;
    }
}
