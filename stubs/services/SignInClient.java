/* Stand-in for the sign-in service (not rebuilt here): there is no account server, so the login
 * screen is a plain dialog whose sign-in button reports success. */
package services;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class SignInClient {
    public static void showLogin(Context context, final ResultCallback callback) {
        new AlertDialog.Builder(context).setTitle("Login").setMessage("Sign in to this device's account?")
                .setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
