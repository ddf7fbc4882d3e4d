package unnamed;

import java.lang.reflect.Method;

/**
 * Looks up the static SkinManager setter of one red-dot layer: (view, resId), or with useSkin
 * (view, resId, skinType). A missing method throws, which the caller records as a failure; a
 * setter of the wrong shape yields null.
 */
public final class ResourceSetterTask implements ResultSupplier {
    public final Class skinManagerClass;
    public final RedDotLayer layer;
    public final boolean useSkin;

    public ResourceSetterTask(Class skinManagerClass, RedDotLayer layer, boolean useSkin) {
        this.skinManagerClass = skinManagerClass;
        this.layer = layer;
        this.useSkin = useSkin;
    }

    @Override
    public final Object invoke() {
        Class[] parameterTypes = useSkin
                ? new Class[]{layer.viewType, int.class, int.class}
                : new Class[]{layer.viewType, int.class};
        Method method = ReflectUtil.findMethod(skinManagerClass, void.class, layer.setterName, true, parameterTypes);
        return method == null ? null : new RedDotResourceSetter(method, layer);
    }
}
