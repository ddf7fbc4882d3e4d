package unnamed;

/**
 * The cached names of the first-like popup: the class of the like response and the method that
 * parses its toast.
 */
public final class ToastSpec {
    public final String responseClass;
    public final String toastMethod;

    public ToastSpec(String responseClass, String toastMethod) {
        this.responseClass = responseClass;
        this.toastMethod = toastMethod;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ToastSpec && ObjectUtils.areEqual(responseClass, ((ToastSpec) obj).responseClass)
                && ObjectUtils.areEqual(toastMethod, ((ToastSpec) obj).toastMethod));
    }

    @Override
    public int hashCode() {
        return (responseClass == null ? 0 : responseClass.hashCode()) * 31 + (toastMethod == null ? 0 : toastMethod.hashCode());
    }

    @Override
    public String toString() {
        return "FirstLikeToastSpec(responseClass=" + responseClass + ", toastMethod=" + toastMethod + ")";
    }
}
