// Stand-in for reCAPTCHA Enterprise (com.google.android.recaptcha is not served here).
package com.google.android.recaptcha;

/**
 * Stand-in for RecaptchaAction: the name of the protected action.
 */
public final class RecaptchaAction {

    public static final RecaptchaAction LOGIN = new RecaptchaAction("login");
    public static final RecaptchaAction SIGNUP = new RecaptchaAction("signup");

    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    public static RecaptchaAction custom(String customAction) {
        return new RecaptchaAction(customAction);
    }

    public final String getAction() {
        return action;
    }
}
