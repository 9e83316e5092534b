// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SessionConfig.ValidatingBuilder: collects the attached use cases' definitions.
 */
public class AttachStateBuilder {

    public final List definitions = new ArrayList();

    public void add(Object definition) {
        definitions.add(definition);
    }
}
