/*
 * Runs the stored ResultSupplier on a separate thread by calling its invoke method from run.
 */
package unnamed;

public final class ActionThread extends Thread {
    public final ResultSupplier action;

    public final void run() {
        this.action.invoke();
    }

    public ActionThread(ResultSupplier action) {
        this.action = action;
    }
}
