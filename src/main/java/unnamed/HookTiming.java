/*
 * Four hook timing modes; the enum holds no data or behavior.
 */
package unnamed;

public enum HookTiming {
    POST,              
    IMMEDIATE_THEN_POST, 
    SEARCH_BOOTSTRAP,     
    COMPONENT_BOOTSTRAP;  

    private HookTiming() {}
}
