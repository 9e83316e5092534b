/*
 * Employee selection callback; EmployeeSelectDialog's confirm button calls onEmployeesSelected
 * with the chosen list.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.HashMap;

public interface SelectionCallback
{
    void onDetailsLoaded(final HashMap p0, final HashMap p1);

    void onEmployeesSelected(final ArrayList p0);
}
