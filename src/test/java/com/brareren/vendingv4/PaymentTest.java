/*
 * Exercises the paywall activity Payment at xhdpi density: its texts and their order, its
 * backgrounds, its dp sizing, and what Continue and Close do. Each test gets a fresh Payment from
 * the @Before method. Continue goes through BaseInappPurchase, whose static paid flag decides
 * whether an item is written to the "purchase" SharedPreferences. IntroActivity later reads that
 * same record to pick its next screen.
 */
package com.brareren.vendingv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.granyrich.grannychapterman21.MainActivity;
import com.tpay.BaseInappPurchase;
import com.tpay.MySharedPre;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class PaymentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Payment payment;

    @Before
    public void open() {
        payment = Robolectric.buildActivity(Payment.class).setup().get();
    }

    /**
     * Collects texts in pre-order, which fixes the order the assertion compares. Because of the
     * else-if, a TextView's own children are never searched.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void paywallShowsItsTextsAndPictures() {
        List<String> texts = new ArrayList<>();
        collectTexts(payment.findViewById(android.R.id.content), texts);
        // The first entry is compared with the activity's own des field, so that description's
        // wording is not pinned here.
        assertEquals(Arrays.asList(payment.des, "Granny Rich Gold", "Remove Ads.", "Unlock full maps & item.",
                "Free update new version.", "Free trial for 3 days"), texts);
        for (View view : Arrays.asList(payment.ln_banner, payment.lnFree3DayTrue,
                payment.lnFree3DayTrue.getChildAt(0), payment.btnContinue, payment.btnClose)) {
            assertNotNull(view.getBackground());
        }
    }

    @Test
    public void dpScalesByDensityAndStaysWhenMetricsCannotBeRead() {
        // At 320 dpi, 246 dp becomes 320 * 246 / 160 = 492 pixels.
        assertEquals(320 * 246 / 160, payment.btnContinue.getLayoutParams().width);
        // With null passed instead of the metrics source, the value comes back unscaled: 246 in,
        // 246 out.
        assertEquals(246, payment.convertDpToPixel(null, 246));
    }

    @Test
    public void continueRecordsAnItemOnlyWhenPaid() {
        // The paid flag starts false, so this click records neither item and leaves the paywall
        // open.
        payment.btnContinue.performClick();
        assertFalse(MySharedPre.getPurchaseItemValueFromPref(app, "iap.grannyrich.1"));
        assertFalse(MySharedPre.getPurchaseItemValueFromPref(app, "iap.grannyrich.2"));
        assertFalse(payment.isFinishing());

        // paid is static and outlives this test, so it is reset in finally even if the click
        // throws.
        BaseInappPurchase.setPaid(true);
        try {
            payment.btnContinue.performClick();
        } finally {
            BaseInappPurchase.setPaid(false);
        }
        // Exactly one of the two items becomes true, never both; which one depends on the index
        // Payment passes to paymentInapp.
        assertNotEquals(MySharedPre.getPurchaseItemValueFromPref(app, "iap.grannyrich.1"),
                MySharedPre.getPurchaseItemValueFromPref(app, "iap.grannyrich.2"));
        // A new intro reads the same preferences, so its tap reaching MainActivity shows the
        // recorded item unlocks the game.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.rootView.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeFinishesThePaywallAndOpensTheGame() {
        payment.btnClose.performClick();
        assertTrue(payment.isFinishing());
        Intent next = shadowOf(payment).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Close starts the game with the same flags, 65536, that the intro's tap uses.
        assertEquals(65536, next.getFlags());
    }
}
