package app.util2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

import androidx.work.Configuration;
import androidx.work.Logger;

/**
 * Utility class for retrieving process name in Android.
 */
public abstract class ProcessUtils {

    public static final String TAG = Logger.tagWithPrefix("ProcessUtils");

    /**
     * @param context       Application context.
     * @param configuration Configuration object.
     * @return {@code true} if this code is being executed in the main process
     *     of the app, {@code false} otherwise.
     */
    public static boolean isMainProcess(
            Context context,
            Configuration configuration) {

        String processName = null;
        // From API 28 the process name is public API; older releases need the hidden
        // ActivityThread method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            // Try using ActivityThread to determine the process name
            try {
                Class<?> clazz =
                        Class.forName(
                                "android.app.ActivityThread",
                                false,
                                ProcessUtils.class.getClassLoader());

                Method currentProcessName = clazz.getDeclaredMethod("currentProcessName");
                currentProcessName.setAccessible(true);
                Object returnValue = currentProcessName.invoke(null);
                // A null or non-String result leaves processName null, so the fallback below runs.
                if (returnValue instanceof String) {
                    processName = (String) returnValue;
                }
            } catch (Throwable throwable) {
                Logger.get().debug(TAG, "Unable to check ActivityThread for processName", throwable);
            }

            // Matches this process by pid among the running app processes; if none matches, the
            // name stays null.
            if (processName == null) {
                // Fall back to the running app processes
                int pid = Process.myPid();
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                    if (processes != null && !processes.isEmpty()) {
                        for (ActivityManager.RunningAppProcessInfo process : processes) {
                            if (process.pid == pid) {
                                processName = process.processName;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // The comparison is against the configured default process name when set, otherwise
        // against applicationInfo.processName.
        String taskProcessName = configuration.getDefaultProcessName();
        if (!TextUtils.isEmpty(taskProcessName)) {
            return TextUtils.equals(processName, taskProcessName);
        } else {
            // TextUtils.equals treats null as unequal to any non-null name, so an unresolved name
            // returns false.
            return TextUtils.equals(processName, context.getApplicationInfo().processName);
        }
    }
}
