package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The host members the image viewer's share item needs. The share hook watches sendMessage for a
 * CustomMessage (ownerClass) whose data (getItemMethod) is the viewer's menu config (itemClass);
 * when its dialog flag (enabledField) is on, it adds the share entry through setItemClickMethod
 * with the icon clickTag and marks it in the config's request map (getExtrasMethod/setExtrasMethod).
 */
public final class ImageViewerShareTargets {
    public final Class<?> ownerClass;
    public final Class<?> itemClass;
    public final Method sendMessageMethod;
    public final Method getItemMethod;
    public final Field enabledField;
    public final Field itemField;
    public final Method setItemClickMethod;
    public final Method getExtrasMethod;
    public final Method setExtrasMethod;
    public final Method contextMethod;
    public final Field titleField;
    public final Field contentField;
    public final Field linkUrlField;
    public final Field imageUriField;
    public final Field imageUrlField;
    public final Field localFileField;
    /** The item view's name-by-resource setter; the share hook's kind 1 intercepts it for the added entry. */
    public final Method setNameResMethod;
    /** The item view's name-by-text setter. */
    public final Method setNameMethod;
    public final Method uriForFileMethod;
    public final int clickTag;

    public ImageViewerShareTargets(Class<?> ownerClass, Class<?> itemClass, Method sendMessageMethod, Method getItemMethod,
                                   Field enabledField, Field itemField, Method setItemClickMethod, Method getExtrasMethod,
                                   Method setExtrasMethod, Method contextMethod, Field titleField, Field contentField,
                                   Field linkUrlField, Field imageUriField, Field imageUrlField, Field localFileField,
                                   Method setNameResMethod, Method setNameMethod, Method uriForFileMethod, int clickTag) {
        this.ownerClass = ownerClass;
        this.itemClass = itemClass;
        this.sendMessageMethod = sendMessageMethod;
        this.getItemMethod = getItemMethod;
        this.enabledField = enabledField;
        this.itemField = itemField;
        this.setItemClickMethod = setItemClickMethod;
        this.getExtrasMethod = getExtrasMethod;
        this.setExtrasMethod = setExtrasMethod;
        this.contextMethod = contextMethod;
        this.titleField = titleField;
        this.contentField = contentField;
        this.linkUrlField = linkUrlField;
        this.imageUriField = imageUriField;
        this.imageUrlField = imageUrlField;
        this.localFileField = localFileField;
        this.setNameResMethod = setNameResMethod;
        this.setNameMethod = setNameMethod;
        this.uriForFileMethod = uriForFileMethod;
        this.clickTag = clickTag;
    }
}
