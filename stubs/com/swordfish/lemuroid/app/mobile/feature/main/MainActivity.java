/* Stand-in for the emulator's main screen (the emulator is not in this repo): it shows which game
 * it was asked to run, and returns when its button is pressed. */
package com.swordfish.lemuroid.app.mobile.feature.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("game_title");
        TextView text = new TextView(this);
        text.setId(android.R.id.text1);
        text.setText(title == null ? "Emulator: no game"
                : "Emulator: " + title + "\n" + getIntent().getStringExtra("game_path"));
        Button back = new Button(this);
        back.setText("Back");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        layout.addView(text);
        layout.addView(back);
        setContentView(layout);
    }
}
