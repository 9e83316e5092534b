// Stand-in for Firebase's ComponentFactory as the app's renamed copy uses it
// (app.components.ComponentCreator); R8 merged the ComponentContainer it receives into the app's
// app.net.ApiRequest name.
package app.components;

import app.net.ApiRequest;

/**
 * Creates a Firebase component from its container.
 */
public interface ComponentCreator {
    Object createComponents(ApiRequest container);
}
