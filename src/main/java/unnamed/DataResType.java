/*
 * Four response kinds, for page and floor data, each in a native and a JSON form, each carrying a
 * protobuf message name.
 */
package unnamed;

public enum DataResType {
    PAGE_NATIVE("tbclient.PbPage.DataRes", false),
    PAGE_JSON("tbclient.PbPage.DataRes", true),
    FLOOR_NATIVE("tbclient.PbFloor.DataRes", false),
    FLOOR_JSON("tbclient.PbFloor.DataRes", true);

    public final String protoName;
    /**
     * True only for the JSON constants; the native and JSON constants of one kind share the same
     * protoName.
     */
    public final boolean json;

    DataResType(String protoName, boolean json) {
        this.protoName = protoName;
        this.json = json;
    }
}
