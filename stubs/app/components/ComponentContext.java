// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.components;

import java.util.HashMap;

/**
 * Stand-in for ML Kit's MlKitContext: its components by class.
 */
public class ComponentContext {

    private static final ComponentContext INSTANCE = new ComponentContext();

    private final HashMap<Class, Object> components = new HashMap<>();

    public static ComponentContext getInstance() {
        return INSTANCE;
    }

    public Object get(Class type) {
        return components.get(type);
    }
}
