/*
 * Checks the launcher screen under Robolectric by resolving the app's own launch intent, building
 * IntroActivity through its lifecycle and tapping its root view to see which activity it starts.
 * The choice between paywall and game rests on the purchase record kept by MySharedPre, so one
 * test writes an item there and relaunches. Another test confirms that back presses finish neither
 * the intro nor the paywall.
 */
package com.brareren.vendingv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;

import com.granyrich.grannychapterman21.MainActivity;
import com.tpay.MySharedPre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Asserts that the manifest's launcher really is IntroActivity before building it. A manifest
     * change therefore fails here instead of quietly testing another screen.
     */
    private IntroActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IntroActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
    }

    /**
     * A tap must finish the intro and start a next activity whose flags equal exactly 65536 and
     * nothing more. It returns that activity's class name for the caller to compare.
     */
    private static String tapAndGetNext(IntroActivity intro) {
        intro.rootView.performClick();
        assertTrue(intro.isFinishing());
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(65536, next.getFlags());
        return next.getComponent().getClassName();
    }

    @Test
    public void launcherShowsTapToPlayInTheAssetFont() {
        IntroActivity intro = launch();
        assertEquals("Tap to Play", intro.txtPlay.getText().toString());
        // A font loaded from assets is a separate Typeface object, so not being the default
        // instance shows a custom font was set.
        assertNotSame(Typeface.DEFAULT, intro.txtPlay.getTypeface());
        assertEquals(25f, intro.txtPlay.getTextSize(), 0f);
    }

    @Test
    public void tapOpensThePaywallUntilEitherItemIsRecorded() {
        assertEquals(Payment.class.getName(), tapAndGetNext(launch()));
        // Only the second id is written and the first stays unset, so this shows that one item
        // alone is enough. The first launch runs before the write and so sees an empty record.
        MySharedPre.setPurchaseItemValueToPref(app, "iap.grannyrich.2", true);
        assertEquals(MainActivity.class.getName(), tapAndGetNext(launch()));
    }

    @Test
    public void backLeavesBothScreensOpen() {
        IntroActivity intro = launch();
        intro.onBackPressed();
        assertFalse(intro.isFinishing());
        Payment payment = Robolectric.buildActivity(Payment.class).setup().get();
        payment.onBackPressed();
        assertFalse(payment.isFinishing());
    }
}
