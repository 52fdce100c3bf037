/*
 * Drives the dialogs that open from the display through the shared Start harness. Each test
 * launches the app and accepts the welcome screen through start(), then runs key, long-press, tap,
 * row and back steps given as one space-separated string, and reads back the views of the front
 * window. panelButton reaches the info and clipboard buttons, which the display panel draws as
 * rectangles rather than as views, by touching their screen centre after a frame has laid them
 * out. text, words and helpPage read the front window, and assertPlotted renders the result
 * dialog's graph to check that it draws something.
 */
package com.prilerel.apps.ChampCalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.NumericView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The dialogs around the display, driven as a user drives them from the start: the extended
 * info of a value, angle conversion, share and clipboard, the numeric keypad dialog, big keys,
 * help, off and the session kept across a new start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OtherDialogsTest {

    @Test
    public void resultInfoShowsFormsRootsPlotsAndBases() throws Exception {
        // start() leaves the calculator in front with the welcome screen accepted, so the key
        // steps reach the keypad.
        MainActivity a = start();
        Start.run("key:NUMBERS_3 key:NUMBERS_6 key:NUMBERS_0 key:MAIN_EQUAL");
        // After 360= the info button opens the extended info of the result; 360 = 2·2·2·3·3·5
        // gives the prime factor line.
        panelButton(a, true);
        assertEquals("23 × 32 × 5", text(R.id.textPrimeFactors)); // 2³ × 3² × 5, the powers raised
        assertEquals("CCCLX", text(R.id.textRomanValue));
        // The Roman value's popup menu copies the value, which is then read back from the system
        // clipboard.
        Start.run("tap:btnPopupMenu_RomanValue tap:Copy");
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CCCLX", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A memory row's info button opens the same dialog for the stored value.
        Start.run("back key:MAIN_MEMORY_STORE long:MAIN_MEMORY_STORE tap:btn_result_dialog");
        assertEquals("CCCLX", text(R.id.textRomanValue));
        // Two backs close the info dialog and the memory list before the next entry starts from C.
        Start.run("back back key:MAIN_C key:NUMBERS_0 key:GENERAL_DECIMAL_POINT key:NUMBERS_7 key:NUMBERS_5 key:MAIN_EQUAL");
        panelButton(a, true);
        // The fraction view is found inside its container; a positive height shows it was laid
        // out, not only filled.
        NumericView fraction = Start.front().findViewById(R.id.numericViewFraction).findViewById(R.id.numericView);
        // 0.75 reduces to 3/4, read from the view's own numerator and denominator.
        assertEquals("3/4", fraction.getRealNumerator() + "/" + fraction.getRealDenominator());
        assertTrue(fraction.getHeight() > 0);
        Start.run("back key:MAIN_C key:NUMBERS_1 key:NUMBERS_7 key:OPER_DIVIDE key:NUMBERS_5 key:MAIN_EQUAL");
        panelButton(a, true);
        // 17 = 3 × 5 + 2 in the app's own symbols
        assertEquals("17 = 3 * 5 ² 2", words(R.id.textDivisionRemainderExpression));
        // A long press on the square root key enters the x-th root operator, so 3, root, 8 asks
        // for the cube roots of 8: the real root 2 and two complex ones, which the dialog pages
        // through.
        Start.run("back key:MAIN_C key:NUMBERS_3 long:OPER_SQUARE_ROOT key:NUMBERS_8 key:MAIN_EQUAL");
        panelButton(a, true);
        assertEquals("All roots in the complex plane", text(R.id.GraphViewHeader));
        assertEquals("1 of 3", words(R.id.txtCurrRootNumber));
        assertEquals("2", text(R.id.textRoot));
        // btnRootNext moves to the second root; words collapses the grouping spaces so that the
        // first 18 characters can be compared.
        Start.run("tap:btnRootNext");
        assertEquals("2 of 3", words(R.id.txtCurrRootNumber));
        assertEquals("±1 ² 1.732 050 807", words(R.id.textRoot).substring(0, 18)); // -1 + 1.732…i
        assertPlotted();
        // A long press on the right parenthesis enters the imaginary unit, so 3+4i gives real part
        // 3, imaginary part 4 and radius 5 (√(9+16)).
        Start.run("back key:MAIN_C key:NUMBERS_3 key:OPER_PLUS key:NUMBERS_4 long:GENERAL_PARENTHES_RIGHT key:MAIN_EQUAL");
        panelButton(a, true);
        assertEquals("3 4 5", text(R.id.textRealPart) + " " + text(R.id.textImagPart) + " " + text(R.id.textPolarRadius));
        assertEquals("Position in the complex plane", text(R.id.GraphViewHeader));
        assertPlotted();
        // A trigonometric result switches the dialog's plot to the unit circle.
        Start.run("back key:MAIN_C key:FUNC_SIN key:NUMBERS_3 key:NUMBERS_0 key:MAIN_EQUAL");
        panelButton(a, true);
        assertTrue(text(R.id.GraphViewHeader).startsWith("Unit circle"));
        assertPlotted();
        // In HEX the same button opens the base-n conversions of the result.
        Start.run("back key:MAIN_C key:NUMBERS_2 key:NUMBERS_5 key:NUMBERS_5 key:MAIN_EQUAL long:OPER_MINUS");
        panelButton(a, true);
        // 255 is shown in binary, octal and hex, joined here by single spaces.
        assertEquals("1111 1111 377 FF", text(R.id.text_binary) + " " + text(R.id.text_octal) + " " + text(R.id.text_hexadecimal));
        // A long press on plus returns to DEC, because the base is kept in a static that the next
        // test would otherwise inherit.
        Start.run("back long:OPER_PLUS");
    }

    @Test
    public void angleConversionDialogInsertsMarkersAndFunctions() throws Exception {
        MainActivity a = start();
        // A long press on DRG opens the angle conversion dialog; with txtConvRAD marking π as
        // radians and the default degree unit, the result is 180.
        Start.run("key:CONST_PAI long:MAIN_DRG tap:txtConvRAD key:MAIN_EQUAL");
        assertEquals("180", Start.result(a));
        // txtConvDEG2RAD puts a conversion before the typed 180, which gives π.
        Start.run("key:MAIN_C long:MAIN_DRG tap:txtConvDEG2RAD key:NUMBERS_1 key:NUMBERS_8 key:NUMBERS_0 key:MAIN_EQUAL");
        assertTrue(Start.result(a).startsWith("3.141 592 653 589"));
    }

    @Test
    public void shareSendsAnImageAndTheClipboardCopiesAndPastes() throws Exception {
        MainActivity a = start();
        // The long press on UNARY_MINUS opens the share menu, and row 0 shares the display as an
        // image.
        Start.run("key:NUMBERS_2 key:OPER_PLUS key:FUNC_SIN key:NUMBERS_3 key:NUMBERS_0 key:MAIN_EQUAL long:UNARY_MINUS");
        Start.row(0);
        // Start.pass lets the step delay run out, so the chooser has been started before it is
        // peeked.
        Start.pass(Start.STEP_MS);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Start.settle();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The image goes out as a content URI under the app's provider authority.
        assertEquals("com.prilerel.apps.ChampCalc.pro.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // The shared PNG is written as to-share.png in the files directory; it is decoded to check
        // its width of 640 pixels.
        byte[] png = Files.readAllBytes(new File(a.getFilesDir(), "to-share.png").toPath());
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(640, image.getWidth());
        // Row 1 of the same menu opens the value dialog, where 2 + sin 30 reads 2.5.
        Start.run("long:UNARY_MINUS row:1");
        assertEquals("2.5", text(R.id.textDecimalValue));
        // Row 2 leads to the button that copies the expression; a toast confirms the copy.
        Start.run("back long:UNARY_MINUS row:2 tap:btnCopyExpressionue");
        assertEquals("Expression copied", ShadowToast.getTextOfLatestToast());
        Start.run("key:MAIN_C");
        // After C, the panel's clipboard button opens the dialog whose paste button puts the
        // copied expression back, and = evaluates it again.
        panelButton(a, false);
        Start.run("tap:btnPasteClipboardData key:MAIN_EQUAL");
        assertEquals("2²o30=", Start.expression(a));
        assertEquals("2.5", Start.result(a));
    }

    @Test
    public void numericKeypadDialogEntersAValueOrCancels() throws Exception {
        start();
        // From the memory list, btnNewMem opens the numeric keypad dialog; its keys type 12.5 and
        // OK adds the value as a new memory row.
        Start.run("long:MAIN_MEMORY_STORE tap:btnNewMem tap:t9_key_1 tap:t9_key_2 tap:t9_key_dot tap:t9_key_5 tap:btnNumericDialogOK");
        assertEquals("Data added", ShadowToast.getTextOfLatestToast());
        assertTrue(Start.texts(Start.front()).endsWith("| 12.5"));
        // Cancel drops the typed 7, so the list still starts with its header and ends with 12.5.
        Start.run("tap:btnNewMem tap:t9_key_7 tap:btnNumericDialogCancel");
        assertTrue(Start.texts(Start.front()).startsWith("Memory |"));
        assertTrue(Start.texts(Start.front()).endsWith("| 12.5"));
    }

    @Test
    public void bigKeysHelpOffAndTheSessionSurvivesANewStart() throws Exception {
        MainActivity a = start();
        // A long press on 0 toggles big keys, both in the static keeper and in the default shared
        // preferences; a second long press turns them off.
        Start.run("long:NUMBERS_0");
        assertTrue(PreferencesKeeper.useBigButtons);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("appearance_use_big_buttons", false));
        Start.run("long:NUMBERS_0");
        assertFalse(PreferencesKeeper.useBigButtons);
        // Row 3 of the help list opens the number formats page.
        Start.run("key:MAIN_HELP row:3");
        assertEquals("Help - Number formats", text(android.R.id.text1));
        assertTrue(helpPage().contains("<h2>Number formats</h2>"));
        // The help button of the angle conversion dialog opens the trigonometry page.
        Start.run("back long:MAIN_DRG tap:btnHelp");
        assertTrue(helpPage().contains("trigonometry_triangle.png"));
        // By default the OFF key only shows a notice, and back then sends the task behind other
        // apps instead of ending it.
        Start.run("back back key:MAIN_OFF_NOTICE");
        assertEquals("Hold down the power button to shut down", ShadowToast.getTextOfLatestToast());
        Start.run("back");
        assertTrue(shadowOf(a).isTaskMovedToBack());
        // A long press on OFF also moves the task back.
        Start.run("launch long:MAIN_OFF_NOTICE");
        assertTrue(shadowOf(a).isTaskMovedToBack());

        // With "OFF key closes the app" on, OFF ends the process; what the calculator held comes
        // back in the next start, which shows no welcome screen again.
        Start.run("launch key:NUMBERS_7 key:OPER_MULTIPLE key:NUMBERS_6 key:MAIN_EQUAL key:MAIN_MEMORY_STORE");
        // btnM_setVar and row 0 store the memory value 42 in a variable; 2+3 is then left in the
        // display without =.
        Start.run("long:MAIN_MEMORY_STORE tap:btnM_setVar row:0 back key:NUMBERS_2 key:OPER_PLUS key:NUMBERS_3");
        // Options row 33 turns on closing the app with OFF, so the long press ends the process and
        // no activity is left.
        Start.run("key:MAIN_OPTIONS row:33 back long:MAIN_OFF_NOTICE");
        assertTrue(Start.activities.isEmpty());
        // The new launch must go straight to the calculator, with the unfinished 2+3 and its
        // preview 5 restored.
        Start.run("launch");
        a = Start.main();
        assertEquals(1, Start.activities.size());
        assertEquals("2²3", Start.expression(a));
        assertEquals("5", Start.result(a));
        // The memory row still holds 42, and the list opened by a long press on modulo shows 42 as
        // well, where set-variable put it.
        Start.run("long:MAIN_MEMORY_STORE");
        assertTrue(Start.texts(Start.front()).endsWith("| 42"));
        Start.run("back long:OPER_MODULO");
        assertTrue(Start.texts(Start.front()).contains("| 42 |"));
        // ARROW_TOP brings back the earlier expression 7*6=.
        Start.run("back key:MAIN_ARROW_TOP");
        assertEquals("7*6=", Start.expression(a));
    }

    @Test
    public void emptyInvalidAndErrorEntriesAreRefused() throws Exception {
        MainActivity a = start();
        // The keypad dialog's OK stays off for an empty entry and refuses one that is no number.
        Start.run("long:MAIN_MEMORY_STORE tap:btnNewMem");
        // OK stays disabled until something has been typed.
        assertFalse(Start.find("btnNumericDialogOK").isEnabled());
        // type: enters text directly; 1.2.3 gives a toast and stays in the field so that it can be
        // mended.
        Start.run("type:1.2.3 tap:btnNumericDialogOK");
        assertEquals("Invalid value!", ShadowToast.getTextOfLatestToast());
        assertEquals("1.2.3", text(R.id.txtNumericDialog));
        Start.run("tap:btnNumericDialogCancel back");
        // An empty display has nothing to share as an image.
        Start.run("long:UNARY_MINUS");
        // Row 0 of the share menu starts nothing when the display is empty.
        Start.row(0);
        Start.pass(Start.STEP_MS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Start.run("back");
        // An error result opens no info; the clipboard has no value to copy and refuses text
        // that is no expression.
        ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "hello"));
        // 5 mod 0 fails, so after a frame the panel has drawn no info button and its rectangle is
        // null.
        Start.run("key:NUMBERS_5 key:OPER_MODULO key:NUMBERS_0 key:MAIN_EQUAL");
        Start.frame();
        assertNull(a.DisplayPanel.buttonResultDialogRect);
        panelButton(a, false);
        // The clipboard dialog shows Invalid result instead of a value, and both copy and paste
        // are disabled, since the clipboard holds only hello.
        assertEquals("Invalid result", ((TextView) Start.front().findViewById(R.id.txtScrollableCopyValue).findViewById(R.id.textView)).getText().toString());
        assertFalse(Start.find("btnCopyValue").isEnabled());
        assertFalse(Start.find("btnPasteClipboardData").isEnabled());
    }

    //--------------------------------------------------------------------------------------------

    static MainActivity start() throws Exception {
        // The launch shows the welcome screen first; tapping its button accepts it and leaves the
        // returned calculator activity in front.
        MainActivity a = Start.launch();
        Start.run("tap:button");
        return a;
    }

    // A finger on the info (or clipboard) button that the display panel draws in its top strip.
    // The host draws a frame first, as a device does before a user can see it.
    static void panelButton(MainActivity a, boolean info) {
        Start.frame();
        // The rectangles are in the panel's own coordinates, so the panel's screen position is
        // added before the touch.
        Rect r = info ? a.DisplayPanel.buttonResultDialogRect : a.DisplayPanel.buttonClipboardDialogRect;
        int[] at = new int[2];
        a.DisplayPanel.getLocationOnScreen(at);
        // The touch lasts TAP_MS, which makes it a tap rather than a long press.
        Start.touch(at[0] + r.exactCenterX(), at[1] + r.exactCenterY(), Start.TAP_MS);
        Start.settle();
    }

    // A text with each run of (no-break) spaces made one space.
    static String words(int id) {
        return text(id).replaceAll("[\\s\u00a0]+", " ");
    }

    static String text(int id) {
        // Views are looked up in the front window, so the open dialog's views are found rather
        // than the calculator's.
        return ((TextView) Start.front().findViewById(id)).getText().toString();
    }

    // The plot of the result dialog is shown and draws something other than its background.
    static void assertPlotted() {
        View graph = Start.front().findViewById(R.id.graph_view);
        assertTrue(graph.isShown() && graph.getWidth() > 0 && graph.getHeight() > 0);
        // The view is drawn into an offscreen ARGB bitmap, and its top-left pixel is taken as the
        // background colour.
        Bitmap b = Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888);
        graph.draw(new Canvas(b));
        int first = b.getPixel(0, 0), other = 0;
        // Every fourth pixel in both directions is sampled; more than 50 samples that differ from
        // the background count as drawn content, which a plot of one colour fails.
        for (int x = 0; x < b.getWidth(); x += 4)
            for (int y = 0; y < b.getHeight(); y += 4)
                if (b.getPixel(x, y) != first) other++;
        assertTrue(other > 50);
    }

    static String helpPage() {
        // The page HTML is the data of the last loadDataWithBaseURL of the first shown WebView; if
        // none is shown the test fails.
        for (View v : Start.views(Start.front()))
            if (v instanceof WebView && v.isShown())
                return shadowOf((WebView) v).getLastLoadDataWithBaseURL().data;
        throw new AssertionError("no help page shown");
    }
}
