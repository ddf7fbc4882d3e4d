package unnamed;

/**
 * Function reference (mode 29) to the glass object's "is this background request still the
 * current one": the request's image and blur cache must still be those of the style the host's
 * mode shows.
 */
public final class RequestFunctionReference extends ReflectiveFunction implements Converter {
    public final int mode;

    public RequestFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int options, int mode) {
        super(arity, receiver, owner, name, signature, flags, options);
        this.mode = mode;
    }

    @Override
    public Object convert(Object value) {
        BackgroundRequest request = (BackgroundRequest) value;
        NativeGlassStyle style = PathUtils.current();
        return ObjectUtils.areEqual(request.path, style.name) && ObjectUtils.areEqual(request.blurCachePath, style.blurCacheImagePath);
    }
}
