/*
 * Declares two upload states, UPLOADING and VERIFYING, with ordinals 0 and 1.
 */
package unnamed;

public enum UploadState {

    UPLOADING,
    VERIFYING;


}
