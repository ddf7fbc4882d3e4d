/*
 * Supplier whose get reads ModuleContext.instance, which initializes that class, then always
 * returns boxed 0.
 */
package unnamed;

import java.util.function.Supplier;

public final class ZeroSupplier implements Supplier {

    @Override
    public final Object get() {
        ModuleContext context = ModuleContext.instance;
        return 0;
    }
}
