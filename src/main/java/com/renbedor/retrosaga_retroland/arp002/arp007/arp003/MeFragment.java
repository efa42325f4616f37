/*
 * Shows the account and info page: bindViews wires one shared click listener to each button and
 * keeps the login views, and updateLoginState toggles those views from TitleHelper.isLoggedIn. The
 * listener dispatches on view id to sign-in, feedback, favorites, login, an info dialog or opening
 * a link. Because onCreateView runs before onResume, the fields used by updateLoginState are set
 * by the time it runs.
 */
package com.renbedor.retrosaga_retroland.arp002.arp007.arp003;

import resources.ResourceIds;
import resources.StringIds;
import resources.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.renbedor.retrosaga_retroland.arp002.arp004.ARP88FavoriteActivity;
import com.renbedor.retrosaga_retroland.arp003.CommonUtils;
import com.renbedor.retrosaga_retroland.arp003.DialogHelper;
import com.renbedor.retrosaga_retroland.arp003.TitleHelper;

import services.ResultCallback;

public class MeFragment extends Fragment {

    private View loggedInView;

    private AppCompatTextView loginStatusText;

    private View loginButton;

    /**
     * One listener serves every button; an id not matched by the branches below does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == ViewIds.sign_in_button) {
                // signIn runs once the confirm dialog reports a result, whatever the value of
                // agreed, and gets an empty string as its second argument.
                DialogHelper.showConfirmDialog(getActivity(), new ResultCallback() {
                    @Override
                    public void onResult(boolean agreed) {
                        TitleHelper.signIn(getActivity(), "");
                    }
                }, true);
            } else if (id == ViewIds.feedback_button) {
                CommonUtils.sendFeedback(getActivity());
            } else if (id == ViewIds.favorites_button) {
                startActivity(new Intent(v.getContext(), ARP88FavoriteActivity.class));
            } else if (id == ViewIds.menu_gpt) {
                // The login button bound in bindViews carries this id, so it reaches the same
                // login call as the activity's menu entry.
                TitleHelper.showLogin(v.getContext());
            } else if (id == ViewIds.menu_rate_us) {
                // Passing null for the OK listener still dismisses the dialog, with no further
                // action.
                new AlertDialog.Builder(v.getContext())
                        .setTitle(StringIds.info_dialog_title)
                        .setMessage(StringIds.info_dialog_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .create()
                        .show();
            } else if (id == ViewIds.menu_share) {
                // Opens a fixed link through CommonUtils.openUrl with the host activity.
                CommonUtils.openUrl(getActivity(), "https://www.game-guide.example/guide-play-game");
            }
        }
    };

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    private void bindViews(View view) {
        // Every id bound here must exist in fragment_me, since a null from findViewById would
        // throw on setOnClickListener.
        view.findViewById(ViewIds.sign_in_button).setOnClickListener(clickListener);
        view.findViewById(ViewIds.feedback_button).setOnClickListener(clickListener);
        view.findViewById(ViewIds.favorites_button).setOnClickListener(clickListener);
        view.findViewById(ViewIds.menu_rate_us).setOnClickListener(clickListener);
        view.findViewById(ViewIds.menu_share).setOnClickListener(clickListener);
        ((AppCompatTextView) view.findViewById(ViewIds.version_name)).setText("15.9.5");

        // Kept in fields because updateLoginState changes their visibility and text on each
        // resume.
        loginButton = view.findViewById(ViewIds.menu_gpt);
        loginButton.setOnClickListener(clickListener);

        loggedInView = view.findViewById(ViewIds.logged_in_layout);
        loginStatusText = view.findViewById(ViewIds.sign_in_text);
    }

    /**
     * When logged in, loginButton is hidden, logged_in_layout is shown and the status text reads
     * logged in. When logged out, the reverse applies.
     */
    private void updateLoginState() {
        boolean isLoggedIn = TitleHelper.isLoggedIn(getContext());
        loginButton.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        if (isLoggedIn) {
            loggedInView.setVisibility(View.VISIBLE);
        } else {
            loggedInView.setVisibility(View.GONE);
        }
        // The text is chosen by string resource id, so it follows the device locale.
        loginStatusText.setText(isLoggedIn ? StringIds.status_logged_in : StringIds.status_not_logged_in);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.fragment_me, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Login state is read again on every onResume call rather than once at creation, so a sign-in done
     * elsewhere shows up here.
     */
    @Override
    public void onResume() {
        super.onResume();

        updateLoginState();
    }
}
