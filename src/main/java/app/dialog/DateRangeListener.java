/*
 * A two-date callback that DateRangeDialog takes and keeps in its dateRangeListener field.
 */
package app.dialog;

import java.util.Date;

public interface DateRangeListener
{
    void onDateRangeChanged(final Date p0, final Date p1);
}
