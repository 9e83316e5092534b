// Stand-in for Material's end-icon host (TextInputLayout's end compound layout, which material 1.4.0
// keeps internal) under the renamed name app.widget.IconHost the code uses (type only).
package app.widget;

/**
 * The layout whose end-icon delegates an ActionHandler of kind 8 keeps.
 */
public class IconHost {
}
