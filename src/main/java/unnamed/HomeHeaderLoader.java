/*
 * Supplies home header data by resolving it through BlurFactory from fields of the WindowHelper,
 * used here as a view list, a class loader, a progress reporter and an error list. If resolution
 * throws, the failure is logged to the reporter and to the error list, and the default header with
 * all-null values is returned. As a result, callers get a HomeHeaderData on every path.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HomeHeaderLoader implements ResultSupplier {
    public final WindowHelper request;
    public final int mode;
    public HomeHeaderLoader(WindowHelper request, int newMode) {
        super();
        mode = newMode;
        this.request = request;
    }
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                ProgressReporter prog = (ProgressReporter) request.toastCtor;
                ArrayList<Object> hookErrors = (ArrayList) request.errorSink;
                // Fallback that is returned only when resolveHeader throws.
                HomeHeaderData header = new HomeHeaderData(null, null, null, null, null, null, null, 0x7f);
                try {
                    header = BlurFactory.resolveHeader((List) request.attachedViews, (ClassLoader) request.showMethod, prog);
                } catch (Throwable throwable) {
                    // The error is described and recorded under the HomeHeaderHooks tag rather
                    // than rethrown.
                    ProgressReporter.logFailure(prog, "HomeHeaderHooks", hookErrors, ProgressReporter.describeError(throwable));
                }
                return header;

            // Any mode other than 0 runs the same resolution as case 0.
            default:
                prog = (ProgressReporter) request.toastCtor;
                hookErrors = (ArrayList) request.errorSink;
                header = new HomeHeaderData(null, null, null, null, null, null, null, 0x7f);
                try {
                    header = BlurFactory.resolveHeader((List) request.attachedViews, (ClassLoader) request.showMethod, prog);
                } catch (Throwable throwable) {
                    ProgressReporter.logFailure(prog, "HomeHeaderHooks", hookErrors, ProgressReporter.describeError(throwable));
                }
                return header;
        }
    }
}
