/*
 * Three ways a page can be obtained: a full load, the first page only, or a restore from disk.
 */
package unnamed;

public enum PageLoadMode {
    FULL_LOAD,
    FIRST_PAGE,
    DISK_RESTORE;

    PageLoadMode() {
    }
}
