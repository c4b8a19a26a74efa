// Stand-in for the com.tpay library's purchase record, which no registry serves:
// a purchase item is recorded as a boolean under its id in the app's SharedPreferences.
package com.tpay;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPre {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("purchase", Context.MODE_PRIVATE);
    }

    public static boolean getPurchaseItemValueFromPref(Context context, String itemId) {
        return prefs(context).getBoolean(itemId, false);
    }

    public static void setPurchaseItemValueToPref(Context context, String itemId, boolean value) {
        prefs(context).edit().putBoolean(itemId, value).apply();
    }
}
