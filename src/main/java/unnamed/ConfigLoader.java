package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Loads the about document (items, telemetry, remote controls) from the module's cache file
 * files/tbhook_about_cache.json. The module fetches nothing itself: without a cache the result is
 * null and the defaults apply.
 */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    public static AboutDocument load(Context context) {
        File file = new File(context.getFilesDir(), "tbhook_about_cache.json");
        if (!file.isFile()) {
            return null;
        }
        long started = System.currentTimeMillis();
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            ArrayList items = new ArrayList();
            JSONArray itemArray = json.optJSONArray("items");
            for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
                items.add(itemArray.get(i));
            }
            ArrayList telemetry = new ArrayList();
            JSONArray telemetryArray = json.optJSONArray("telemetry");
            for (int i = 0; telemetryArray != null && i < telemetryArray.length(); i++) {
                telemetry.add(telemetryArray.get(i));
            }
            AboutPayload payload = new AboutPayload(items, telemetry, parseControls(json.optJSONObject("controls")));
            return new AboutDocument(payload, "cache", json.optString("url", null), bytes.length,
                    System.currentTimeMillis() - started, Math.max(0L, System.currentTimeMillis() - file.lastModified()));
        } catch (Throwable e) {
            HookLogger.warn("[ConfigLoader] about cache unreadable: " + e.getMessage());
            return null;
        }
    }

    // {"environmentLevels": {"<level>": {"showWarningDialog": b, "lockHiddenFeatures": b}}, "rules": {"<key>": value}}
    private static RemoteControls parseControls(JSONObject json) {
        if (json == null) {
            return null;
        }
        LinkedHashMap levels = new LinkedHashMap();
        JSONObject levelJson = json.optJSONObject("environmentLevels");
        if (levelJson != null) {
            for (Iterator it = levelJson.keys(); it.hasNext(); ) {
                String level = (String) it.next();
                JSONObject controls = levelJson.optJSONObject(level);
                if (controls != null) {
                    levels.put(Integer.parseInt(level), new EnvironmentLevelControls(
                            controls.optBoolean("showWarningDialog", false), controls.optBoolean("lockHiddenFeatures", false)));
                }
            }
        }
        List rules = new ArrayList();
        JSONObject ruleJson = json.optJSONObject("rules");
        if (ruleJson != null) {
            for (Iterator it = ruleJson.keys(); it.hasNext(); ) {
                String key = (String) it.next();
                rules.add(new RemoteConfigRule(key, ruleJson.opt(key)));
            }
        }
        return new RemoteControls(levels, rules);
    }
}
