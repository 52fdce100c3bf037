/*
 * Shows a terms-of-use dialog and records acceptance in the default shared preferences, under a
 * key built from a fixed prefix and the last-update string resource, so changing that resource
 * makes every user accept again. show() prepares an AlertDialog.Builder with agree, decline and
 * cancel handlers, fills placeholders in an HTML asset and loads it into a WebView. The dialog
 * itself is only created and shown later, in myWebClient.onPageFinished, which wraps the WebView
 * in a layout, sets it as the builder's view and styles the buttons. Callers construct the object,
 * optionally set a listener, then call show(); declining or cancelling finishes the host activity.
 */
package com.prilerel.apps.ChampCalc.Dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Handlers.px;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;

public class EulaDialog {

    private Activity mActivity;

    public EulaDialog(Activity act)
    {
        mActivity = act;
        // One WebView is created per instance and reused by every show() call, which is why
        // onPageFinished detaches it from any earlier parent before adding it again.
        wv = new WebView(mActivity);

        // This value becomes the suffix of the preference key, so a release that changes the
        // resource makes isAgreed() false again until the user accepts the new terms.
        Eula_Last_Update = mActivity.getString(R.string.eula_last_update);
    }

    /**
     * Assigned in show() and read in onPageFinished, so show() must have run before a page
     * finishes loading.
     */
    private AlertDialog.Builder builder = null;
    private WebView wv = null;
    private String Eula_Last_Update = "";
    private String EULA_PREFIX = "eula_";

    private OnEulaClosedListener onEulaClosedListener = null;

    public void setOnEulaClosedListener(OnEulaClosedListener listener)
    {
        onEulaClosedListener = listener;
    }

    /**
     * With a last-update value of, say, "r2", the key is "eula_r2"; an earlier acceptance stored
     * under another suffix no longer counts.
     */
    private String getEulaKey()
    {
        return EULA_PREFIX + Eula_Last_Update;
    }

    /**
     * Returns false both when nothing is stored under the current key and when reading preferences
     * throws.
     */
    public boolean isAgreed()
    {
        boolean result = false;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
            result = prefs.getBoolean(getEulaKey(), false);
        } catch(Exception ex){}
        return result;
    }

    /**
     * Stays null until onPageFinished assigns it, so the click handlers and the link handler see
     * null before the page has loaded.
     */
    public AlertDialog dialog = null;
    /**
     * Does nothing when the terms are already accepted and mandatory_action is false;
     * mandatory_action forces the dialog, for example to reread accepted terms. readMode swaps the
     * positive label to "Close", omits the decline button and makes the dialog cancelable.
     */
    public void show(final boolean readMode, boolean mandatory_action)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);

        if(!isAgreed() || mandatory_action)
        {
            String html = "";
            Spanned dlg_title = GraphicsHandler.fromHtml("<font color=\"#f0f0f0\">" + "&nbsp;&nbsp;" + mActivity.getString(R.string.app_name) + " - Terms and Agreement" + "</font>");

            DialogInterface.OnClickListener on_agree_listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean(getEulaKey(), true);
                    editor.apply();
                    // The listener is told only when the dialog exists and is showing, so a click
                    // before creation or after dismissal stores acceptance without notifying.
                    if(onEulaClosedListener != null && EulaDialog.this.dialog != null && EulaDialog.this.dialog.isShowing())
                        onEulaClosedListener.onEvent(true);
                    if(dialog != null && EulaDialog.this.dialog != null && EulaDialog.this.dialog.isShowing())
                        dialog.dismiss();
                }
            };
            DialogInterface.OnClickListener on_not_agree_listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Declining notifies with false and then always finishes the activity, with or
                    // without a listener.
                    if(onEulaClosedListener != null)
                        onEulaClosedListener.onEvent(false);
                    mActivity.finish();
                }
            };

            builder = new AlertDialog.Builder(mActivity, R.style.EulaDialogTheme)
                    .setTitle(dlg_title)
                    .setCancelable(readMode)
                    .setPositiveButton(readMode ? "    Close    " : "     I Agree     ", on_agree_listener)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // The value passed is readMode, so cancelling a read-mode dialog
                            // reports true and a forced one reports false; the activity is
                            // finished in both cases.
                            if (onEulaClosedListener != null)
                                onEulaClosedListener.onEvent(readMode);
                            mActivity.finish();
                        }
                    });
            if(!readMode)
                builder.setNegativeButton(" Not Agree ", on_not_agree_listener);

            // Any exception while preparing the page is swallowed, leaving no page loaded and
            // therefore no dialog shown.
            try {
                String EULA_TEXT_COLOR = GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_1, false);
                String EULA_PROMO_BACKCOLOR = GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_card_margins_backcolor, false);
                String EULA_LINK_COLOR = GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_hightlight, false);

                String eula_text = AppHandler.loadTextFile(mActivity, "eula.html");
                // A missing asset yields an empty page, which still finishes loading and so still
                // produces the dialog.
                if(eula_text == null) eula_text = "";
                // Each literal "#ffffff" in the asset is replaced by the scheme text color,
                // alongside the named placeholders below.
                eula_text = eula_text.replace("#ffffff", "#" + EULA_TEXT_COLOR);
                eula_text = eula_text.replace("#COMPANY_EMAIL_ADDRESS#", mActivity.getString(R.string.company_email_address));
                eula_text = eula_text.replace("#PROD_NAME#", mActivity.getString(R.string.app_name));
                eula_text = eula_text.replace("#PROMO_BACKCOLOR#", "#" + EULA_PROMO_BACKCOLOR);
                eula_text = eula_text.replace("#LINK_COLOR#", "#" + EULA_LINK_COLOR);

                // The upgrade note and action word placeholders get different text depending on
                // whether the app reports itself as the paid build.
                if(!AppHandler.isProVersion(mActivity)) {
                    eula_text = eula_text.replace("#UPGRADE_NOTE#", "If you like the app and found it useful, please consider upgrading to" +
                            " the <a style=\"color:white\" href=\"https://play.google.com/store/apps/details?id=com.prilerel.apps.ChampCalc.pro\">" +
                            "Pro</a> version to support us in this project, or just <a style=\"color:white\" href=\"https://play.google.com/store/apps/details?id=com.prilerel.apps.ChampCalc.free\">" +
                            "rate it</a> and share it with your friends. It surely motivates us to continue to provide the best product and service for you.");
                    eula_text = eula_text.replace("#ACTION#", "downloading");
                }
                else
                {
                    eula_text = eula_text.replace("#UPGRADE_NOTE#", "If you like the app and found it useful, please <a style=\"color:#" +
                            EULA_TEXT_COLOR + "\" href=\"https://play.google.com/store/apps/details?id=com.prilerel.apps.ChampCalc.pro\">" +
                            "rate it</a> and share it with your friends! It surely motivates us to continue to provide the best product and service for you.");
                    eula_text = eula_text.replace("#ACTION#", "buying");
                }
                html = eula_text;

                // Hardware layering is used only on KitKat or later when the view is already
                // hardware accelerated; otherwise rendering falls back to software.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && wv.isHardwareAccelerated())
                    wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                else
                    wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                wv.getSettings().setBuiltInZoomControls(true);
                wv.setVerticalScrollBarEnabled(false);
                wv.setHorizontalScrollBarEnabled(false);
                wv.setBackgroundColor(PreferencesKeeper.color_scheme_card_backcolor);

                // The page text is copied into a one-element array so the anonymous Runnable can
                // capture it as a final reference.
                final String[] msg = {html};
                wv.setWebViewClient(new myWebClient());
                // Loading runs on the UI thread as WebView requires; its completion drives dialog
                // creation through the client set just above.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wv.loadDataWithBaseURL("file:///android_asset/", msg[0], "text/html", "utf-8", null);
                    }
                });
            } catch(Exception ex){}
        }
    }

    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon){
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Every link opens in an external viewer via ACTION_VIEW and returning true stops the
         * WebView from navigating; when no app can handle the link, the click is ignored.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                dialog.getContext().startActivity(browserIntent);
            } catch (ActivityNotFoundException ex) {}
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url){
            super.onPageFinished(view, url);

            LinearLayout linearLayout = new LinearLayout(mActivity);
            // A view may have only one parent, so on a repeated show() the reused WebView is
            // removed from the previous layout before addView, which would otherwise throw.
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
            linearLayout.addView(view);
            builder.setView(linearLayout);

            // A new dialog is created on each page finish, replacing the reference read by the
            // click handlers.
            dialog = builder.create();
            dialog.show();

            // One params object, 30 dp high with side margins, is shared by both buttons.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, GraphicsHandler.dpToPx(30));
            layoutParams.setMargins(px.SIZE_15, 0, px.SIZE_15, 0);

            Button btn_yes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (btn_yes != null)
            {
                btn_yes.setBackgroundResource(R.drawable.popup_button);
                btn_yes.setTextColor(AppCompatResources.getColorStateList(dialog.getContext(), R.color.button_textcolor));
                btn_yes.setLayoutParams(layoutParams);
            }
            // getButton returns null for a button that was never added, as with the decline button
            // in read mode, hence the check.
            Button btn_no = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if(btn_no != null)
            {
                btn_no.setBackgroundResource(R.drawable.popup_button);
                btn_no.setTextColor(AppCompatResources.getColorStateList(dialog.getContext(), R.color.button_textcolor));
                btn_no.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Receives true on agree or close, false on decline, and readMode's value on cancel.
     */
    public interface OnEulaClosedListener {
        void onEvent(boolean isAccepted);
    }
}
