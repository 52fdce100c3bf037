/*
 * Robolectric tests that drive the calculator with scripted key, tap and long-press commands
 * passed to run, then read the front window's list back as text rows to check what each dialog
 * shows and what ends up in the expression and result. The helpers share one path: list picks the
 * first shown list in the front window, rowView scrolls a row into view and fetches it, and rows
 * and values flatten every row to its joined texts or to its last text. slide injects a single
 * motion-event gesture, so drag-to-reorder and swipe-to-delete go through the list's own touch
 * handling. Memory, parameters and saved expressions persist across dialog openings within a test.
 */
package com.prilerel.apps.ChampCalc;

import static com.prilerel.apps.ChampCalc.Start.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUiAutomation;

import java.util.ArrayList;
import java.util.List;

/**
 * The data dialogs of the calculator, each opened and used from the keypad as a user does:
 * memory, parameters, expression history and saved expressions, constants, unit conversions and
 * statistics, and the error paths of their numeric keypad entries.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DataDialogsTest {

    @Test
    public void memoryStoresAddsSubtractsReordersDeletesAndRecalls() throws Exception {
        MainActivity a = launch();
        // Two results are stored, 5 and then 2, and the long press on the store key opens the
        // memory list.
        run("tap:button key:NUMBERS_5 key:MAIN_EQUAL key:MAIN_MEMORY_STORE key:NUMBERS_2 key:MAIN_EQUAL key:MAIN_MEMORY_STORE");
        assertEquals("Data added", ShadowToast.getTextOfLatestToast());
        run("long:MAIN_MEMORY_STORE");
        // The value stored last is listed first.
        assertEquals(asList("2", "5"), values());
        // M+ and M- take the shown result, 2.
        tapRow(1, "btnVarSet");
        tapRow(0, "btnM_Minus");
        // Row 1 held 5 and becomes 5 + 2 = 7; row 0 held 2 and becomes 2 - 2 = 0.
        assertEquals(asList("0", "7"), values());
        run("tap:btnReorder");
        dragFirstRowDown();
        // In reorder mode each row shows a ≡ handle between its index and its value, and after the
        // drag 7 is in the first row.
        assertEquals(asList("1 | ≡ | 7", "2 | ≡ | 0"), rows());
        run("tap:btnReorder");
        // Reorder mode is switched off again before deleting, and clearing row 1 (the 0) leaves
        // only 7.
        tapRow(1, "btnMC");
        assertEquals(asList("7"), values());
        tapRow(0, "btnSelect");
        assertEquals("7", expression(a));
        // Selecting a row closes the dialog, so the activity's own decor view is the front window
        // again.
        assertSame(a.getWindow().getDecorView(), front());
    }

    @Test
    public void parametersAreSetFromTheKeypadUsedAndStoredFromAValuePopup() throws Exception {
        MainActivity a = launch();
        run("tap:button long:OPER_MODULO");
        // A long press on the modulo key opens the parameter list, which has 20 entries.
        assertEquals(20, ((RecyclerView) list()).getAdapter().getItemCount());
        tapRow(0, "btnEditVar");
        run("tap:t9_key_3 tap:t9_key_dot tap:t9_key_5 tap:btnNumericDialogOK");
        assertEquals("3.5", values().get(0));
        tapRow(0, "btnSelect");
        run("key:OPER_MULTIPLE key:NUMBERS_2 key:MAIN_EQUAL");
        // The selected parameter is inserted into the expression, and 3.5 × 2 gives 7.
        assertEquals("7", result(a));
        // A new value of the parameter recomputes the expression that uses it.
        run("long:OPER_MODULO");
        tapRow(0, "btnEditVar");
        // The entry is cleared before 5 is typed, and back closes the list; 5 × 2 = 10 shows that
        // the expression was recomputed.
        run("tap:t9_key_clear tap:t9_key_5 tap:btnNumericDialogOK back");
        assertEquals("10", result(a));
        // "Store in parameter" from the popup of a constant, into the second parameter.
        run("long:MAIN_DMS tap:btnConst_math");
        // inRow climbs from the constant's text view to the row that also holds its popup_menu
        // button.
        tap(inRow(find("Euler's number"), "popup_menu"));
        run("tap:\"Store in parameter\" row:1");
        assertEquals("Value stored in parameter", ShadowToast.getTextOfLatestToast());
        run("tap:btnClose long:OPER_MODULO");
        // The stored value is displayed with its digits grouped by spaces, so only the leading
        // digits are compared.
        assertTrue(values().get(1).startsWith("2.718 281 828"));
    }

    @Test
    public void historyKeysRecallAndSavedExpressionsAreAddedReorderedDeletedAndLoaded() throws Exception {
        MainActivity a = launch();
        // 1+2 and 3×4 are evaluated, and 5 is left as an unfinished entry.
        run("tap:button key:NUMBERS_1 key:OPER_PLUS key:NUMBERS_2 key:MAIN_EQUAL key:NUMBERS_3 key:OPER_MULTIPLE key:NUMBERS_4 key:MAIN_EQUAL key:NUMBERS_5");
        // The up arrow steps back through history: first to 3×4 (12), then to 1+2 (3); the down
        // arrow moves forward again to 12.
        run("key:MAIN_ARROW_TOP");
        assertEquals("12", result(a));
        // The trailing "=" is stripped so the text matches how the saved-expression list shows it.
        String product = expression(a).replace("=", "");
        run("key:MAIN_ARROW_TOP");
        assertEquals("3", result(a));
        String sum = expression(a).replace("=", "");
        run("key:MAIN_ARROW_BOTTOM");
        assertEquals("12", result(a));
        // The product is saved first, then the sum after stepping back, and the list shows the
        // newest entry first.
        run("long:GENERAL_EXP tap:btnAddFormulaMemory back key:MAIN_ARROW_TOP long:GENERAL_EXP tap:btnAddFormulaMemory");
        assertEquals(asList("1 | " + sum, "2 | " + product), rows());
        run("tap:btnReorder");
        dragFirstRowDown();
        assertEquals(asList("1 | ≡ | " + product, "2 | ≡ | " + sum), rows());
        // Swiping row 1 away removes the product's former neighbour, which is the sum after the
        // reorder.
        swipeAway(1);
        assertEquals(asList("1 | " + product), rows());
        // What is kept is what shows in the next start.
        run("back key:MAIN_OPTIONS row:33 back long:MAIN_OFF_NOTICE launch");
        // The activity is fetched again because the script relaunched the app.
        a = main();
        run("key:MAIN_C long:GENERAL_EXP");
        assertEquals(asList("1 | " + product), rows());
        // A null id taps the row itself, which loads the expression rather than pressing one of
        // its buttons.
        tapRow(0, null);
        run("key:MAIN_EQUAL");
        assertEquals(product + "=", expression(a));
        assertEquals("12", result(a));
        run("long:GENERAL_EXP");
        tapRow(0, "btnDelFMem");
        // Deleting the only saved expression leaves an empty list.
        assertEquals(asList(), rows());
    }

    @Test
    public void constantsAreBrowsedSearchedInsertedAndRemembered() throws Exception {
        MainActivity a = launch();
        run("tap:button key:NUMBERS_2 key:OPER_MULTIPLE long:MAIN_DMS");
        // The title carries the total count, and shown turns the title's no-break spaces into
        // plain spaces.
        assertTrue(shown().startsWith("Scientific Constants  (311)"));
        assertEquals(9, ((ExpandableListView) list()).getExpandableListAdapter().getGroupCount());
        run("tap:btnConst_math");
        assertTrue(shown().contains("Mathematical constants | β | e | γ"));
        run("tap:searchView type:light");
        // Searching for "light" narrows the 311 constants to one.
        assertTrue(shown().startsWith("Scientific Constants  (1) | Universal | c"));
        run("tap:\"Speed of light in vacuum\" key:MAIN_EQUAL");
        // 2 × c = 2 × 299,792,458 = 599,584,916.
        assertEquals("599,584,916", result(a));
        // After reopening, row 0 is the Recently Used group, which now holds c.
        run("long:MAIN_DMS row:0");
        assertTrue(shown().contains("Recently Used | c"));
        assertTrue(shown().contains("Speed of light in vacuum"));
    }

    @Test
    public void conversionsPickUnitsSearchAndInsertTheConvertedValue() throws Exception {
        MainActivity a = launch();
        run("tap:button key:NUMBERS_1 key:NUMBERS_0 key:NUMBERS_0 long:GENERAL_DECIMAL_POINT");
        // 806 units in 17 groups.
        assertTrue(shown().startsWith("Unit conversion  (806)"));
        assertEquals(17, ((ExpandableListView) list()).getExpandableListAdapter().getGroupCount());
        run("tap:btnConv_temperature");
        assertTrue(shown().contains("Temperature | °C | Degrees Celsius | K | Kelvins | °F | Degrees Fahrenheit"));
        run("tap:searchView type:celsius");
        assertTrue(shown().startsWith("Unit conversion  (1) | Temperature | °C | Degrees Celsius"));
        // Row 0 is the group header, so row 1 is the Celsius unit.
        run("row:1");
        assertTrue(shown().contains("Convert: Temperature"));
        List<String> rows = rows();
        // 100 °C is 373.15 K and 100 × 9/5 + 32 = 212 °F.
        assertEquals("K | Kelvins | 373.15", rows.get(0));
        int f = rows.indexOf("°F | Degrees Fahrenheit | 212");
        // Tapping the title of the °F row inserts its converted value into the expression.
        tapRow(f, "lblConvListItem_Title");
        run("key:MAIN_EQUAL");
        assertEquals("212", result(a));
        run("long:GENERAL_DECIMAL_POINT row:0");
        assertTrue(shown().contains("Recently Used | °C | Degrees Celsius"));
        run("back long:GENERAL_DECIMAL_POINT tap:searchView");
        type("kilometer per litre");
        run("row:1");
        // 212 km/l is 212 × 2.8248… miles per imperial gallon, not its reciprocal.
        assertTrue(rows().contains("mi/gal (lmp) | Miles per Gallon (lmp) | 598.859 585 023 462 976 218 88"));
    }

    @Test
    public void statisticsOfAStackEnteredWithTheKeypad() throws Exception {
        MainActivity a = launch();
        // A long press on the sign key opens the stack, and each value is entered through the
        // numeric dialog and confirmed with OK.
        run("tap:button long:FUNC_SIGN tap:btnNewMem");
        for (String v : "2 4 4 4 5 5 7 9".split(" "))
            run("tap:t9_key_" + v + " tap:btnNumericDialogOK");
        run("tap:btnClose");
        assertTrue(shown().startsWith("STACK 8"));
        run("tap:statistic_calc_dialog");
        List<String> rows = rows();
        assertTrue(rows.get(7).startsWith("Mean (Average)"));
        // The mean is 40 / 8 = 5; the squared deviations 9, 1, 1, 1, 0, 0, 4 and 16 sum to 32, and
        // √(32/8) = 2; 4 occurs three times, so it is the mode.
        assertEquals("5", value(rows.get(7)));
        assertTrue(rows.get(13).startsWith("Population Standard Deviation"));
        assertEquals("2", value(rows.get(13)));
        assertTrue(rows.get(15).startsWith("Mode"));
        assertEquals("4", value(rows.get(15)));
        // Selecting the standard-deviation row inserts 2 and closes the dialog.
        tapRow(13, "btnSelect");
        assertEquals("2", expression(a));
        assertSame(a.getWindow().getDecorView(), front());
        // The stack stays for the next opening; sorting orders it by value.
        run("long:FUNC_SIGN tap:btnNewMem tap:t9_key_1 tap:t9_key_0 tap:btnNumericDialogOK tap:t9_key_1 tap:t9_key_minus tap:btnNumericDialogOK tap:btnClose tap:btnSort tap:Yes");
        assertEquals(asList("\u00b11", "2", "4", "4", "4", "5", "5", "7", "9", "10"), values());
    }

    @Test
    public void emptyInvalidAndMissingValuesAreRefused() throws Exception {
        MainActivity a = launch();
        // No number on the display: a target unit has no value to insert.
        run("tap:button long:GENERAL_DECIMAL_POINT tap:searchView type:celsius row:1");
        // Without a source value the rows show no third column.
        int f = rows().indexOf("°F | Degrees Fahrenheit");
        tapRow(f, "lblConvListItem_Title");
        assertEquals("No value to convert", ShadowToast.getTextOfLatestToast());
        // The keypad refuses an empty entry, a lone sign and a value beyond the scale limit.
        run("tap:btnEdit");
        // OK stays disabled while the entry is empty.
        assertFalse(find("btnNumericDialogOK").isEnabled());
        run("tap:t9_key_minus tap:btnNumericDialogOK");
        assertEquals("Invalid value!", ShadowToast.getTextOfLatestToast());
        // 1E9999 is rejected as too big.
        run("tap:t9_key_clear tap:t9_key_1 tap:t9_key_EXP tap:t9_key_9 tap:t9_key_9 tap:t9_key_9 tap:t9_key_9 tap:btnNumericDialogOK");
        assertEquals("Value too big", ShadowToast.getTextOfLatestToast());
        run("tap:t9_key_clear tap:t9_key_1 tap:t9_key_0 tap:t9_key_0 tap:btnNumericDialogOK");
        // Entering 100 as the source value fills the rows, and 100 °C gives 212 °F.
        assertEquals("°F | Degrees Fahrenheit | 212", rows().get(f));
        tapRow(f, "lblConvListItem_Title");
        assertEquals("212", expression(a));
    }

    //--------------------------------------------------------------------------------------------

    // The texts of the front window, with its no-break spaces as plain ones.
    static String shown() {
        // Reads every text of the front window as one string.
        return texts(front()).replace('\u00a0', ' ');
    }

    // The first list shown in the front window.
    static View list() {
        // Views are checked in the order views returns them, and only a visible RecyclerView or
        // AbsListView counts; if none is visible, the method throws.
        for (View v : views(front()))
            if (v.isShown() && (v instanceof RecyclerView || v instanceof AbsListView)) return v;
        throw new IllegalStateException("no list in the front window");
    }

    // Row n of the list, scrolled into view, or its view with the given id name.
    static View rowView(int n, String id) {
        View list = list(), row;
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(n);
            pass(TICK_MS);
            row = ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView;
        } else {
            ((AbsListView) list).setSelection(n);
            pass(TICK_MS);
            // getChildAt takes an index among the visible children, so the position is offset by
            // the first visible position.
            row = ((AbsListView) list).getChildAt(n - ((AbsListView) list).getFirstVisiblePosition());
        }
        return id == null ? row : inRow(row, id);
    }

    static View inRow(View v, String id) {
        // The id name is resolved to a resource id, and the search climbs parents until that id is
        // inside the subtree, so a text view inside a row reaches that row's buttons.
        int res = v.getResources().getIdentifier(id, "id", v.getContext().getPackageName());
        while (v.findViewById(res) == null)
            v = (View) v.getParent();
        return v.findViewById(res);
    }

    static void tapRow(int n, String id) {
        tap(rowView(n, id));
        // Gives the tap's consequences, such as a toast or a dialog closing, time to finish before
        // the caller asserts.
        settle();
    }

    static List<String> rows() {
        View list = list();
        // Each position is scrolled into view in turn, so rows beyond the first screen are read
        // too.
        int count = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((AbsListView) list).getCount();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++)
            rows.add(texts(rowView(i, null)));
        return rows;
    }

    // The value a row shows: its last text.
    static String value(String row) {
        // For example, "K | Kelvins | 373.15" gives "373.15".
        return row.substring(row.lastIndexOf(" | ") + 3);
    }

    static List<String> values() {
        List<String> values = new ArrayList<>();
        for (String row : rows())
            values.add(value(row));
        return values;
    }

    // A finger on a row, held for hold ms, then moved by (dx, dy) and lifted.
    static void slide(View row, long hold, float dx, float dy) {
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        // The touch lands 20% of the row's width in from its left edge and at its vertical middle.
        float x = at[0] + row.getWidth() * 0.2f, y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The down, move and up events share the same down time, so the list sees them as one
        // gesture.
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        pass(hold);
        for (int i = 1; i <= 10; i++) {
            // The move is split into ten steps, two ticks apart, so the list tracks it gradually.
            ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
            pass(TICK_MS * 2);
        }
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    // The list's long press picks the first row up, and it is dropped below the second.
    static void dragFirstRowDown() {
        View row = rowView(0, null);
        // The hold exceeds the long-press timeout by 200 ms, and moving 1.4 row heights drops the
        // row below the second one.
        slide(row, ViewConfiguration.getLongPressTimeout() + 200, 0, row.getHeight() * 1.4f);
    }

    static void swipeAway(int n) {
        View row = rowView(n, null);
        // A one-tick hold stays under the long-press timeout, so the 70%-width horizontal move is
        // taken as a swipe.
        slide(row, TICK_MS, row.getWidth() * 0.7f, 0);
    }
}
