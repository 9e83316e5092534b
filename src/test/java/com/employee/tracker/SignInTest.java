/*
 * Drives sign-in from the launcher: each test builds MainActivity, takes the LoginActivity it
 * opens, waits for the server address from company.txt, then types credentials and submits. One
 * test checks that good credentials reach HomeActivity with the employee's name in its header. The
 * other checks that empty fields and a wrong password keep the user on the login screen.
 */
package com.employee.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.AppUtils;

/**
 * The sign-in job, as the app joins it: MainActivity -> LoginActivity (company.txt from the
 * stand-in) -> AuthenticateEmployee -> HomeActivity with the employee's name in the header.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void start() {
        AppRun.start();
    }

    private static LoginActivity loginScreen() {
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = AppRun.next(LoginActivity.class);
        // Typing starts only once AppUtils.getServerUrl returns a non-empty value, so every submit
        // is made after company.txt has been read.
        AppRun.await("company.txt", () -> !AppUtils.getServerUrl(login.getApplicationContext()).isEmpty());
        return login;
    }

    private static void submit(LoginActivity login, String user, String password) {
        login.usernameInput.setText(user);
        login.passwordInput.setText(password);
        // Remember me is ticked on every submit, so all attempts run with the same option.
        login.rememberCheckBox.setChecked(true);
        AppRun.tap(login.btLogin);
    }

    @Test
    public void goodCredentialsOpenHomeWithTheEmployeesName() {
        LoginActivity login = loginScreen();
        // typed with a space after the number, as the login screen takes it
        submit(login, "9898054321 ", "amit@123");
        HomeActivity home = AppRun.next(HomeActivity.class);
        assertEquals("Amit Shah", home.lblEmpName.getText().toString());
    }

    @Test
    public void missingOrWrongCredentialsStayOnLogin() {
        LoginActivity login = loginScreen();
        submit(login, "", "amit@123");
        assertEquals("Please enter your mobile number", String.valueOf(login.usernameInput.getError()));
        submit(login, "9898054321", "");
        assertEquals("Please enter your password", String.valueOf(login.passwordInput.getError()));
        // Clearing earlier toasts lets the wait below end only on the answer to this submit.
        ShadowToast.reset();
        submit(login, "9898054321", "wrong");
        AppRun.await("the server's answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid username and password.", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the app stays on the login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
