package unnamed;

/**
 * Which process a hook definition runs in. HookRegistry switches on the ordinal: ANY is every
 * process but :remote, IMAGE_VIEWER the main process or :remote.
 */
public enum ProcessRole {
    ANY,
    SYSTEM_UI,
    MAIN,
    IMAGE_VIEWER,
    REMOTE
}
