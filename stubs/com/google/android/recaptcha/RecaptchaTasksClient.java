// Stand-in for reCAPTCHA Enterprise (com.google.android.recaptcha is not served here).
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for RecaptchaTasksClient: executes an action and gives its token.
 */
public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
