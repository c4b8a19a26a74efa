// Stand-in for the com.tpay billing helper: billing is a service that is not rebuilt here.
// It answers unpaid, so paymentInapp records nothing; only a test's own call to setPaid(true)
// makes it answer paid, and then the bought item is recorded through MySharedPre.
package com.tpay;

import android.app.Activity;

public class BaseInappPurchase {
    static final String[] ITEMS = {"iap.grannyrich.1", "iap.grannyrich.2"};
    private static boolean paid;
    private Activity activity;

    public BaseInappPurchase(Activity activity) {
        this.activity = activity;
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    public void paymentInapp(int index) {
        if (paid && activity != null) {
            MySharedPre.setPurchaseItemValueToPref(activity, ITEMS[index], true);
        }
    }

    public void onDestroy() {
        activity = null;
    }
}
