package com.belneno.android.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belneno.android.Harness;
import com.belneno.android.R;
import com.belneno.android.Screens;
import com.belneno.android.auth.UserManager;
import com.belneno.android.model.Authorization;
import com.belneno.android.ui.activity.LoginActivity;
import com.belneno.android.ui.activity.MainActivity;
import com.belneno.android.ui.activity.base.BaseBelnenoActivity;
import com.belneno.android.ui.fragment.LoginFragment;
import com.belneno.android.util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Keeping the session: every call carries the bearer token (the server answers 401 without it),
 * an expired token is refreshed, and a token the server refuses logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void install() {
        Harness.install();
    }

    /** A token the server no longer accepts: the next start of the app logs out to the form. */
    @Test
    public void refusedTokenLogsOut() {
        Harness.signIn("session.user@mail.example", "password40");
        Server.revokeAccessToken(stored().accessToken);

        MainActivity main = Screens.restart();
        Harness.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertLoggedOut(shadowOf(main).getNextStartedActivity());
    }

    /**
     * After the 20 days the app gives a token, the next call first trades the refresh token for a
     * new one; when the server refuses that too, the session is dropped and the app logs out.
     */
    @Test
    public void expiredTokenIsRefreshedOrTheSessionEnds() {
        MainActivity signedIn = Harness.signIn("session.user@mail.example", "password40");
        Authorization first = stored();

        daysPass(signedIn, 21);
        MainActivity main = Screens.restart();
        Harness.waitFor(() -> !first.accessToken.equals(stored().accessToken));
        Authorization second = stored();
        assertNotEquals(first.refreshToken, second.refreshToken);
        assertFalse(second.isTokenExpaired());
        Harness.waitFor(() -> "Sam Session".equals(
                ((TextView) main.findViewById(R.id.nav_drawer_item_name)).getText().toString()));
        assertNull(shadowOf(main).getNextStartedActivity());

        Server.revokeAccessToken(second.accessToken);
        Server.revokeRefreshToken(second.refreshToken);
        daysPass(main, 21);
        MainActivity later = Screens.restart();
        Harness.waitFor(() -> shadowOf(later).peekNextStartedActivity() != null);
        assertLoggedOut(shadowOf(later).getNextStartedActivity());
    }

    /**
     * Moves the session's start back by that many days, as if they had passed since: the app
     * reckons the token's expiry from the time it kept it (UserManager.setAuthorization), and the
     * host's clock can't be moved for System.currentTimeMillis.
     */
    private static void daysPass(MainActivity main, int days) {
        try {
            Field field = BaseBelnenoActivity.class.getDeclaredField("mUserManager");
            field.setAccessible(true);
            ((UserManager) field.get(main)).getAuthorization().createdAt -= TimeUnit.DAYS.toMillis(days);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The token the app keeps (UserManager's SP_AUTH_KEY). */
    private static Authorization stored() {
        return DataUtil.load("belnenoAccessToken", Authorization.class);
    }

    /** The login screen was started as a new task, no session is kept, and it shows the form. */
    private static void assertLoggedOut(Intent next) {
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(stored());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Harness.waitFor(() -> login.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
    }
}
