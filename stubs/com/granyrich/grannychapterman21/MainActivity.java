// Stand-in for the game's MainActivity, the host program that the intro and paywall hand on to;
// the game is not rebuilt here, so this screen only says what it stands in for.
package com.granyrich.grannychapterman21;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Stand-in for the game");
        setContentView(text);
    }
}
