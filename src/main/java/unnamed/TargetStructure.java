package unnamed;

/**
 * The names the scan found for the post top enter bar: the controller class, its no-argument
 * initialize method, and its container and navigation bar fields. A field is null when the scan
 * found nothing.
 */
public final class TargetStructure {
    public final String controllerClass;
    public final String initializeMethod;
    public final String containerField;
    public final String navigationBarField;

    public TargetStructure(String controllerClass, String initializeMethod, String containerField, String navigationBarField) {
        this.controllerClass = controllerClass;
        this.initializeMethod = initializeMethod;
        this.containerField = containerField;
        this.navigationBarField = navigationBarField;
    }

    @Override
    public String toString() {
        return "PbTopEnterBarStructure(controllerClass=" + controllerClass + ", initializeMethod=" + initializeMethod
                + ", containerField=" + containerField + ", navigationBarField=" + navigationBarField + ")";
    }
}
