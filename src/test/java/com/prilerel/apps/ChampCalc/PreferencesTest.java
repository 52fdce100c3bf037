/*
 * Walks the settings the way a user reaches them, and checks each change where the calculator uses
 * it. settings() launches the app, accepts the welcome screen and presses OPTIONS, so that the
 * Preferences activity is on top. pref finds a preference's row in the shown list by key and taps
 * it; pick, tap and row then drive the dialog it opens. After pref("exitlink") leaves the
 * settings, calc presses keys on the same MainActivity and reads the result, and pixels samples
 * the window to compare colours. Values are also checked in the default SharedPreferences and in
 * PreferencesKeeper statics, which outlive a test's activities.
 */
package com.prilerel.apps.ChampCalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Activities.WelcomeActivity;
import com.prilerel.apps.ChampCalc.Preferences.MyListPreference;
import com.prilerel.apps.ChampCalc.Preferences.PickerListPreference;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.Services.Buttons.ButtonIDs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The settings as a user reaches them: OPTIONS key, a tap on a preference, its dialog, and the
 * change seen back in the calculator; the welcome screen, themes, colours, help, reset, info.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PreferencesTest {
    /**
     * The calculator activity of the current test, set by settings() or by a direct launch.
     */
    MainActivity a;

    // Starts the app, accepts the welcome screen and opens the settings with the OPTIONS key.
    void settings() {
        a = Start.launch();
        tap("button");
        Start.press(a, ButtonIDs.MAIN_OPTIONS);
        Start.settle();
        // The OPTIONS key must bring up the Preferences activity; every later pref call reads its
        // list.
        assertTrue(top() instanceof Preferences);
    }

    static Activity top() {
        // The activity on top is the last entry of Start.activities, unwrapped with get().
        return Start.activities.get(Start.activities.size() - 1).get();
    }

    static void tap(String view) {
        // settle after each tap makes sure the dialog or activity it opens is in place for the
        // next step.
        Start.tap(Start.find(view));
        Start.settle();
    }

    // The shown list of preferences of the front window.
    static ListView list() {
        for (View v : Start.views(Start.front()))
            if (v instanceof ListView && v.isShown() && ((ListView) v).getAdapter() != null) return (ListView) v;
        throw new IllegalStateException("no preference list");
    }

    static Preference find(String key) {
        ListView list = list();
        // Items are matched by key and non-Preference items are skipped; null means the key is not
        // listed.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) instanceof Preference && key.equals(((Preference) list.getAdapter().getItem(i)).getKey()))
                return (Preference) list.getAdapter().getItem(i);
        return null;
    }

    // Taps the row of the preference with this key.
    static void pref(String key) {
        ListView list = list();
        Preference p = find(key);
        // The row index is the adapter position of the very object find returned, so the tap lands
        // on that preference.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (p != null && list.getAdapter().getItem(i) == p) {
                row(i);
                return;
            }
        // A key that is not listed throws, so the test fails at the tap itself.
        throw new IllegalArgumentException("no preference " + key);
    }

    static void row(int n) {
        Start.row(n);
        Start.settle();
    }

    static <T extends View> T shown(Class<T> type) {
        // Returns the first shown view of the given type in the front window; dialog pickers and
        // grids are found this way.
        for (View v : Start.views(Start.front()))
            if (type.isInstance(v) && v.isShown()) return type.cast(v);
        throw new IllegalStateException("no " + type.getSimpleName() + " in the front window");
    }

    // Scrolls a PickerListPreference's number picker to entry n and confirms.
    static void pick(String key, int n) {
        pref(key);
        // The picker is set directly to index n, and btnOk applies it.
        shown(NumberPicker.class).setValue(n);
        tap("btnOk");
    }

    String calc(int... keys) {
        // The keys are pressed in order and the result line is read after one settle.
        for (int k : keys) Start.press(a, k);
        Start.settle();
        return Start.result(a);
    }

    static SharedPreferences prefs() {
        // The app's default SharedPreferences, where the settings are stored under their keys.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void welcomeScreenUntilAccepted() {
        // A first launch shows WelcomeActivity over the calculator, and back does not dismiss it.
        a = Start.launch();
        assertTrue(top() instanceof WelcomeActivity);
        Start.back();
        Start.settle();
        assertTrue(top() instanceof WelcomeActivity);
        // btnClose accepts the screen and returns to the same MainActivity instance.
        tap("btnClose");
        assertSame(a, top());

        Start.press(a, ButtonIDs.MAIN_OPTIONS);
        Start.settle();
        // The eula_link preference reopens the welcome screen; its button then returns to
        // Preferences rather than to the calculator.
        pref("eula_link");
        assertTrue(top() instanceof WelcomeActivity);
        tap("button");
        assertTrue(top() instanceof Preferences);
    }

    @Test
    public void settingsReachTheCalculator() throws Exception {
        settings();
        // Every category and preference of the screen's XML is listed (the custom colours on their
        // own screen); the pro build drops buy_pro.
        List<String> keys = new ArrayList<>();
        // categories counts the PreferenceCategory tags in the XML and is counted down for each
        // category row in the list, so zero means every category is shown.
        int categories = 0;
        XmlResourceParser xml = a.getResources().getXml(R.xml.preferences);
        // Any other start tag with an android:key attribute is a preference, and its key is
        // collected.
        for (int e = xml.next(); e != XmlResourceParser.END_DOCUMENT; e = xml.next())
            if (e == XmlResourceParser.START_TAG && xml.getName().equals("PreferenceCategory")) categories++;
            else if (e == XmlResourceParser.START_TAG && xml.getAttributeValue("http://schemas.android.com/apk/res/android", "key") != null)
                keys.add(xml.getAttributeValue("http://schemas.android.com/apk/res/android", "key"));
        for (String key : keys)
            if (!key.startsWith("appearance_custom_color_"))
                assertEquals(key, key.equals("buy_pro"), find(key) == null);
        for (int i = 0; i < list().getAdapter().getCount(); i++)
            if (list().getAdapter().getItem(i) instanceof PreferenceCategory) categories--;
        assertEquals(0, categories);

        // A picker, two check boxes, the separators dialog, list dialogs and the base-n dialog.
        pick("calculator_decimal_precision", 2);
        assertEquals("Show up to 5 decimal places", find("calculator_decimal_precision").getSummary());
        // A tap toggles each of the two check boxes without opening a dialog.
        pref("calculator_repeated_vinculum");
        pref("calculator_rounding_mode");
        pref("calculator_number_separators");
        // Decimal comma and no thousandth separator are picked, and the summary keeps both even
        // though the dialog is left with Cancel.
        tap("radiobutton_decimal_comma");
        tap("radiobutton_thousandth_none");
        tap("btnCancel");
        assertEquals("Decimal: Comma, Thousand: Point, Thousandth: None", find("calculator_number_separators").getSummary().toString());
        // Index 5 of the positive exponent picker sets when large results switch to exponent form;
        // 123456789 is shown that way below.
        pick("calculator_exponential_notation_positive", 5);
        // Row 1 of the angle unit list changes the unit that the cos π result below depends on.
        pref("calculator_angle_unit");
        row(1);
        tap("btnOk");
        // Row 0 of the history size list gives 10, and index 0 of the long press picker gives 300;
        // both are checked in PreferencesKeeper below.
        pref("calculator_equation_history_size");
        row(0);
        tap("btnOk");
        pick("long_press_duration", 0);
        // Row 1 of the division sign list makes the divide key show a colon.
        pref("keyboard_division_sign");
        row(1);
        // Row 0 of each spinner in the base-n dialog sets the binary size and grouping, which
        // gives the 8-bit signed overflow in BIN below.
        pref("calculator_nbases_configuration");
        tap("spinner_bases_binary_size");
        row(0);
        tap("spinner_bases_binary_grouping");
        row(0);
        tap("btnCancel");
        // exitlink leaves the settings and returns to the same calculator activity.
        pref("exitlink");
        assertSame(a, top());

        int one = ButtonIDs.NUMBERS_1, eq = ButtonIDs.MAIN_EQUAL;
        assertEquals("0,66667", calc(ButtonIDs.NUMBERS_2, ButtonIDs.OPER_DIVIDE, ButtonIDs.NUMBERS_3, eq));
        assertEquals("1.234", calc(one, ButtonIDs.NUMBERS_2, ButtonIDs.NUMBERS_3, ButtonIDs.NUMBERS_4, eq));
        assertEquals("1,23457*108", calc(one, ButtonIDs.NUMBERS_2, ButtonIDs.NUMBERS_3, ButtonIDs.NUMBERS_4,
                ButtonIDs.NUMBERS_5, ButtonIDs.NUMBERS_6, ButtonIDs.NUMBERS_7, ButtonIDs.NUMBERS_8, ButtonIDs.NUMBERS_9, eq));
        assertEquals("\u00B11", calc(ButtonIDs.FUNC_COS, ButtonIDs.CONST_PAI, eq));
        assertEquals(":", a.bodySurfaceView.buttons.getButton(ButtonIDs.OPER_DIVIDE).getText());
        assertEquals(10, PreferencesKeeper.calculator_equation_history_size);
        assertEquals(300, PreferencesKeeper.long_press_duration);
        // A long press on multiply switches to BIN: seven 1s fit, while nine overflow the 8-bit
        // signed size.
        Start.longPress(a, ButtonIDs.OPER_MULTIPLE);
        Start.settle();
        assertEquals("1111111", calc(one, one, one, one, one, one, one, eq));
        assertEquals("Error: 8-bit signed overflow", calc(one, one, one, one, one, one, one, one, one, eq));
        // Back to DEC: the app's static state outlives this test's activities.
        Start.longPress(a, ButtonIDs.OPER_PLUS);
        Start.settle();

        Start.press(a, ButtonIDs.MAIN_OPTIONS);
        Start.settle();
        // Row 2 of the number format list gives the form in which 1234 is shown with an exponent.
        pref("calculator_number_format");
        row(2);
        tap("btnOk");
        pref("exitlink");
        assertEquals("1,234*103", calc(one, ButtonIDs.NUMBERS_2, ButtonIDs.NUMBERS_3, ButtonIDs.NUMBERS_4, eq));
    }

    // Samples of the calculator's window, to see whether its colours changed.
    static int[] pixels(Activity activity) {
        // The whole decor view is drawn into a bitmap of its own size, so both display and keypad
        // are sampled.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // 400 samples on a 20 by 20 grid: sample i lies in column i % 20 and row i / 20, so i
        // below 100 covers the top five rows.
        int[] samples = new int[400];
        for (int i = 0; i < samples.length; i++)
            samples[i] = bitmap.getPixel((i % 20) * bitmap.getWidth() / 20, (i / 20) * bitmap.getHeight() / 20);
        return samples;
    }

    @Test
    public void themeRecoloursKeypadAndDisplay() {
        settings();
        pref("exitlink");
        int[] before = pixels(a);
        Start.press(a, ButtonIDs.MAIN_OPTIONS);
        Start.settle();
        pref("appearance_themes");
        // The theme grid holds 14 themes; row 0 and Apply choose the first of them.
        assertEquals(14, shown(GridView.class).getAdapter().getCount());
        row(0);
        tap("btnApplyTheme");
        assertTrue(find("appearance_themes").getSummary().toString().contains("Professional\u00a0"));
        pref("exitlink");
        int[] after = pixels(a);
        int keypad = 0, display = 0;
        // Changed samples in the top five rows count as display and the rest as keypad, and both
        // parts must change.
        for (int i = 0; i < before.length; i++)
            if (before[i] != after[i] && i < 100) display++;
            else if (before[i] != after[i]) keypad++;
        assertTrue("display " + display + ", keypad " + keypad, display > 10 && keypad > 100);
    }

    @Test
    public void customColourIsUsed() {
        settings();
        // custom_colors opens a nested screen, where the numbers colour opens a dialog with
        // sliders.
        pref("custom_colors");
        pref("appearance_custom_color_numbers");
        // Hue, saturation and value to their middles.
        List<SeekBar> sliders = new ArrayList<>();
        for (View v : Start.views(Start.front()))
            if (v instanceof SeekBar) sliders.add((SeekBar) v);
        int[] at = new int[2];
        // A tap at the middle of each of the first three sliders moves it to about half its range.
        for (SeekBar slider : sliders.subList(0, 3)) {
            slider.getLocationOnScreen(at);
            Start.touch(at[0] + slider.getWidth() / 2f, at[1] + slider.getHeight() / 2f, Start.TAP_MS);
        }
        // The expected colour is built from the sliders: the hue is taken from the first progress
        // as is, and saturation and value are the other progresses divided by 100.
        int colour = Color.HSVToColor(new float[] {sliders.get(0).getProgress(), sliders.get(1).getProgress() / 100f, sliders.get(2).getProgress() / 100f});
        assertTrue(sliders.get(0).getProgress() > 0 && sliders.get(2).getProgress() > 0);
        tap("OK");
        // The chosen colour is stored under the preference key.
        assertEquals(colour, prefs().getInt("appearance_custom_color_numbers", 0));
        // Back leaves the nested screen, so that exitlink can be found in the main list.
        Start.back();
        Start.settle();
        pref("exitlink");

        Start.press(a, ButtonIDs.NUMBERS_1);
        Start.settle();
        Spanned text = (Spanned) ((TextView) a.findViewById(R.id.editText)).getText();
        // The last of the colour spans over the typed digit must carry the custom colour.
        ForegroundColorSpan[] spans = text.getSpans(0, 1, ForegroundColorSpan.class);
        assertEquals(colour, spans[spans.length - 1].getForegroundColor());
    }

    @Test
    public void helpPagesLoad() {
        settings();
        pref("help_link");
        String[] topics = a.getResources().getStringArray(R.array.HelpTopics);
        // The help list has one row per HelpTopics entry; the page of row 4 loads from the asset
        // folder and links its stylesheet and image by relative paths.
        assertEquals(topics.length, shown(ListView.class).getAdapter().getCount());
        row(4);
        WebView web = shown(WebView.class);
        assertEquals("file:///android_asset/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("href=\"help_style.css\"") && html.contains("images/trigonometry_triangle.png"));
        assertEquals("Help - " + topics[4], ((TextView) Start.front().findViewById(android.R.id.text1)).getText().toString());
        // The home button goes back from a page to the topic list and restores the plain Help
        // title.
        Start.tap(Start.front().findViewById(android.R.id.home));
        Start.settle();
        assertEquals(topics.length, shown(ListView.class).getAdapter().getCount());
        assertEquals("Help", ((TextView) Start.front().findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void resetCleansAndRestarts() throws Exception {
        settings();
        // Precision 5 is set before the reset, so the full-length π afterwards shows that the
        // reset restored the default.
        pick("calculator_decimal_precision", 2);
        pref("exitlink");
        // Options row 44 is the reset, and Yes confirms it, after 4 has been stored in memory.
        Start.run("key:NUMBERS_4 key:MAIN_EQUAL key:MAIN_MEMORY_STORE key:MAIN_OPTIONS row:44 tap:Yes");
        // The app ended; ProcessPhoenix's new process starts it with its data cleared.
        assertEquals("The calculator has been restarted!", ShadowToast.getTextOfLatestToast());
        // The new start shows the welcome screen again, then an empty display and an empty memory
        // list.
        assertTrue(top() instanceof WelcomeActivity);
        a = Start.main();
        assertEquals("", Start.expression(a));
        Start.run("tap:button long:MAIN_MEMORY_STORE");
        assertTrue(Start.texts(Start.front()).startsWith("The memory list is empty."));
        Start.run("back");
        assertEquals("3.141 592 653 589 793 238 46", calc(ButtonIDs.CONST_PAI, ButtonIDs.MAIN_EQUAL));
    }

    @Test
    public void versionAboutAndContact() {
        settings();
        // The version summary adds Pro to the build's version name, and the about title adds
        // Calculator to the app name.
        assertEquals(BuildConfig.VERSION_NAME + " Pro", find("version_link").getSummary().toString());
        assertEquals(a.getString(R.string.app_name) + " Calculator", find("about_link").getTitle().toString());
        assertTrue(find("about_link").getSummary().toString().contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        assertEquals(a.getString(R.string.company_email_address), find("contact_us").getSummary().toString());
        ListView list = list();
        // The contact row is tapped at its adapter position, and the mail intent it starts is read
        // once the step delay has run.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == find("contact_us")) Start.row(i);
        Start.pass(Start.STEP_MS);
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The intent is a bare mailto: with the address in EXTRA_EMAIL, not in the URI.
        assertEquals("mailto:", mail.getDataString());
        assertEquals(a.getString(R.string.company_email_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void storedValuesOutOfRangeAreMended() {
        a = Start.launch();
        // The values are written straight into SharedPreferences while the app runs; after
        // Start.idle the app has read them again.
        prefs().edit().putInt("calculator_decimal_precision", 75).putInt("calculator_exponential_notation_positive", 1)
                .putInt("keyboard_vibration_duration2", 80).putString("calculator_thousand_separator", ".")
                .putString("calculator_decimal_separator", "x").putString("calculator_angle_unit", "Turns")
                .putString("appearance_orientation_mode", "x").putString("keyboard_division_sign", "z").commit();
        Start.idle();
        // Out-of-range integers are clamped and written back: precision 75 becomes 50, and
        // exponent 1 becomes 3.
        assertEquals(50, prefs().getInt("calculator_decimal_precision", 0));
        assertEquals(3, prefs().getInt("calculator_exponential_notation_positive", 0));
        // Vibration 80 is capped at 50 in the keeper, while the stored 80 is left as it is.
        assertEquals(50, PreferencesKeeper.keyboard_vibration_duration2);
        assertEquals(80, prefs().getInt("keyboard_vibration_duration2", 0));
        // An invalid separator pair falls back to comma for thousands and point for decimals.
        assertEquals(",", PreferencesKeeper.calculator_thousand_separator);
        assertEquals(".", PreferencesKeeper.calculator_decimal_separator);
        // Unknown list values fall back to Degrees and to index 0.
        assertEquals("Degrees", PreferencesKeeper.calculator_angle_unit);
        assertEquals(0, PreferencesKeeper.appearance_orientation_mode);
        assertEquals(0, PreferencesKeeper.keyboard_division_sign);
        // A list preference without its lists is refused.
        assertThrows(IllegalArgumentException.class, () -> new MyListPreference(a));
        assertThrows(IllegalArgumentException.class, () -> new PickerListPreference(a));
    }
}
