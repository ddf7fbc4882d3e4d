package unnamed;

/** Companion object of PrefsReader. */
public final class PrefsReaderCompanion {
}
