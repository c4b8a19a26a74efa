/*
 * Shows a full-screen white splash with a centred "Tap to Play" label and routes the user onward
 * on the first tap anywhere. The next screen depends on two purchase flags read through
 * MySharedPre: if neither is set, Payment opens, and otherwise MainActivity opens. Back is
 * ignored, so tapping is the only way forward.
 */
package com.brareren.vendingv4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.granyrich.grannychapterman21.MainActivity;
import com.tpay.MySharedPre;

import java.util.Random;

public class IntroActivity extends Activity {
    RelativeLayout rootView;
    TextView txtPlay;
    /**
     * Empty prefix, so the font is read from the root of the assets folder.
     */
    String path = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(this);
    }

    private void initView(Context context) {
        // If the font asset cannot be opened, an exception skips setContentView and the tap
        // listener, leaving the activity without content.
        try {
            Typeface typeregular = Typeface.createFromAsset(getAssets(), path + "rubik_regular.ttf");
            rootView = new RelativeLayout(context);
            // -1 is MATCH_PARENT, so the root fills the window and the whole screen is the tap
            // target.
            RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(-1, -1);
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextActivity();
                }
            });
            rootView.setLayoutParams(paramsRoot);
            txtPlay = new TextView(context);
            RelativeLayout.LayoutParams paramstxtPlay = new RelativeLayout.LayoutParams(-2, -2);
            paramstxtPlay.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            txtPlay.setLayoutParams(paramstxtPlay);
            txtPlay.setText("Tap to Play");
            txtPlay.setTypeface(typeregular);
            // The label is red or black with equal odds, chosen again each time the activity is
            // created.
            if (new Random().nextBoolean()) {
                txtPlay.setTextColor(Color.parseColor("#FF0000"));
            } else {
                txtPlay.setTextColor(Color.parseColor("#000000"));
            }
            txtPlay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25.0f);
            this.rootView.addView(this.txtPlay);
            setContentView(this.rootView);
        } catch (Exception exception) {
            return;
        }
    }

    /**
     * Empty override, so Back does nothing here.
     */
    @Override
    public void onBackPressed() {

    }

    private void nextActivity() {
        try {
            // Payment is shown only when both keys read false; either key being true is enough to
            // go straight to MainActivity.
            if (!MySharedPre.getPurchaseItemValueFromPref(this, "iap.grannyrich.1") && !MySharedPre.getPurchaseItemValueFromPref(this, "iap.grannyrich.2")) {
                finish();
                Intent intent = new Intent(this, Payment.class);
                // Suppresses the transition animation between the two screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            } else {
                finish();
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        } catch (Exception ignored) {

        }
    }
}
