/*
 * Screen of console buttons that all share one click listener. The listener maps the tapped view
 * id to a console label and opens ARP88GameListActivity with that label in "extra_console". The
 * toolbar menu opens ARP88SearchActivity for "All" consoles, and the up arrow finishes the screen.
 */
package com.renbedor.retrosaga_retroland.arp002.arp009;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renbedor.retrosaga_retroland.arp002.arp006.ARP88GameListActivity;
import com.renbedor.retrosaga_retroland.arp002.arp010.ARP88SearchActivity;
import com.renbedor.retrosaga_retroland.arp003.DialogHelper;

import res.Ids;
import res.Layouts;
import res.Menus;

public class ARP88OtherConsoleActivity extends AppCompatActivity {

    /**
     * Binds the shared listener to 17 buttons. A new console needs a line here and a branch in
     * openConsoleList; without the binding its button does nothing, and without the branch it
     * opens as "GB".
     */
    private void bindConsoleButtons() {
        findViewById(Ids.console2600).setOnClickListener(consoleClickListener);
        findViewById(Ids.consoleMsx).setOnClickListener(consoleClickListener);
        findViewById(Ids.consoleMsx2).setOnClickListener(consoleClickListener);
        findViewById(Ids.consoleNgc).setOnClickListener(consoleClickListener);
        findViewById(Ids.consolePce).setOnClickListener(consoleClickListener);
        findViewById(Ids.consoleSms).setOnClickListener(consoleClickListener);
        findViewById(Ids.consoleC64).setOnClickListener(consoleClickListener);
        findViewById(Ids.consoleDc).setOnClickListener(consoleClickListener);
        findViewById(Ids.consoleMame).setOnClickListener(consoleClickListener);
        findViewById(Ids.consoleNeoGeo).setOnClickListener(consoleClickListener);
        findViewById(Ids.consolePs2).setOnClickListener(consoleClickListener);
        findViewById(Ids.consoleWsc).setOnClickListener(consoleClickListener);
        findViewById(Ids.consoleGameCube).setOnClickListener(consoleClickListener);
        findViewById(Ids.consoleWii).setOnClickListener(consoleClickListener);
        findViewById(Ids.console7800).setOnClickListener(consoleClickListener);
        findViewById(Ids.consoleLynx).setOnClickListener(consoleClickListener);
        findViewById(Ids.consoleNgp).setOnClickListener(consoleClickListener);
    }

    private void openConsoleList(View consoleView) {
        int consoleId = consoleView.getId();
        // The id is checked against each button in turn, and any id not listed falls through to
        // "GB". For example, the consoleMsx2 button gives "MSX 2" with a space, and that label is
        // passed on exactly as written.
        String console = consoleId == Ids.consoleC64 ? "C64" : consoleId == Ids.consoleDc ? "DC" : consoleId == Ids.consoleMame ? "MAME" : consoleId == Ids.consoleNeoGeo ? "Neo Geo" : consoleId == Ids.consolePs2 ? "PS2" : consoleId == Ids.consoleWsc ? "WSC" : consoleId == Ids.consolePce ? "PCE" : consoleId == Ids.consoleNgc ? "NGC"
                : consoleId == Ids.consoleMsx2 ? "MSX 2" : consoleId == Ids.consoleMsx ? "MSX" : consoleId == Ids.console2600 ? "2600" : consoleId == Ids.consoleSms ? "SMS" : consoleId == Ids.consoleGameCube ? "GameCube" : consoleId == Ids.consoleWii ? "Wii" : consoleId == Ids.console7800 ? "7800"  : consoleId == Ids.consoleNgp ? "NGP" : consoleId == Ids.consoleLynx ? "Lynx"  : "GB";

        Intent intent = new Intent(consoleView.getContext(), ARP88GameListActivity.class)
                        .putExtra("extra_console", console);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activityOtherConsole);
        Toolbar toolbar = findViewById(Ids.toolbar);
        DialogHelper.setupToolbar(this, toolbar, true);
        bindConsoleButtons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.searchMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // After starting search, this branch does not return true; it falls through to the
        // superclass result.
        if (itemId == Ids.actionSearch) {
            startActivity(new Intent(this, ARP88SearchActivity.class).putExtra("extra_console", "All"));
        } else if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Field initializers run at construction, before onCreate, so bindConsoleButtons never binds a
     * null listener.
     */
    View.OnClickListener consoleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            openConsoleList(view);
        }
    };
}
