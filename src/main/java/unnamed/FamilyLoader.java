package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Reads the video family cache out of the symbol cache JSON (TaskFunction variant 2 is its
 * fromJson reference).
 */
public final class FamilyLoader {
    /** The strings of a JSON array in order; a missing array gives an empty list. */
    public static List readArray(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
