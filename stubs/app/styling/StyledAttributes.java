// Stand-in for AppCompat's TintTypedArray as the app's renamed copy uses it
// (app.styling.StyledAttributes): the wrapped TypedArray is a public field there.
package app.styling;

import android.content.res.TypedArray;

/**
 * The styled attributes read for a view: attributes is the TypedArray they wrap.
 */
public class StyledAttributes {

    public final TypedArray attributes;

    public StyledAttributes(TypedArray attributes) {
        this.attributes = attributes;
    }
}
