/*
 * Builds a subscription offer screen entirely in code and hands purchases to BaseInappPurchase.
 * Views are stacked inside one RelativeLayout by numeric ids: the bottom panel (30) holds the
 * continue button and terms text, the option strip (31) sits above it, the feature list (32) above
 * that, and the banner (1) fills the space above the list. A close button at the top right leaves
 * for MainActivity. The purchase helper is created in onCreate right after the layout and released
 * in onDestroy.
 */
package com.brareren.vendingv4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.granyrich.grannychapterman21.MainActivity;
import com.tpay.BaseInappPurchase;

import java.util.Random;

public class Payment extends Activity {
    ImageView btnClose;
    ImageView btnContinue;
    LinearLayout lnFree3DayTrue;
    LinearLayout ln_banner;
    BaseInappPurchase pur;
    RelativeLayout rl_bottom;
    LinearLayout rl_des;
    LinearLayout rl_select_button;
    RelativeLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(this);
        // Created after initView; the continue listener reads this field only when tapped, which
        // cannot happen before onCreate returns.
        this.pur = new BaseInappPurchase(this);
    }

    /**
     * Thin alias so the layout code can use the shorter name.
     */
    public int dpToPx(Context context, int dp) {
        return convertDpToPixel(context, dp);
    }

    public int convertDpToPixel(Context context, int dp) {
        try {
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // Integer arithmetic truncates toward zero: at 480 dpi, 138 dp gives 480*138/160 = 414
            // px, and at 420 dpi, 18 dp gives 7560/160 = 47.25, stored as 47.
            return (metrics.densityDpi * dp) / DisplayMetrics.DENSITY_DEFAULT;
        } catch (Exception e) {
            e.printStackTrace();
            // If resources are unavailable, the dp value is returned unchanged as a pixel count.
            return dp;
        }
    }
    /**
     * Empty prefix, so assets are read from the assets root.
     */
    String path = "";
    /**
     * The embedded newline splits the terms text into two lines within its 28 dp box.
     */
    String des = "3 days free, then $19.99/year,you may \nunsubscribe at anytime.";
    private void initView(Context context) {
        // Any missing asset or font makes open or createFromAsset throw, and the catch returns
        // before setContentView, leaving the screen blank.
        try {
            Typeface typebold = Typeface.createFromAsset(getAssets(), "rubik_bold.ttf");

            //create root layout
            this.rootView = new RelativeLayout(context);
            RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(-1, -1);
            this.rootView.setLayoutParams(paramsRoot);

            this.rl_bottom = new RelativeLayout(context);
            // Full width, 138 dp tall, pinned to the bottom edge; the rows above are positioned
            // relative to it.
            RelativeLayout.LayoutParams param_rl_bottom = new RelativeLayout.LayoutParams(-1, dpToPx(context, 138));
            param_rl_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            this.rl_bottom.setLayoutParams(param_rl_bottom);
            this.rl_bottom.setBackgroundColor(Color.parseColor("#ffffffff"));
            // Id 30 is the anchor for the option strip's ABOVE rule.
            this.rl_bottom.setId(30);
            this.rootView.addView(this.rl_bottom);

            this.btnContinue = new ImageView(context);
            RelativeLayout.LayoutParams param_btnContinue = new RelativeLayout.LayoutParams(dpToPx(context, 246), dpToPx(context, 56));
            param_btnContinue.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            param_btnContinue.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            // The button's bottom sits 60 dp up and its top at 116 dp, inside the 138 dp panel.
            param_btnContinue.setMargins(0, 0, 0, dpToPx(context, 60));

            Drawable bg_btnContinue = Drawable.createFromStream(getAssets().open(path + "award_continue.png"), null);
            this.btnContinue.setBackground(bg_btnContinue);
            this.btnContinue.setLayoutParams(param_btnContinue);
            this.btnContinue.setId(301);
            this.btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // picks one of the two purchase items at random
                    if (new Random().nextBoolean()) {
                        pur.paymentInapp(0);
                    } else {
                        pur.paymentInapp(1);
                    }
                }
            });
            this.rl_bottom.addView(btnContinue);

            TextView txtdes = new TextView(context);
            RelativeLayout.LayoutParams param_txtdes = new RelativeLayout.LayoutParams(dpToPx(context, 274), dpToPx(context, 28));
            param_txtdes.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            param_txtdes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            // Placed 30 dp above the bottom and 28 dp tall, the text spans 30 to 58 dp, just under
            // the button that starts at 60 dp.
            param_txtdes.setMargins(0, 0, 0, dpToPx(context, 30));
            txtdes.setLayoutParams(param_txtdes);
            txtdes.setGravity(Gravity.CENTER);
            txtdes.setText(des);
            txtdes.setTextColor(Color.parseColor("#ff929292"));
            txtdes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            this.rl_bottom.addView(txtdes);

            this.rl_des = new LinearLayout(context);
            RelativeLayout.LayoutParams param_rl_des = new RelativeLayout.LayoutParams(-1, dpToPx(context, 145));
            // References id 31, which is added later; RelativeLayout resolves these rules by id at
            // layout time, so the order of addView calls does not matter.
            param_rl_des.addRule(RelativeLayout.ABOVE, 31);
            this.rl_des.setLayoutParams(param_rl_des);
            this.rl_des.setBackgroundColor(Color.parseColor("#ffffffff"));
            // Id 32 anchors the banner above this feature list.
            this.rl_des.setId(32);
            // Vertical orientation stacks the title and the three feature lines in the order they
            // are added.
            this.rl_des.setOrientation(LinearLayout.VERTICAL);
            this.rootView.addView(this.rl_des);

            TextView txttitleGame = new TextView(context);
            RelativeLayout.LayoutParams param_txttitleGame = new RelativeLayout.LayoutParams(-2, -2);
            param_txttitleGame.setMargins(dpToPx(context, 15), dpToPx(context, 5), 0, 0);
            txttitleGame.setLayoutParams(param_txttitleGame);
            txttitleGame.setGravity(Gravity.CENTER);
            txttitleGame.setText("Granny Rich Gold");
            txttitleGame.setTypeface(typebold);
            txttitleGame.setTextColor(Color.parseColor("#ff000000"));
            txttitleGame.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
            this.rl_des.addView(txttitleGame);

            TextView txtfulldes = new TextView(context);
            RelativeLayout.LayoutParams param_txtfulldes = new RelativeLayout.LayoutParams(-2, -2);
            param_txtfulldes.setMargins(dpToPx(context, 15), dpToPx(context, 5), 0, 0);
            txtfulldes.setLayoutParams(param_txtfulldes);
            txtfulldes.setGravity(Gravity.CENTER);
            txtfulldes.setText("Remove Ads.");
            txtfulldes.setTextColor(Color.parseColor("#ff000000"));
            txtfulldes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            this.rl_des.addView(txtfulldes);

            TextView txtfulldes1 = new TextView(context);
            RelativeLayout.LayoutParams param_txtfulldes1 = new RelativeLayout.LayoutParams(-2, -2);
            param_txtfulldes1.setMargins(dpToPx(context, 15), dpToPx(context, 5), 0, 0);
            txtfulldes1.setLayoutParams(param_txtfulldes1);
            txtfulldes1.setGravity(Gravity.CENTER);
            txtfulldes1.setText("Unlock full maps & item.");
            txtfulldes1.setTextColor(Color.parseColor("#ff000000"));
            txtfulldes1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            this.rl_des.addView(txtfulldes1);

            TextView txtfulldes2 = new TextView(context);
            RelativeLayout.LayoutParams param_txtfulldes2 = new RelativeLayout.LayoutParams(-2, -2);
            param_txtfulldes2.setMargins(dpToPx(context, 15), dpToPx(context, 5), 0, 0);
            txtfulldes2.setLayoutParams(param_txtfulldes2);
            txtfulldes2.setGravity(Gravity.CENTER);
            txtfulldes2.setText("Free update new version.");
            txtfulldes2.setTextColor(Color.parseColor("#ff000000"));
            txtfulldes2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            this.rl_des.addView(txtfulldes2);

            this.rl_select_button = new LinearLayout(context);
            RelativeLayout.LayoutParams param_rl_select_button = new RelativeLayout.LayoutParams(-1, dpToPx(context, 100));
            // The option strip sits directly above the bottom panel (id 30), giving a bottom-up
            // chain of 30, then 31, then 32, then 1.
            param_rl_select_button.addRule(RelativeLayout.ABOVE, 30);
            this.rl_select_button.setLayoutParams(param_rl_select_button);
            this.rl_select_button.setBackgroundColor(Color.parseColor("#ffffffff"));
            this.rl_select_button.setId(31);
            this.rootView.addView(this.rl_select_button);

            this.lnFree3DayTrue = new LinearLayout(context);
            RelativeLayout.LayoutParams paramrl_lnFree3DayTrue = new RelativeLayout.LayoutParams(-1, dpToPx(context, 45));
            // The 45 dp row with 10 dp top and 40 dp bottom margins fills 95 of the strip's 100
            // dp.
            paramrl_lnFree3DayTrue.setMargins(dpToPx(context, 20), dpToPx(context, 10), dpToPx(context, 20), dpToPx(context, 40));
            paramrl_lnFree3DayTrue.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.lnFree3DayTrue.setLayoutParams(paramrl_lnFree3DayTrue);
            this.lnFree3DayTrue.setOrientation(LinearLayout.HORIZONTAL);
            Drawable drawbanner_lnFree3DayTrue = Drawable.createFromStream(getAssets().open("ct_btn_preminum_3.png"), null);
            this.lnFree3DayTrue.setBackground(drawbanner_lnFree3DayTrue);
            this.rl_select_button.addView(this.lnFree3DayTrue);

            // The radio image is always shown in its "on" state; nothing here toggles it.
            ImageView ic_radio_on = new ImageView(context);
            LinearLayout.LayoutParams paramic_radio_on = new LinearLayout.LayoutParams(dpToPx(context, 18), dpToPx(context, 18));
            paramic_radio_on.setMargins(dpToPx(context, 20), dpToPx(context, 5), dpToPx(context, 20), dpToPx(context, 5));
            paramic_radio_on.gravity = Gravity.CENTER_VERTICAL;

            ic_radio_on.setLayoutParams(paramic_radio_on);
            // Image assets are decoded directly from the assets folder rather than from packaged
            // resources.
            Drawable draw_ic_radio_on = Drawable.createFromStream(getAssets().open("radiobutton_pink_on.png"), null);
            ic_radio_on.setBackground(draw_ic_radio_on);
            this.lnFree3DayTrue.addView(ic_radio_on);

            LinearLayout freetrialfor3dayon = new LinearLayout(context);
            LinearLayout.LayoutParams paramfreetrialfor3day = new LinearLayout.LayoutParams(-1, -1);

            freetrialfor3dayon.setLayoutParams(paramfreetrialfor3day);
            freetrialfor3dayon.setOrientation(LinearLayout.VERTICAL);
            this.lnFree3DayTrue.addView(freetrialfor3dayon);

            TextView txtfreetrialfor3dayon = new TextView(context);
            LinearLayout.LayoutParams paramtxtfreetrialfor3dayon = new LinearLayout.LayoutParams(-1, -1);
            txtfreetrialfor3dayon.setLayoutParams(paramtxtfreetrialfor3dayon);
            txtfreetrialfor3dayon.setText("Free trial for 3 days");
            txtfreetrialfor3dayon.setGravity(Gravity.CENTER_VERTICAL);
            txtfreetrialfor3dayon.setTypeface(typebold);
            txtfreetrialfor3dayon.setTextColor(Color.parseColor("#ff4d73"));
            txtfreetrialfor3dayon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
            freetrialfor3dayon.addView(txtfreetrialfor3dayon);

            //create background
            this.ln_banner = new LinearLayout(context);
            // MATCH_PARENT height limited by the ABOVE rule stretches the banner from the top of
            // the screen down to the feature list.
            RelativeLayout.LayoutParams params_ln_banner = new RelativeLayout.LayoutParams(-1, -1);
            params_ln_banner.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            params_ln_banner.addRule(RelativeLayout.ABOVE, 32);
            this.ln_banner.setLayoutParams(params_ln_banner);
            // Id 1 is not referenced by any rule in this layout.
            this.ln_banner.setId(1);
            Drawable bg_ln_banner = Drawable.createFromStream(getAssets().open(path + "banner.png"), null);
            this.ln_banner.setBackground(bg_ln_banner);
            this.rootView.addView(this.ln_banner);


            // Added after the banner, so it draws on top of the banner at the top right corner.
            this.btnClose = new ImageView(context);
            RelativeLayout.LayoutParams param_btnClose = new RelativeLayout.LayoutParams(dpToPx(context, 30), dpToPx(context, 30));
            param_btnClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            param_btnClose.setMargins(0, dpToPx(context, 10), dpToPx(context, 10), 0);

            this.btnClose.setLayoutParams(param_btnClose);
            Drawable drawbtnCancel = Drawable.createFromStream(getAssets().open(path + "award_close.png"), null);
            this.btnClose.setBackground(drawbtnCancel);
            this.btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing before starting MainActivity removes the offer from the back
                    // stack.
                    finish();
                    Intent intent = new Intent(Payment.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            });
            this.rootView.addView(this.btnClose);

            // Reached only if every asset loaded; this is the single place the built tree is
            // attached.
            setContentView(this.rootView);

        } catch (Exception exception) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Guards against the helper never having been assigned; any exception from its cleanup
            // is discarded.
            if (this.pur != null) {
                this.pur.onDestroy();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Back is ignored, so the close button is the only way to leave without purchasing.
     */
    @Override
    public void onBackPressed() {

    }
}
