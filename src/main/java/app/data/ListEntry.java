package app.data;

/**
 * One entry of a server menu (the visit popup menus and the home summary tiles): its id, the
 * text shown and the icon's path. The handlers read the id as kind or label and the text as name
 * or value.
 */
public final class ListEntry {
    public final String kind;
    public final String name;
    public final String imagePath;
    /** Same as kind. */
    public final String label;
    /** Same as name. */
    public final String value;

    public ListEntry(String kind, String name, String imagePath) {
        this.kind = kind;
        this.name = name;
        this.imagePath = imagePath;
        this.label = kind;
        this.value = name;
    }
}
