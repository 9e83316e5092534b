/*
 * Callback that receives the employee list chosen in EmployeeListDialog.
 */
package app.dialog;

import java.util.ArrayList;

public interface ListResultListener {
    void onEmployeesSelected(ArrayList<Object> list);
}
