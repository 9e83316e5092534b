// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.core;

/**
 * Stand-in for UseCaseAttachState.UseCaseAttachInfo: a use case's definition, config store and
 * whether it is attached and active.
 */
public class UseCaseAttachInfo {

    public final UseCaseDefinition definition;
    public final PreferenceStore store;
    public boolean attached;
    public boolean active;

    public UseCaseAttachInfo(UseCaseDefinition definition, PreferenceStore store) {
        this.definition = definition;
        this.store = store;
    }
}
