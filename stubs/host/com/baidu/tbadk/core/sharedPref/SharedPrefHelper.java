// Stand-in for the host's preference helper (com.baidu.tbadk): booleans by key.
package com.baidu.tbadk.core.sharedPref;

import java.util.HashMap;
import java.util.Map;

public class SharedPrefHelper {
    public final Map<String, Boolean> values = new HashMap<>();

    public boolean getBoolean(String key, boolean defaultValue) {
        Boolean value = values.get(key);
        return value == null ? defaultValue : value;
    }
}
