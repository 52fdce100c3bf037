/*
 * Shows the welcome screen as a window pinned to the bottom of the display. The screen holds the
 * app name and version, a feature list, upgrade and rating links in the free build only, a contact
 * email link and two policy links. The OK and close buttons both call
 * AppHandler.acceptWelcomeScreen and then finish. Touches outside the window and the back key are
 * both ignored, so those two buttons are the only way to leave.
 */
package com.prilerel.apps.ChampCalc.Activities;

import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prilerel.apps.ChampCalc.BuildConfig;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);

        //Set the screen width to MATCH_PARENT and height to WRAP_CONTENT
        setFinishOnTouchOutside(false);
        // The window size is set after setContentView. Width fills the screen and height fits the
        // content, so with bottom gravity the window sits as a full-width panel at the bottom
        // edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        //Get colors
        int color_textcolor_highlight = PreferencesKeeper.color_scheme_textcolor_hightlight;

        // One flag drives two choices: "buying" versus "downloading" in the first paragraph, and
        // whether the upgrade and rating paragraph is shown or removed with GONE.
        boolean isPro = AppHandler.isProVersion(this);

        //Get text strings
        String appName = this.getResources().getString(R.string.app_name);
        String companyEmail = getString(R.string.company_email_address);

        //Display the caption
        TextView caption = findViewById(R.id.txtDialogCaption);
        // The &nbsp; pairs pad the caption on both sides. The version shown is the build's
        // VERSION_NAME, so it changes with each build. The caption is the only view null-checked
        // before use.
        Spanned captionText = GraphicsHandler.fromHtml("&nbsp;&nbsp;" + appName + "&nbsp;&nbsp;<small>Version " +  BuildConfig.VERSION_NAME + "</small>");
        if (caption != null) caption.setText(captionText);

        TextView infoText1 = (TextView) findViewById(R.id.textView1);
        // For example, a free install reads "Thank you for downloading <b>appName</b> scientific
        // calculator.", followed by the bulleted feature list.
        String htmlInfoText1 = "Thank you for " + ((isPro)?"buying":"downloading");
        htmlInfoText1 += " <b>" + appName + "</b> scientific calculator.<br /><br />";
        htmlInfoText1 += "<u>The calculator contains:</u> <br />";
        htmlInfoText1 += "\u2022 Scientific functions<br />";
        htmlInfoText1 += "\u2022 Complex numbers<br />";
        htmlInfoText1 += "\u2022 Scientific constants<br />";
        htmlInfoText1 += "\u2022 Unit conversions<br />";
        htmlInfoText1 += "\u2022 Statistics calculations<br />";
        htmlInfoText1 += "\u2022 Programmer's calculator<br />";
        htmlInfoText1 += "\u2022 Extended info of value<br />";
        htmlInfoText1 += "\u2022 And many more...";
        Spanned html1 = GraphicsHandler.fromHtml(htmlInfoText1);
        infoText1.setText(html1);

        TextView infoText2 = (TextView) findViewById(R.id.textView2);
        // Without LinkMovementMethod the anchors would render but would not respond to taps. Link
        // colour comes from the scheme's highlight colour, the same as the other link paragraphs.
        if (!isPro) {
            String htmlInfoText2 = "If you like the app and found it useful, please consider upgrading to the <a href=\"https://play.google.com/store/apps/details?id=com.prilerel.apps.ChampCalc.pro\">Pro</a>" + "&nbsp;version to support us in this project," + "&nbsp;or just" + "&nbsp;&nbsp;<a href=\"https://play.google.com/store/apps/details?id=com.prilerel.apps.ChampCalc.free\">rate it</a>" + "&nbsp;&nbsp;and share it with your friends. It surely motivates us to continue to provide the best product and service for you.";
            Spanned html2 = GraphicsHandler.fromHtml(htmlInfoText2);
            infoText2.setText(html2);
            infoText2.setMovementMethod(LinkMovementMethod.getInstance());
            infoText2.setLinkTextColor(color_textcolor_highlight);
        } else infoText2.setVisibility(View.GONE);

        TextView infoText3 = (TextView) findViewById(R.id.textView3);
        // The mailto target and the visible link text are both the company_email_address string
        // resource.
        String htmlInfoText3 = "If you have any questions or suggestions, or if you would like to report a bug, please email us at" + "&nbsp;&nbsp;<a href=\"mailto:" + companyEmail +"\">" + companyEmail + "</a>";
        Spanned html3 = GraphicsHandler.fromHtml(htmlInfoText3);
        infoText3.setText(html3);
        infoText3.setMovementMethod(LinkMovementMethod.getInstance());
        infoText3.setLinkTextColor(color_textcolor_highlight);

        TextView infoText4 = (TextView) findViewById(R.id.textView4);
        String htmlInfoText4 = "<a href=\"https://vendor.example/champcalc/eula\">End-User License Agreement</a><br /><br />" + "<a href=\"https://vendor.example/champcalc/privacy\">User Privacy Policy</a>";
        Spanned html4 = GraphicsHandler.fromHtml(htmlInfoText4);
        infoText4.setText(html4);
        infoText4.setMovementMethod(LinkMovementMethod.getInstance());
        infoText4.setLinkTextColor(color_textcolor_highlight);

        //Ok Button
        Button ok = (Button) findViewById(R.id.button);
        // The OK and close handlers are identical, so either button gives the same result.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHandler.acceptWelcomeScreen(WelcomeActivity.this);
                finish();
            }
        });

        //Close Button
        ImageButton close = (ImageButton) findViewById(R.id.btnClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHandler.acceptWelcomeScreen(WelcomeActivity.this);
                finish();
            }
        });
    }

    /**
     * The body is empty and never calls super, so the back key does nothing.
     */
    @Override
    public void onBackPressed() {
        //Prevent the use of the BACK key
    }
}
