package unnamed;

/** Why a forum or a sign-in run did not succeed. */
public enum ErrorCode {
    /** The server answered without saying the forum is signed. */
    UNCONFIRMED,
    /** The server sent a notice (the run stops and is retried later). */
    SERVER_NOTICE,
    /** No usable answer from the server. */
    NO_RESPONSE,
    /** A forum without a name. */
    INVALID_FORUM,
    /** The request was sent but its result never stored. */
    INTERRUPTED
}
