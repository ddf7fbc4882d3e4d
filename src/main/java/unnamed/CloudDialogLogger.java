package unnamed;

/** Receiver of the cloud-dialog log function (TaskFunction 1); it holds no state. */
public final class CloudDialogLogger {
    public static final CloudDialogLogger INSTANCE = new CloudDialogLogger();

    private CloudDialogLogger() {
    }
}
