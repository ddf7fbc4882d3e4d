package unnamed;

/**
 * Where the host's cloud-dialog reporter writes its diagnostic lines: the module log.
 */
public final class DiagnosticEmitter {
    public static final DiagnosticEmitter INSTANCE = new DiagnosticEmitter();

    public final void emitDiagnostic(String line) {
        HookLogger.log(line);
    }
}
