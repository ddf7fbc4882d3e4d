/*
 * Turns host-app log lines about cloud popup dialogs, and dialog configuration JSON, into small
 * versioned JSON events and passes each one, serialized, to the Converter sink. parseLogLine and
 * isDialogLine are static and look for the same line prefixes. Every event starts from
 * newEnvelope, and each value taken from a log line or config goes through sanitizeString,
 * sanitizeArray or parseUrl, so a value that fails the identifier check becomes null or drops the
 * event. recordConfigs and recordLoss are the instance methods that write to the sink, and
 * batchCounter ties each config batch's lines to its summary line.
 */
package unnamed;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DialogEventReporter {
    /**
     * Character whitelist for names, triggers, schemes, hosts and query keys; sanitizeString
     * applies it together with a length cap.
     */
    public static final PatternHolder IDENTIFIER_PATTERN = new PatternHolder("[A-Za-z0-9_.-]+");
    /**
     * Attempt ids taken from log lines must fit this 8-4-4-4-12 hex layout, or no event is
     * produced.
     */
    public static final PatternHolder UUID_PATTERN = new PatternHolder("[0-9a-fA-F]{8}(?:-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");

    /**
     * Receives every event as a JSON string; recordConfigs and recordLoss call it once per line.
     */
    public final Converter sink;
    public final RateLimiter configLimiter = new RateLimiter(2, 262144);
    public final RateLimiter eventLimiter = new RateLimiter(16, 65536);
    /**
     * Incremented once per recordConfigs call that gets past JSON parsing, so that call's config
     * lines and its summary share one batch number.
     */
    public long batchCounter;
    public long oversizeCount;
    public long malformedCount;

    public DialogEventReporter(Converter sink) {
        this.sink = sink;
    }

    /**
     * Returns one event for a recognized line, or null when the prefix is unknown or a required
     * field fails validation; a malformed candidate list makes the JSONArray constructor throw
     * JSONException out of this method. Each substring offset equals the length of the prefix or
     * separator it skips, so changing a literal means changing its offset too.
     */
    public static JSONObject parseLogLine(String line) throws JSONException {
        String uuid;

        if (StringUtils.startsWithCase(line, "云弹窗时机触发:", false)) {
            String body = line.substring(8);
            // The trigger and the attempt id are separated by two spaces; an id that does not fit
            // UUID_PATTERN is nulled, so the line yields no event.
            int separator = StringUtils.indexOf(body, "  ", 0, false, 6);
            if (separator >= 0) {
                String trigger = sanitizeString(64, body.substring(0, separator));
                uuid = body.substring(separator + 2);
                if (!UUID_PATTERN.matches2(uuid))
                    uuid = null;
                if (trigger != null && uuid != null)
                    return newEnvelope("trigger").put("trigger", trigger).put("attemptId", uuid);
            }
        } else if (StringUtils.startsWithCase(line, "弹窗渲染成功", false)) {
            String body = line.substring(6);
            // This line form uses three spaces between name and id, hence the offset of 3 below.
            int separator = StringUtils.indexOf(body, "   ", 0, false, 6);
            if (separator >= 0) {
                String dialogName = sanitizeString(128, body.substring(0, separator));
                uuid = body.substring(separator + 3);
                if (!UUID_PATTERN.matches2(uuid))
                    uuid = null;
                if (dialogName != null && uuid != null)
                    return newEnvelope("render_success").put("dialogName", dialogName).put("attemptId", uuid);
            }
        } else if (StringUtils.startsWithCase(line, "弹窗准备渲染", false)) {
            // Lines that carry only a dialog name share buildDialogEvent, which returns null when
            // the name fails the 128-character identifier check.
            return buildDialogEvent("render_requested", line.substring(6));
        } else if (StringUtils.startsWithCase(line, "unMarkShowingDialogName:", false)) {
            return buildDialogEvent("released", line.substring(24));
        } else if (StringUtils.startsWithCase(line, "BaseWebDialogProcessor ", false)
                && StringUtils.endsWithCase(line, " 准备展示", false)) {
            // Both the fixed prefix and the fixed suffix are stripped, leaving only the dialog
            // name between them.
            return buildDialogEvent(
                    "web_prepare",
                    StringUtils.removeSuffix(StringUtils.removePrefix(line, "BaseWebDialogProcessor "), " 准备展示")
            );
        } else if (StringUtils.startsWithCase(line, "云弹窗 ", false)) {
            String body = StringUtils.removePrefix(line, "云弹窗 ");
            // A display line holds a dialog name, then this separator, then the URL; parseUrl
            // reduces the URL to scheme, host, path and query keys.
            int separator = StringUtils.indexOf(body, " 弹出显示，展示链接：", 0, false, 6);
            if (separator >= 0) {
                JSONObject event = buildDialogEvent("render_dispatched", body.substring(0, separator));
                // Without a valid dialog name the URL is not parsed and the method falls through
                // to null.
                if (event != null)
                    return event.put("url", parseUrl(body.substring(separator + 11)));
            } else {
                separator = StringUtils.indexOf(body, " 时机到达，准备展示的弹窗：", 0, false, 6);
                if (separator >= 0) {
                    String trigger = sanitizeString(64, body.substring(0, separator));
                    if (trigger != null) {
                        // The text after the separator must be a JSON array literal such as
                        // ["a","b"]; names that fail the check become JSON null.
                        JSONArray names = new JSONArray(
                                StringUtils.trim(body.substring(separator + 14)).toString()
                        );
                        // dialogNames keeps at most 12 entries while candidateCount reports the
                        // full list length, so 15 candidates give 12 names and a count of 15.
                        return newEnvelope("candidates")
                                .put("trigger", trigger)
                                .put("dialogNames", sanitizeArray(names, 128))
                                .put("candidateCount", names.length());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Every event carries schema version 1 and its phase name; callers add their own fields to the
     * returned object.
     */
    public static JSONObject newEnvelope(String phase) throws JSONException {
        return new JSONObject().put("v", 1).put("phase", phase);
    }

    /**
     * Returns null rather than an event with a missing name, so callers can treat null as no
     * event.
     */
    public static JSONObject buildDialogEvent(String phase, String dialogName) throws JSONException {
        String safeDialogName = sanitizeString(128, dialogName);
        if (safeDialogName == null)
            return null;
        return newEnvelope(phase).put("dialogName", safeDialogName);
    }

    /**
     * Accepts only a non-empty String of at most maxLength characters that
     * IDENTIFIER_PATTERN.matches2 accepts; anything else, including numbers and the JSON null that
     * opt can return, yields null.
     */
    public static String sanitizeString(int maxLength, Object value) {
        String string = value instanceof String ? (String) value : null;
        return string != null
                && string.length() > 0
                && string.length() <= maxLength
                && IDENTIFIER_PATTERN.matches2(string)
                ? string
                : null;
    }

    /**
     * Keeps positions, so item i of the result matches item i of the input, with JSON null where
     * an item fails sanitizeString; only the first 12 items are kept, and a null array gives an
     * empty array.
     */
    public static JSONArray sanitizeArray(JSONArray array, int maxItemLength) {
        JSONArray result = new JSONArray();
        int limit = Math.min(array != null ? array.length() : 0, 12);
        for (int index = 0; index < limit; ++index) {
            Object item = sanitizeString(
                    maxItemLength,
                    array != null ? array.opt(index) : null
            );
            result.put(item != null ? item : JSONObject.NULL);
        }
        return result;
    }

    /**
     * Describes a URL without its query values: bad input yields only valid=false, otherwise the
     * result holds scheme, host, raw path, decoded query keys and the full key count.
     */
    public static JSONObject parseUrl(String raw) throws JSONException {
        JSONObject result = new JSONObject();
        URI uri;
        // Strings over 8192 characters are rejected before any URI parsing is tried.
        if (raw == null || raw.length() > 8192) {
            return result.put("valid", false);
        }
        try {
            uri = new URI(raw);
        } catch (Exception error) {
            return result.put("valid", false);
        }

        Object scheme = sanitizeString(32, uri.getScheme());
        result.put("valid", true).put("scheme", scheme != null ? scheme : JSONObject.NULL);
        // Opaque URIs such as mailto:x have no host, path or query, so only the scheme is
        // reported.
        if (uri.isOpaque()) {
            return result.put("opaque", true);
        }

        String host = sanitizeString(128, uri.getHost());
        result.put("host", host != null ? host : JSONObject.NULL);
        String path = uri.getRawPath();
        // The raw path is kept only when it has at most 256 characters; a longer path becomes null
        // rather than being cut.
        result.put(
                "path",
                path != null && path.length() <= 256 ? StringUtils.take(256, path) : JSONObject.NULL
        );

        String query = uri.getRawQuery();
        JSONArray keys = new JSONArray();
        int pairCount;
        // The pair count is the number of '&' plus one, so "a=1&b&c=3" counts 3 and an empty or
        // absent query counts 0.
        if (query == null || query.length() == 0) {
            pairCount = 0;
        } else {
            int ampersands = 0;
            for (int position = 0; position < query.length(); ++position) {
                if (query.charAt(position) == '&') {
                    ++ampersands;
                }
            }
            pairCount = ampersands + 1;
        }
        if (query != null) {
            int limit = Math.min(pairCount, 12);
            int start = 0;
            // At most 12 keys are decoded; each pair runs from start to the next '&' or to the
            // end, and start then moves one past that '&'.
            for (int index = 0; index < limit; ++index) {
                int pairEnd = StringUtils.indexOfChar(query, '&', start, 4);
                if (pairEnd < 0) {
                    pairEnd = query.length();
                }
                Integer separator = StringUtils.indexOfChar(query, '=', start, 4);
                // An '=' counts only if it lies inside the current pair; a -1 or an '=' in a later
                // pair makes the whole pair the key. Tracing "a=1&b&c=3" gives keys a, b (its '='
                // search lands in the next pair) and c.
                if (start > separator || separator >= pairEnd) {
                    separator = null;
                }
                int keyEnd = separator != null ? separator : pairEnd;
                String rawKey = null;
                // A key that URLDecoder cannot decode stays null and is stored as JSON null,
                // keeping its slot in queryKeys.
                try {
                    rawKey = URLDecoder.decode(query.substring(start, keyEnd), StandardCharsets.UTF_8.name());
                } catch (Exception error) {
                }
                Object key = sanitizeString(32, rawKey);
                keys.put(key != null ? key : JSONObject.NULL);
                start = pairEnd + 1;
            }
        }
        // queryKeyCount is the full pair count even when queryKeys holds only the first 12.
        return result.put("queryKeys", keys).put("queryKeyCount", pairCount);
    }

    /**
     * Because && binds tighter than ||, the suffix and separator tests apply only to their own
     * prefixes; a true result does not guarantee an event from parseLogLine, since its fields may
     * still fail validation.
     */
    public static boolean isDialogLine(String text) {
        return StringUtils.startsWithCase(text, "云弹窗时机触发:", false)
                || StringUtils.startsWithCase(text, "弹窗准备渲染", false)
                || StringUtils.startsWithCase(text, "弹窗渲染成功", false)
                || StringUtils.startsWithCase(text, "unMarkShowingDialogName:", false)
                || StringUtils.startsWithCase(text, "BaseWebDialogProcessor ", false)
                && StringUtils.endsWithCase(text, " 准备展示", false)
                || StringUtils.startsWithCase(text, "云弹窗 ", false)
                && (StringUtils.contains(text, " 弹出显示，展示链接：", false)
                || StringUtils.contains(text, " 时机到达，准备展示的弹窗：", false));
    }

    /**
     * Writes a loss event only for a positive count; zero or negative counts write nothing.
     */
    public final void recordLoss(long count, String reason) throws JSONException {
        if (count > 0)
            sink.convert(newEnvelope("loss").put("reason", reason).put("count", count).toString());
    }

    /**
     * Writes one line per config object and then one config_summary line, all with the same batch
     * number; fromNetwork selects the phase and source labels.
     */
    public final void recordConfigs(String raw, boolean fromNetwork) throws JSONException {
        JSONArray configs;

        // A payload that is the word null after trimming counts as an empty list; any other text
        // must be a JSON array, or JSONException is thrown before batchCounter changes.
        if (ObjectUtils.areEqual(StringUtils.trim(raw).toString(), "null")) {
            configs = new JSONArray();
        } else {
            configs = new JSONArray(raw);
        }
        long batch = ++batchCounter;
        int bytes = 0;
        int recorded = 0;
        // Only the first 128 entries are examined; entries that are not JSON objects are skipped
        // and write no line.
        int total = Math.min(configs.length(), 128);
        for (int index = 0; index < total; ++index) {
            JSONObject config = configs.optJSONObject(index);
            if (config != null) {
                Object dialogUrl = config.opt("dialogUrl");
                JSONObject event = newEnvelope(fromNetwork ? "config_sync" : "config_cache")
                        .put("batch", batch).put("index", index)
                        .put("dialogName", sanitizeString(128, config.opt("dialogName")) != null
                                ? sanitizeString(128, config.opt("dialogName"))
                                : JSONObject.NULL)
                        .put("url", parseUrl(dialogUrl instanceof String ? (String) dialogUrl : null));
                // triggers holds at most 12 sanitized names, while triggerCount is the full
                // dialogTime length.
                JSONArray triggers = config.optJSONArray("dialogTime");
                event.put("triggers", sanitizeArray(triggers, 64))
                        .put("triggerCount", triggers != null ? triggers.length() : 0);
                JSONArray strategies = config.optJSONArray("dialogStrategy");
                JSONArray strategyTypes = new JSONArray();
                // Strategy types are also capped at 12, with JSON null for entries that are not
                // objects or lack a valid type.
                int strategyCount = Math.min(strategies != null ? strategies.length() : 0, 12);
                for (int strategyIndex = 0; strategyIndex < strategyCount; ++strategyIndex) {
                    JSONObject strategy = strategies != null ? strategies.optJSONObject(strategyIndex) : null;
                    Object type = sanitizeString(
                            64,
                            strategy != null ? strategy.opt("type") : null
                    );
                    strategyTypes.put(type != null ? type : JSONObject.NULL);
                }
                event.put("strategies", strategyTypes)
                        .put("strategyCount", strategies != null ? strategies.length() : 0);
                String line = event.toString();
                // Lines written by one call may total at most 65536 characters, and the first line
                // that would pass that ends the loop: with 200 configs of 1000 characters each, 65
                // are written and the summary reports 135 omitted.
                if (bytes + line.length() > 65536) {
                    break;
                }
                sink.convert(line);
                bytes += line.length();
                ++recorded;
            }
        }
        // The summary is written even when no config line was, and omitted counts everything not
        // written: non-objects, entries past 128 and entries cut by the size limit.
        sink.convert(newEnvelope("config_summary")
                .put("source", fromNetwork ? "sync" : "cache")
                .put("batch", batch)
                .put("total", configs.length())
                .put("recorded", recorded)
                .put("omitted", configs.length() - recorded)
                .toString());
    }
}
