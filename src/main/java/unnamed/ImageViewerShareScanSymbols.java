/*
 * Immutable value object holding twenty nullable strings and one nullable Integer. A second
 * constructor takes a bitmask that replaces chosen arguments with null before delegating, so a
 * caller can pass placeholder values for the slots it omits. equals, hashCode and toString each
 * cover all twenty-one fields in declaration order, so a change in any single field makes two
 * instances unequal.
 */
package unnamed;

public final class ImageViewerShareScanSymbols {
    /**
     * None of these values is checked on construction, so every consumer must treat any field as
     * possibly null.
     */
    public final String shareTrackBuilderClass;
    public final String shareTrackBuildUrlMethod;
    public final String shareTrackAppendQueryMethod;
    public final String itemClass;
    public final String itemTitleField;
    public final String itemContentField;
    public final String itemLinkUrlField;
    public final String itemImageUriField;
    public final String itemImageUrlField;
    public final String itemLocalFileField;
    public final String configClass;
    public final String addOutsideMethod;
    public final String getRequestDataMethod;
    public final String setRequestDataMethod;
    public final String getContextMethod;
    public final String isDialogField;
    public final String itemField;
    public final String itemViewClass;
    public final String itemNameByResMethod;
    public final String itemNameByTextMethod;
    /**
     * iconResId is the only non-String field, and it is boxed so that it can be null like the
     * others.
     */
    public final Integer iconResId;

    /**
     * Stores every argument exactly as passed, with no validation or copying.
     */
    public ImageViewerShareScanSymbols(String shareTrackBuilderClass, String shareTrackBuildUrlMethod, String shareTrackAppendQueryMethod, String itemClass, String itemTitleField, String itemContentField, String itemLinkUrlField, String itemImageUriField, String itemImageUrlField, String itemLocalFileField, String configClass, String addOutsideMethod, String getRequestDataMethod, String setRequestDataMethod, String getContextMethod, String isDialogField, String itemField, String itemViewClass, String itemNameByResMethod, String itemNameByTextMethod, Integer iconResId) {
        this.shareTrackBuilderClass = shareTrackBuilderClass;
        this.shareTrackBuildUrlMethod = shareTrackBuildUrlMethod;
        this.shareTrackAppendQueryMethod = shareTrackAppendQueryMethod;
        this.itemClass = itemClass;
        this.itemTitleField = itemTitleField;
        this.itemContentField = itemContentField;
        this.itemLinkUrlField = itemLinkUrlField;
        this.itemImageUriField = itemImageUriField;
        this.itemImageUrlField = itemImageUrlField;
        this.itemLocalFileField = itemLocalFileField;
        this.configClass = configClass;
        this.addOutsideMethod = addOutsideMethod;
        this.getRequestDataMethod = getRequestDataMethod;
        this.setRequestDataMethod = setRequestDataMethod;
        this.getContextMethod = getContextMethod;
        this.isDialogField = isDialogField;
        this.itemField = itemField;
        this.itemViewClass = itemViewClass;
        this.itemNameByResMethod = itemNameByResMethod;
        this.itemNameByTextMethod = itemNameByTextMethod;
        this.iconResId = iconResId;
    }

    // Each set bit in mask replaces the matching argument with null
    public ImageViewerShareScanSymbols(String shareTrackBuilderClass, String shareTrackBuildUrlMethod, String shareTrackAppendQueryMethod, String itemClass, String itemTitleField, String itemContentField, String itemLinkUrlField, String itemImageUriField, String itemImageUrlField, String itemLocalFileField, String configClass, String addOutsideMethod, String getRequestDataMethod, String setRequestDataMethod, String getContextMethod, String isDialogField, String itemField, String itemViewClass, String itemNameByResMethod, String itemNameByTextMethod, Integer iconResId, int mask) {
        // Bit k of the mask, counting from 0, nulls the parameter at position k, up to bit 20 for
        // iconResId. For example, mask 0x100001 nulls shareTrackBuilderClass and iconResId and
        // keeps the rest. Mask 0 keeps all arguments, and bits above 20 have no effect.
        this((mask & 1) != 0 ? null : shareTrackBuilderClass,
                (mask & 2) != 0 ? null : shareTrackBuildUrlMethod,
                (mask & 4) != 0 ? null : shareTrackAppendQueryMethod,
                (mask & 8) != 0 ? null : itemClass,
                (mask & 0x10) != 0 ? null : itemTitleField,
                (mask & 0x20) != 0 ? null : itemContentField,
                (mask & 0x40) != 0 ? null : itemLinkUrlField,
                (mask & 0x80) != 0 ? null : itemImageUriField,
                (mask & 0x100) != 0 ? null : itemImageUrlField,
                (mask & 0x200) != 0 ? null : itemLocalFileField,
                (mask & 0x400) != 0 ? null : configClass,
                (mask & 0x800) != 0 ? null : addOutsideMethod,
                (mask & 0x1000) != 0 ? null : getRequestDataMethod,
                (mask & 0x2000) != 0 ? null : setRequestDataMethod,
                (mask & 0x4000) != 0 ? null : getContextMethod,
                (mask & 0x8000) != 0 ? null : isDialogField,
                (mask & 0x10000) != 0 ? null : itemField,
                (mask & 0x20000) != 0 ? null : itemViewClass,
                (mask & 0x40000) != 0 ? null : itemNameByResMethod,
                (mask & 0x80000) != 0 ? null : itemNameByTextMethod,
                (mask & 0x100000) != 0 ? null : iconResId);
    }

    @Override
    public boolean equals(Object other) {
        // The identity shortcut avoids twenty-one comparisons when an object is compared with
        // itself.
        if (this == other) {
            return true;
        } else if (!(other instanceof ImageViewerShareScanSymbols)) {
            return false;
        } else {
            ImageViewerShareScanSymbols symbols = (ImageViewerShareScanSymbols) other;
            // Comparison follows declaration order and stops at the first mismatch, so a
            // difference in an early field such as shareTrackBuilderClass is found fastest.
            if (!ObjectUtils.areEqual(this.shareTrackBuilderClass, symbols.shareTrackBuilderClass)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.shareTrackBuildUrlMethod, symbols.shareTrackBuildUrlMethod)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.shareTrackAppendQueryMethod, symbols.shareTrackAppendQueryMethod)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.itemClass, symbols.itemClass)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.itemTitleField, symbols.itemTitleField)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.itemContentField, symbols.itemContentField)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.itemLinkUrlField, symbols.itemLinkUrlField)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.itemImageUriField, symbols.itemImageUriField)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.itemImageUrlField, symbols.itemImageUrlField)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.itemLocalFileField, symbols.itemLocalFileField)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.configClass, symbols.configClass)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.addOutsideMethod, symbols.addOutsideMethod)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.getRequestDataMethod, symbols.getRequestDataMethod)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.setRequestDataMethod, symbols.setRequestDataMethod)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.getContextMethod, symbols.getContextMethod)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.isDialogField, symbols.isDialogField)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.itemField, symbols.itemField)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.itemViewClass, symbols.itemViewClass)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.itemNameByResMethod, symbols.itemNameByResMethod)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.itemNameByTextMethod, symbols.itemNameByTextMethod)) {
                return false;
            } else {
                // iconResId is compared last, and its result decides equality once all twenty
                // strings match.
                return ObjectUtils.areEqual(this.iconResId, symbols.iconResId);
            }
        }
    }

    @Override
    public int hashCode() {
        // Starts at 0 so a null iconResId needs no else branch and adds nothing to the final sum.
        int iconHash = 0;
        String value = this.shareTrackBuilderClass;
        int builderClassHash;
        // Each null string hashes as 0, so an instance whose fields are all null hashes to 0.
        if (value == null) {
            builderClassHash = 0;
        } else {
            builderClassHash = value.hashCode();
        }

        value = this.shareTrackBuildUrlMethod;
        int buildUrlHash;
        if (value == null) {
            buildUrlHash = 0;
        } else {
            buildUrlHash = value.hashCode();
        }

        value = this.shareTrackAppendQueryMethod;
        int appendQueryHash;
        if (value == null) {
            appendQueryHash = 0;
        } else {
            appendQueryHash = value.hashCode();
        }

        value = this.itemClass;
        int itemClassHash;
        if (value == null) {
            itemClassHash = 0;
        } else {
            itemClassHash = value.hashCode();
        }

        value = this.itemTitleField;
        int titleHash;
        if (value == null) {
            titleHash = 0;
        } else {
            titleHash = value.hashCode();
        }

        value = this.itemContentField;
        int contentHash;
        if (value == null) {
            contentHash = 0;
        } else {
            contentHash = value.hashCode();
        }

        value = this.itemLinkUrlField;
        int linkUrlHash;
        if (value == null) {
            linkUrlHash = 0;
        } else {
            linkUrlHash = value.hashCode();
        }

        value = this.itemImageUriField;
        int imageUriHash;
        if (value == null) {
            imageUriHash = 0;
        } else {
            imageUriHash = value.hashCode();
        }

        value = this.itemImageUrlField;
        int imageUrlHash;
        if (value == null) {
            imageUrlHash = 0;
        } else {
            imageUrlHash = value.hashCode();
        }

        value = this.itemLocalFileField;
        int localFileHash;
        if (value == null) {
            localFileHash = 0;
        } else {
            localFileHash = value.hashCode();
        }

        value = this.configClass;
        int configClassHash;
        if (value == null) {
            configClassHash = 0;
        } else {
            configClassHash = value.hashCode();
        }

        value = this.addOutsideMethod;
        int addOutsideHash;
        if (value == null) {
            addOutsideHash = 0;
        } else {
            addOutsideHash = value.hashCode();
        }

        value = this.getRequestDataMethod;
        int getRequestDataHash;
        if (value == null) {
            getRequestDataHash = 0;
        } else {
            getRequestDataHash = value.hashCode();
        }

        value = this.setRequestDataMethod;
        int setRequestDataHash;
        if (value == null) {
            setRequestDataHash = 0;
        } else {
            setRequestDataHash = value.hashCode();
        }

        value = this.getContextMethod;
        int getContextHash;
        if (value == null) {
            getContextHash = 0;
        } else {
            getContextHash = value.hashCode();
        }

        value = this.isDialogField;
        int isDialogHash;
        if (value == null) {
            isDialogHash = 0;
        } else {
            isDialogHash = value.hashCode();
        }

        value = this.itemField;
        int itemFieldHash;
        if (value == null) {
            itemFieldHash = 0;
        } else {
            itemFieldHash = value.hashCode();
        }

        value = this.itemViewClass;
        int itemViewClassHash;
        if (value == null) {
            itemViewClassHash = 0;
        } else {
            itemViewClassHash = value.hashCode();
        }

        value = this.itemNameByResMethod;
        int nameByResHash;
        if (value == null) {
            nameByResHash = 0;
        } else {
            nameByResHash = value.hashCode();
        }

        value = this.itemNameByTextMethod;
        int nameByTextHash;
        if (value == null) {
            nameByTextHash = 0;
        } else {
            nameByTextHash = value.hashCode();
        }

        // An Integer hashes to its own int value, so a resource id of 5 adds exactly 5 at the last
        // step.
        Integer icon = this.iconResId;
        if (icon != null) {
            iconHash = icon.hashCode();
        }

        // This is the multiply-by-31 fold in declaration order, with int overflow wrapping
        // silently. With twenty-one fields, shareTrackBuilderClass is multiplied by 31 twenty
        // times and iconResId is added unmultiplied. For example, if only iconResId is set, to 7,
        // the hash is 7.
        return ((((((((((((((((((((builderClassHash * 31 + buildUrlHash) * 31 + appendQueryHash) * 31 + itemClassHash) * 31 + titleHash) * 31 + contentHash) * 31 + linkUrlHash) * 31 + imageUriHash) * 31 + imageUrlHash) * 31 + localFileHash) * 31 + configClassHash) * 31 + addOutsideHash) * 31 + getRequestDataHash) * 31 + setRequestDataHash) * 31 + getContextHash) * 31 + isDialogHash) * 31 + itemFieldHash) * 31 + itemViewClassHash) * 31 + nameByResHash) * 31 + nameByTextHash) * 31) + iconHash;
    }

    @Override
    public String toString() {
        // The helper arguments come in output order, with labels alternating with values, and each
        // call ends on the label of the value passed first to the next call.
        StringBuilder builder = CommonUtils.buildStrings("ImageViewerShareScanSymbols(shareTrackBuilderClass=", this.shareTrackBuilderClass, ", shareTrackBuildUrlMethod=", this.shareTrackBuildUrlMethod, ", shareTrackAppendQueryMethod=");
        CommonUtils.appendFields(builder, this.shareTrackAppendQueryMethod, ", itemClass=", this.itemClass, ", itemTitleField=");
        CommonUtils.appendFields(builder, this.itemTitleField, ", itemContentField=", this.itemContentField, ", itemLinkUrlField=");
        CommonUtils.appendFields(builder, this.itemLinkUrlField, ", itemImageUriField=", this.itemImageUriField, ", itemImageUrlField=");
        CommonUtils.appendFields(builder, this.itemImageUrlField, ", itemLocalFileField=", this.itemLocalFileField, ", configClass=");
        CommonUtils.appendFields(builder, this.configClass, ", addOutsideMethod=", this.addOutsideMethod, ", getRequestDataMethod=");
        CommonUtils.appendFields(builder, this.getRequestDataMethod, ", setRequestDataMethod=", this.setRequestDataMethod, ", getContextMethod=");
        CommonUtils.appendFields(builder, this.getContextMethod, ", isDialogField=", this.isDialogField, ", itemField=");
        CommonUtils.appendFields(builder, this.itemField, ", itemViewClass=", this.itemViewClass, ", itemNameByResMethod=");
        CommonUtils.appendFields(builder, this.itemNameByResMethod, ", itemNameByTextMethod=", this.itemNameByTextMethod, ", iconResId=");
        // iconResId is appended directly with StringBuilder.append(Object), which writes "null"
        // for a null reference.
        builder.append(this.iconResId);
        builder.append(")");
        return builder.toString();
    }
}
