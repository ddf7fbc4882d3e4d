package unnamed;

/**
 * The host list's "set next page" method and its parameter type.
 */
public final class SubPbResult {
    public final String setNextPageMethod;
    public final String setNextPageParamType;

    public SubPbResult(String setNextPageMethod, String setNextPageParamType) {
        this.setNextPageMethod = setNextPageMethod;
        this.setNextPageParamType = setNextPageParamType;
    }
}
