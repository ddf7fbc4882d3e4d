/*
 * Holds a dialog's id, revision, title, message and optional URL button, with value equality over
 * all five fields. key() joins id and revision, so the same id at a new revision gives a new key.
 */
package unnamed;

public final class RemoteCustomDialog {
    public final String id;
    public final int revision;
    public final String title;
    public final String message;
    public final RemoteCustomDialogUrlButton urlButton;

    public RemoteCustomDialog(String id, int revision, String title, String message, RemoteCustomDialogUrlButton urlButton) {
        // id, title and message must be non-null: getClass() throws NullPointerException before
        // any field is set. urlButton may be null.
        id.getClass();
        title.getClass();
        message.getClass();
        this.id = id;
        this.revision = revision;
        this.title = title;
        this.message = message;
        this.urlButton = urlButton;
    }

    /**
     * For id "a" and revision 3, the key is "a:3".
     */
    public final String key() {
        return this.id + ":" + this.revision;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteCustomDialog)) {
            return false;
        }
        RemoteCustomDialog remoteCustomDialog = (RemoteCustomDialog) obj;
        if (!ObjectUtils.areEqual(this.id, remoteCustomDialog.id)) {
            return false;
        }
        if (this.revision != remoteCustomDialog.revision) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.title, remoteCustomDialog.title)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.message, remoteCustomDialog.message)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.urlButton, remoteCustomDialog.urlButton)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from 31 * id.hashCode() and folds in revision, title and message through the
        // CommonUtils helpers, each with multiplier 31. The button's hash is added last, or 0 when
        // there is no button.
        int i = this.id.hashCode() * 31;
        int a = CommonUtils.combineIntHash(this.revision, i, 31);
        int d = CommonUtils.combineStringHash(this.title, a, 31);
        int messageHash = CommonUtils.combineStringHash(this.message, d, 31);
        RemoteCustomDialogUrlButton remoteCustomDialogUrlButton = this.urlButton;
        return messageHash + (remoteCustomDialogUrlButton == null ? 0 : remoteCustomDialogUrlButton.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RemoteCustomDialog(id=");
        sb.append(this.id);
        sb.append(", revision=");
        sb.append(this.revision);
        sb.append(", title=");
        // Appends title, the message label, message and the urlButton label, in that order.
        CommonUtils.appendStrings(sb, this.title, ", message=", this.message, ", urlButton=");
        return sb.append(this.urlButton).append(")").toString();
    }
}
