/*
 * Builds and draws the calculator keypad on a transparent SurfaceView that sits above the window.
 * When the surface is first created, initButtonsCompatibility measures the view, lays out button
 * groups in a ButtonsSchema from the orientation, big-buttons and flat-theme settings, then fills
 * a ButtonsList through initButtons for decimal mode or initButtons_Bases for the other bases.
 * Settings come from static fields on MainActivity and PreferencesKeeper, so these must be set
 * before the surface appears. onDraw paints the calculator name and every button, while
 * InvalidateButtons and ReleaseAllButtons walk the same list to restyle buttons or reset their
 * state.
 */
package com.prilerel.apps.ChampCalc.Fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Handlers.px;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.Buttons.ButtonX;
import com.prilerel.apps.ChampCalc.Services.Buttons.ButtonIDs;
import com.prilerel.apps.ChampCalc.Services.Buttons.ButtonsGroup;
import com.prilerel.apps.ChampCalc.Services.Buttons.ButtonsList;
import com.prilerel.apps.ChampCalc.Services.Buttons.ButtonsSchema;

//------------------------------------------------------------------------------------------------||||

// * * * * The Calculator Body * * * *

//------------------------------------------------------------------------------------------------||||

public class BodySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Kept from getHolder() in init so the callbacks registered there, and callers of get_holder,
     * all use the same holder.
     */
    private SurfaceHolder holder = null;		// a bridge to the surface
    /**
     * Kept for the button constructors, the asset manager used to load fonts and the string
     * resources that hold the font file names.
     */
    private Context context = null;

    // Keyboard buttons stuff
    public ButtonsList buttons = null;
    /**
     * Built in initButtonsCompatibility from the view's drawing rect. It holds the group layout
     * that ButtonsList uses to place each button by group, row and column, and that initButtons
     * asks directly for a cell rectangle.
     */
    public ButtonsSchema schema = null;
    /**
     * Set once, in surfaceCreated, after the schema and buttons exist. It stops a later
     * surfaceCreated from rebuilding the keypad, and onDraw checks it before touching the buttons
     * list.
     */
    public boolean buttonsInitialized = false;

    // Drawing vars
    int top_margin;

    /**
     * Loaded from assets each time initButtons or initButtons_Bases runs. DrawBody also passes the
     * symbols font when drawing the calculator name, so that method needs one of the init methods
     * to have run first.
     */
    private Typeface tfSymbolsFont = null;
    private Typeface tfTextFont = null;



    //--------------!!! Constructors and Init !!!-------------------
    //--------------------------------------------------------------

    // Constructor for initialize from java code only
    public BodySurfaceView(Context context) {
        // Each constructor stores the context before init(), because the button code later reads
        // this field and not getContext().
        super(context);
        this.context = context;
        init();
    }


    // Constructor for initialize from xml layout
    public BodySurfaceView(Context context, AttributeSet attrs) {
        // Used when the view is inflated from a layout, so that the layout attributes reach
        // SurfaceView.
        super(context, attrs);
        this.context = context;
        init();
    }


    // Constructor for initialize from xml layout with a default style
    public BodySurfaceView(Context context, AttributeSet attrs, int defStyle) {
        // Same setup as the other constructors, with the default style also passed to SurfaceView.
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }


    // Initiate the vars for the Class
    private void init() {
        // Registering this view as the holder's callback is what makes surfaceCreated run later
        // and build the keypad. Without it no buttons would be made and onDraw would never draw
        // the body.
        this.holder = getHolder();
        this.holder.addCallback(this);

        // The layout editor's preview skips these calls. On a device, Z-order on top together with
        // a transparent pixel format lets the keypad sit above the window while everything it does
        // not paint stays see-through.
        if (!isInEditMode()) {
            setZOrderOnTop(true);
            this.holder.setFormat(PixelFormat.TRANSPARENT);
        }
    }


    // Public Getter for surface holder object
    public SurfaceHolder get_holder() {
        // Gives out the holder set up in init. Callers get the same object the surface callbacks
        // report on.
        return holder;
    }


    /**
     * Runs each time the surface is created. The keypad itself is built only on the first call,
     * because buttonsInitialized stays true afterwards, so coming back to the view keeps the
     * existing buttons and their states.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set creating flag as true
        PreferencesKeeper.isActivityLoaded = true;

        // Initialize the Buttons
        // ----------------------
        if (!buttonsInitialized) {
            // Must run before setWillNotDraw(false) below. That call allows onDraw, and onDraw
            // reads the buttons list that this method fills.
            initButtonsCompatibility();			// Initiate the keyboard buttons on each device screen size
            buttonsInitialized = true;
        }

        // Inform the system not to draw on background and draw when asked for
        setWillNotDraw(false);
    }


    /**
     * Size and format changes are ignored, so the button layout keeps the geometry measured in
     * surfaceCreated until initButtonsCompatibility is called again.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Do nothing..
    }


    /**
     * Nothing is released here. The buttons, schema and fonts stay in the fields for the next
     * surfaceCreated.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Do nothing...
    }




    //--------------!!! Buttons and Body Initialization !!!--------------------
    //---------------------------------------------------------------------

    //
    // Set the Schema for buttons groups by screen density and create the list of buttons
    //
    public void initButtonsCompatibility() {
        // Calculate position and size of buttons rectangles
        Rect dRect = new Rect();
        // Fills dRect with the view's visible drawing area. The schema and the top margin are both
        // derived from it, so this must run after layout has given the view its size, which holds
        // once the surface exists. For example, a 1000 px tall rect gives a top margin of 28 px in
        // portrait and 80 px in landscape.
        this.getDrawingRect(dRect);


        // Calculate display top margin
        if (MainActivity.isLandscapeMode)
            top_margin = (int)(0.08f * dRect.height());
        else
            top_margin = (int)(0.028f * dRect.height());


        // Calculate vertical margins between groups by display height
        int groupsMarginY = (int) GraphicsHandler.dpToPx((GraphicsHandler.isSmallDevice ? 1.2f : 2.3f));


        // Create the base structure of the buttons
        schema = new ButtonsSchema(this.context, dRect );

        // Let the schema know my real margins
        schema.setSurfaceMargins(top_margin, groupsMarginY,
                px.SIZE_04, px.SIZE_04);


        // Scale the groups margins by the display height
        float displayHeight = GraphicsHandler.getDisplaySize(this.context).heightPixels;
        // Unit for the per-group vertical offsets below, taken from the full display height rather
        // than from the view. For a display 2000 px tall this is 16, so the portrait group offsets
        // are -20, 40 and 64 px after the int casts.
        float small_dim = 0.008f * displayHeight;


        // Add Buttons Groups by size of the screen
        // ============================================

        // Normal mode vertical

        if (!MainActivity.isLandscapeMode) {

            // Portrait uses three groups in this order: a 6-by-1 top row, a 6-by-4 function block
            // and a 5-by-4 digit block. The group numbers used in initButtons (1, 2 and 3) match
            // this order, and the 6/1, 6/4 and 5/4 arguments match the columns and rows those
            // methods fill.
            if (!PreferencesKeeper.useBigButtons) {

                // The horizontal spacer between buttons is smaller for flat-button themes (0.07)
                // than for the default style (0.20).
                float wBetweenSpacerGroup0 = PreferencesKeeper.themeData.IsFlatButtons ? 0.07f : 0.20f;
                // The negative offset lifts the single top row closer to the display. Its height
                // spacer is 0 because the group has only one row.
                schema.addButtonGroup(new ButtonsGroup(0.055f, 6, 1,
                        wBetweenSpacerGroup0, 0.0f, (int)(-1.25f * small_dim)));

                // Function block with a 0.46 vertical spacer. Each ButtonsGroup is added right
                // after the one before it, so the order of these calls is the order of groups on
                // screen.
                schema.addButtonGroup(new ButtonsGroup(0.425f, 6, 4,
                        wBetweenSpacerGroup0, 0.46f, (int)(2.5f * small_dim)));

                // Digit block, five columns wide, because initButtons fills columns 1 to 5 in this
                // group.
                schema.addButtonGroup(new ButtonsGroup(0.52f, 5, 4,
                        wBetweenSpacerGroup0, 0.35f, (int)(4.0f * small_dim)));
            }
            else {

                // Normal mode vertical, use big buttons
                float wBetweenSpacerGroup0 = PreferencesKeeper.themeData.IsFlatButtons ? 0.07f : 0.10f;
                // With big buttons, the vertical spacer equals the horizontal one, so buttons get
                // the same gap on both axes and the large default height gaps are dropped.
                float hBetweenSpacerGroup0 = wBetweenSpacerGroup0;
                // Same top row as the normal portrait case. Only the spacers of the two lower
                // groups change.
                schema.addButtonGroup(new ButtonsGroup(0.055f, 6, 1,
                        wBetweenSpacerGroup0, 0.0f, (int)(-1.25f * small_dim)));

                // The offset is 2.0 units here instead of 2.5, which pulls the bigger function
                // block slightly upward.
                schema.addButtonGroup(new ButtonsGroup(0.425f, 6, 4,
                        wBetweenSpacerGroup0, hBetweenSpacerGroup0, (int)(2.0f * small_dim)));

                // Offset of 2.0 units instead of 4.0, which leaves more height for the enlarged
                // digit block.
                schema.addButtonGroup(new ButtonsGroup(0.52f, 5, 4,
                        wBetweenSpacerGroup0, hBetweenSpacerGroup0, (int)(2.0f * small_dim)));
            }
        }
        else

            // Landscape mode
            // ==============

            if (!PreferencesKeeper.useBigButtons) {

                // Landscape uses only two groups. The top row and the function rows share group 1,
                // which is 6 by 5, and that is why initButtons shifts function rows down by
                // operatorsPlus = 1 in landscape.
                float wBetweenSpacerGroup0 = PreferencesKeeper.themeData.IsFlatButtons ? 0.07f : 0.20f;
                // Group 1 in landscape: row 1 holds SHIFT, help, options and off, and rows 2 to 5
                // hold the function keys.
                schema.addButtonGroup(new ButtonsGroup(0.52f, 6, 5,
                        wBetweenSpacerGroup0, 0.44f, (int)(1.0f * small_dim)));

                // Group 2 in landscape is the 5-by-4 digit block. The larger 7-unit offset sets it
                // lower than the function block.
                schema.addButtonGroup(new ButtonsGroup(0.48f, 5, 4,
                        wBetweenSpacerGroup0, 0.37f, (int)(7.0f * small_dim)));
            }
            else {

                // Landscape big buttons
                float wBetweenSpacerGroup0 = PreferencesKeeper.themeData.IsFlatButtons ? 0.07f : 0.10f;
                // As in portrait big-button mode, the vertical spacer copies the horizontal one.
                float hBetweenSpacerGroup0 = wBetweenSpacerGroup0;
                // Same 6-by-5 combined top and function group as normal landscape, with tighter
                // spacing.
                schema.addButtonGroup(new ButtonsGroup(0.52f, 6, 5,
                        wBetweenSpacerGroup0, hBetweenSpacerGroup0, (int)(1.0f * small_dim)));

                // The digit block offset drops from 7 to 4 units for big buttons.
                schema.addButtonGroup(new ButtonsGroup(0.48f, 5, 4,
                        wBetweenSpacerGroup0, hBetweenSpacerGroup0, (int)(4.0f * small_dim)));
            }



        // create the buttons list
        buttons = new ButtonsList(context, schema);

        // Initiate all buttons on all groups
        // ----------------------------------

        if (PreferencesKeeper.baseType == BaseTypes.DEC)			// Add buttons for DEC mode
            initButtons();
        else														// Add Buttons for Binary/Hex/Oct base modes
            initButtons_Bases();
    }


    /**
     * Android calls this only after setWillNotDraw(false) in surfaceCreated. Before that a
     * SurfaceView skips onDraw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The keypad is drawn only when buttonsInitialized is true and at least ten buttons are
        // listed. This keeps DrawBody from looking up the arrow buttons in a list that is missing
        // or only partly filled.
        super.onDraw(canvas);

        // Draw body, if buttons are OK ...
        if (buttonsInitialized && buttons.items.size() >= 10)
            DrawBody(canvas);
    }


    //
    // initiate body buttons for Decimal mode only
    //
    public void initButtons() {
        // Create fonts from library
        tfSymbolsFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.font_symbols_name));
        // Font files are loaded from the assets "fonts/" folder under names kept in string
        // resources. Typeface.createFromAsset throws if the file is not found, which would abort
        // building the keypad.
        tfTextFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.font_text_name));


        // Set the screen orientation preference idx
        int functionsGroup, digitsGroup, operatorsPlus;
        // Maps orientation to group numbers that match the schema built in
        // initButtonsCompatibility. In landscape the functions share group 1 with the top row, so
        // their rows shift down by one. In portrait they sit in group 2 with the digits in group
        // 3.
        if (MainActivity.isLandscapeMode) {
            functionsGroup = 1;
            digitsGroup = 2;
            operatorsPlus = 1;
        }
        else {
            functionsGroup = 2;
            digitsGroup = 3;
            operatorsPlus = 0;
        }


        // Remove current set of buttons
        buttons.RemoveAllButtons();


        // -------------------------------------------
        // -------- Add TOP Left group Buttons -------
        // -------------------------------------------
        // Add SHIFT button
        ButtonX btn = new ButtonX(context, ButtonIDs.MAIN_SHIFT, "SHIFT");
        // group_number is set on each button and repeats the group argument given to addButton
        // below.
        btn.group_number = 1;
        // The font size is worked out from a schema cell rectangle before any button is placed,
        // then scaled to 0.8 with big buttons or 0.67 otherwise. For example, a computed size of
        // 60 gives 48 or 40 after the int cast.
        int  fontSize =  (int)(GraphicsHandler.calcFontSizeOfButton( buttons.getSchema().calculateButtonRect(0, 1, 1) )
                * (PreferencesKeeper.useBigButtons ? 0.8f : 0.67f));
        // SHIFT is placed first so that its real bounds can give the font size for the other
        // top-row symbols.
        btn.setDesign(tfTextFont, fontSize, false, false);				// string button with small font
        // The third and fourth arguments of addButton are row and column. Columns 3 and 4 of this
        // row are left empty, and DrawBody uses that gap for the calculator name.
        buttons.addButton(btn, 1, 1, 1);

        // Calculate new font size, relative to the normal font size
        fontSize = (int) (GraphicsHandler.calcFontSizeOfButton(btn.getBounds()) * 0.9f);


        // Help, options and off use the size derived from SHIFT's placed bounds at 0.9 scale, so
        // all top-row symbols share one size.
        btn = new ButtonX(context, ButtonIDs.MAIN_HELP, String.valueOf('\u0538'));
        btn.group_number = 1;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);				// symbol button with big font
        buttons.addButton(btn, 1, 1, 2);


        btn = new ButtonX(context, ButtonIDs.MAIN_OPTIONS, String.valueOf('\u053a'));
        btn.group_number = 1;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);
        buttons.addButton(btn, 1, 1, 5);


        // The off key has a long-press action of type off with an empty label, separate from its
        // tap action.
        btn = new ButtonX(context, ButtonIDs.MAIN_OFF_NOTICE, String.valueOf('\u053b'));
        btn.group_number = 1;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);
        // The empty label and size factor 0 go with the off secondary type. Other keys pass a
        // visible label for their long-press action.
        btn.setLongPress(ButtonIDs.MAIN_OFF, "", tfTextFont, 0, ButtonX.SecondaryButtonType.off);
        buttons.addButton(btn, 1, 1, 6);




        // -------------------------------------------
        // ------------- Row #1 -------------
        // -------------------------------------------

        btn = new ButtonX(context, ButtonIDs.MAIN_ARROW_TOP, Character.valueOf('\u021e'));
        // The arrow keys and the backspace and clear keys pass a font size of 0 instead of the
        // computed sizes that the function keys below use.
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, false);
        // This up-arrow key must be added before the next line, because its placed bounds set the
        // font size for the whole function block. DrawBody also depends on the left and right
        // arrow keys of this row for the name position.
        buttons.addButton(btn, functionsGroup, 1 + operatorsPlus, 1);

        // Font size of the functions buttons, based on the first button of the group
        fontSize =  (int)(GraphicsHandler.calcFontSizeOfButton(btn.getBounds()) * 0.9f);

        // calculate hyp font size, small menu fonts
        int hypFontSize =  (int)(0.75f * (float)fontSize);
        // Derived sizes: with fontSize 40, the HYP and DRG labels get 30 and the small-menu keys
        // get 34, each truncated by the int cast.
        int smallMenuFontSize =  (int)(0.85f * (float)fontSize);


        // Row 1 of the function block (shifted to row 2 in landscape) holds the four arrows,
        // backspace and clear.
        btn = new ButtonX(context, ButtonIDs.MAIN_ARROW_BOTTOM, Character.valueOf('\u021f'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, false);
        buttons.addButton(btn, functionsGroup, 1 + operatorsPlus, 2);


        // The left and right arrows also carry long-press actions with their own IDs. These IDs
        // are separate from the tap IDs, so both actions can be handled.
        btn = new ButtonX(context, ButtonIDs.MAIN_ARROW_LEFT, Character.valueOf('\u021d'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, false);
        btn.setLongPress(ButtonIDs.MAIN_ARROW_LEFT_MOST, String.valueOf('\u0544'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 1 + operatorsPlus, 3);


        btn = new ButtonX(context, ButtonIDs.MAIN_ARROW_RIGHT, Character.valueOf('\u021c'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, false);
        btn.setLongPress(ButtonIDs.MAIN_ARROW_RIGHT_MOST, String.valueOf('\u0543'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 1 + operatorsPlus, 4);


        // The backspace key has no long-press action. Only keys that call setLongPress get a
        // secondary ID.
        btn = new ButtonX(context, ButtonIDs.MAIN_BACKSPACE, Character.valueOf('\u0221'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, false);
        buttons.addButton(btn, functionsGroup, 1 + operatorsPlus, 5);


        // Add Clear button
        btn = new ButtonX(context, ButtonIDs.MAIN_C, "C");
        // Clear uses the text font, not the symbols font, because its label is the plain letter C.
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, 0, false, false);
        buttons.addButton(btn, functionsGroup, 1 + operatorsPlus, 6);


        // ---- Function Second parts
        // A button for hyperbolic mode
        btn = new ButtonX(context, ButtonIDs.MAIN_HYP, "HYP");
        // Mode toggles sit in the second function row. HYP's long press gives POLAR at a 0.75
        // factor, so the longer word fits.
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, hypFontSize, false, false);
        btn.setLongPress(ButtonIDs.MAIN_POLAR, "POLAR", tfTextFont, 0.75f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 2 + operatorsPlus, 1);

        // A Button for Deg/Rad/Grad modes
        btn = new ButtonX(context, ButtonIDs.MAIN_DRG, "DRG");
        // DRG uses the reduced hypFontSize as well, because its label is three letters.
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, hypFontSize, false, false);
        btn.setLongPress(ButtonIDs.MAIN_CONV_DRG, String.valueOf('\u0237'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 2 + operatorsPlus, 2);


        // From this key to the end of the row, the long-press actions are of type dialogs, not
        // regular.
        btn = new ButtonX(context, ButtonIDs.MAIN_DMS, Character.valueOf('\u053f'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, smallMenuFontSize, false, false);
        btn.setLongPress(ButtonIDs.MAIN_CONSTANTS, String.valueOf('\u0240'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.dialogs);
        buttons.addButton(btn, functionsGroup, 2 + operatorsPlus, 3);


        // The sign key uses the full function font size, unlike its text-labelled neighbours.
        btn = new ButtonX(context, ButtonIDs.FUNC_SIGN, Character.valueOf('\u0190'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.MAIN_STATISTIC_DIALOG, String.valueOf('\u053c'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.dialogs);
        buttons.addButton(btn, functionsGroup, 2 + operatorsPlus, 4);


        // A Button for Modulus (mod)
        btn = new ButtonX(context, ButtonIDs.OPER_MODULO, "mod");
        // mod and MS use smallMenuFontSize. It sits between the HYP-size labels and the full
        // function size.
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, smallMenuFontSize, false, false);
        btn.setLongPress(ButtonIDs.MAIN_VARS_DIALOG, String.valueOf('\u023d'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.dialogs);
        buttons.addButton(btn, functionsGroup, 2 + operatorsPlus, 5);


        // MS stores on tap, while its long press opens the memory action of dialogs type.
        btn = new ButtonX(context, ButtonIDs.MAIN_MEMORY_STORE, "MS");
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, smallMenuFontSize, false, false);
        btn.setLongPress(ButtonIDs.MAIN_MEMORY_MENU, String.valueOf('\u0232'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.dialogs);
        buttons.addButton(btn, functionsGroup, 2 + operatorsPlus, 6);




        // -- add... Log's buttons
        btn = new ButtonX(context, ButtonIDs.FUNC_LOG, "log");
        // The third function row holds logarithm, trigonometric and constant keys. Each carries a
        // related secondary function as a regular long press.
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.TEN_POWER_X, String.valueOf('\u0235'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 3 + operatorsPlus, 1);

        // ln pairs with E_POWER_X on long press, as log pairs with TEN_POWER_X.
        btn = new ButtonX(context, ButtonIDs.FUNC_LN, "ln");
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.E_POWER_X, String.valueOf('\u0236'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 3 + operatorsPlus, 2);


        // -- add... Angles functions
        btn = new ButtonX(context, ButtonIDs.FUNC_SIN, "sin");
        // The trigonometric keys use plain-letter long-press labels drawn with the symbols font,
        // so the glyph shown is whatever that font maps to the letter.
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.FUNC_ASIN, String.valueOf('v'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 3 + operatorsPlus, 3);

        btn = new ButtonX(context, ButtonIDs.FUNC_COS, "cos");
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.FUNC_ACOS, String.valueOf('w'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 3 + operatorsPlus, 4);

        btn = new ButtonX(context, ButtonIDs.FUNC_TAN, "tan");
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.FUNC_ATAN, String.valueOf('x'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 3 + operatorsPlus, 5);


        // Same pattern: the primary label is a single letter, but it is drawn with the symbols
        // font.
        btn = new ButtonX(context, ButtonIDs.CONST_PAI, Character.valueOf('R'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.CONST_E, String.valueOf('\u00b8'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 3 + operatorsPlus, 6);


        // Surface Separator
        // -----------------


        btn = new ButtonX(context, ButtonIDs.POSTFIX_OPER_POWER_X2, Character.valueOf('\u0227'));
        // The fourth function row holds power, root, absolute value, factorial and percent keys,
        // each with a related operator on long press.
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.POSTFIX_OPER_POWER_X3, String.valueOf('\u023a'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 1);


        // The x^y key's long press goes to POWER_MINUS1, which is not simply the next power in the
        // series.
        btn = new ButtonX(context, ButtonIDs.OPER_POWER_XY, Character.valueOf('\u0225'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.POSTFIX_OPER_POWER_MINUS1, String.valueOf('\u0233'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 2);


        // Square root on tap and x-th root on long press.
        btn = new ButtonX(context, ButtonIDs.OPER_SQUARE_ROOT, Character.valueOf('\u0224'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.OPER_X_ROOT_Y, String.valueOf('\u0226'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 3);


        // Absolute value on tap and FUNC_SQUARE_ROOT3 on long press.
        btn = new ButtonX(context, ButtonIDs.FUNC_ABS, Character.valueOf('\u0223'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.FUNC_SQUARE_ROOT3, String.valueOf('\u0234'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 4);


        // The factorial key and the percent key in column 6 hold the two counting operators, NPR
        // and NCR, on long press.
        btn = new ButtonX(context, ButtonIDs.POSTFIX_OPER_FACTORIAL, Character.valueOf('\u0222'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.OPER_NPR, String.valueOf('\u023b'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 5);


        // Percent is the last key of the function block. Column 6 is the widest column the
        // 6-column function group has.
        btn = new ButtonX(context, ButtonIDs.POSTFIX_OPER_PERCENT, Character.valueOf('\u00b9'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.OPER_NCR, String.valueOf('\u023c'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 6);




        // Add Digital Buttons
        // -------------------

        // add digit 0
        btn = new ButtonX(context, ButtonIDs.NUMBERS_0, "0");
        // Digit keys pass true as the third setDesign argument, as the + - * / keys do, while the
        // brackets, decimal point and equals key pass false.
        btn.group_number = digitsGroup;
        // The digit font size is 0 here and is not taken from the computed sizes above.
        btn.setDesign(tfSymbolsFont, 0, true, false);
        // Zero's long press is of the system type and toggles button size. Its label glyph is
        // chosen from the current useBigButtons value, so it reflects the present setting.
        btn.setLongPress(ButtonIDs.MAIN_BUTTONS_RESIZE, String.valueOf(PreferencesKeeper.useBigButtons ? '\u021b' : '\u0539'),
                tfSymbolsFont, 1.2f, ButtonX.SecondaryButtonType.system);
        // Zero is placed first because its bounds set fontSize for the operator keys. It sits in
        // row 4, column 1, the bottom-left cell of the digit block.
        buttons.addButton(btn, digitsGroup, 4, 1);

        // Calculate text font size based on the digit dimensions
        fontSize = GraphicsHandler.calcFontSizeOfButton(btn.getBounds());


        // add digit 1
        btn = new ButtonX(context, ButtonIDs.NUMBERS_1, "1");
        // Digits run bottom to top like a calculator pad: 1 to 3 in row 3, 4 to 6 in row 2 and 7
        // to 9 in row 1, each in columns 1 to 3.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        btn.setLongPress(ButtonIDs.FUNC_RND, String.valueOf('Y'), tfSymbolsFont, 1.15f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 3, 1);


        // add digit 2
        btn = new ButtonX(context, ButtonIDs.NUMBERS_2, "2");
        // Digit 2's long press goes to NUMBERS_MAIN_VINCULUM. In the bases layout digit 2 has no
        // long press at all.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        btn.setLongPress(ButtonIDs.NUMBERS_MAIN_VINCULUM, String.valueOf('\u0219'), tfSymbolsFont, 1.15f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 3, 2);


        // add digit 3
        btn = new ButtonX(context, ButtonIDs.NUMBERS_3, "3");
        // Digit 3's long press is the only digit secondary that both layouts share, MAIN_ANS_VAL,
        // besides the size toggle on 0 and FUNC_RND on 1.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        btn.setLongPress(ButtonIDs.MAIN_ANS_VAL, String.valueOf('\u0545'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 3, 3);


        // add digit 4
        btn = new ButtonX(context, ButtonIDs.NUMBERS_4, "4");
        // Digits 4 to 6 carry rounding and complex-part functions on long press, all with a 1.1
        // factor.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        btn.setLongPress(ButtonIDs.FUNC_CONJ, String.valueOf('\u0540'), tfSymbolsFont, 1.1f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 2, 1);


        // add digit 5
        btn = new ButtonX(context, ButtonIDs.NUMBERS_5, "5");
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        btn.setLongPress(ButtonIDs.FUNC_FLOOR, String.valueOf('\u0239'), tfSymbolsFont, 1.1f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 2, 2);


        // add digit 6
        btn = new ButtonX(context, ButtonIDs.NUMBERS_6, "6");
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        btn.setLongPress(ButtonIDs.FUNC_CEIL, String.valueOf('\u0238'), tfSymbolsFont, 1.1f ,ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 2, 3);


        // add digit 7
        btn = new ButtonX(context, ButtonIDs.NUMBERS_7, "7");
        // Digits 7 to 9 carry the complex-number functions ARG, RE and IM.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        btn.setLongPress(ButtonIDs.FUNC_ARG, String.valueOf('S'), tfSymbolsFont, 1.1f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 1, 1);


        // add digit 8
        btn = new ButtonX(context, ButtonIDs.NUMBERS_8, "8");
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        btn.setLongPress(ButtonIDs.FUNC_RE, String.valueOf('T'), tfSymbolsFont, 1.1f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 1, 2);


        // add digit 9
        btn = new ButtonX(context, ButtonIDs.NUMBERS_9, "9");
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        btn.setLongPress(ButtonIDs.FUNC_IM, String.valueOf('U'), tfSymbolsFont, 1.1f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 1, 3);


        //add Left bracket button
        btn = new ButtonX(context, ButtonIDs.GENERAL_PARENTHES_LEFT, Character.valueOf('('));
        // The brackets use columns 4 and 5 of the top digit row. Their long presses go to
        // OPER_POLAR and SIGN_IMAGINARY.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, false);
        btn.setLongPress(ButtonIDs.OPER_POLAR, String.valueOf('<'), tfSymbolsFont, 1.1f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 1, 4);


        //add Right bracket button
        btn = new ButtonX(context, ButtonIDs.GENERAL_PARENTHES_RIGHT, Character.valueOf(')'));
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, false);
        btn.setLongPress(ButtonIDs.SIGN_IMAGINARY, String.valueOf('\u00b7'), tfSymbolsFont, 1.1f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 1, 5);


        // add multiple button
        btn = new ButtonX(context, ButtonIDs.OPER_MULTIPLE, Character.valueOf('*'));
        // The four arithmetic keys take the columns 4 and 5 of rows 2 and 3. Their long presses
        // switch the number base and are of the marked type. The base keys follow the grid order
        // BIN, OCT, DEC, HEX.
        btn.group_number = digitsGroup;
        // Operator glyph sizes are 1.4 times the digit size measured from zero's bounds. For
        // example, fontSize 50 gives 70.
        btn.setDesign(tfSymbolsFont, (int)(1.4f * fontSize), true, false);
        btn.setLongPress(ButtonIDs.MAIN_BIN, "BIN", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.marked);
        buttons.addButton(btn, digitsGroup, 2, 4);


        // add division button
        btn = new ButtonX(context, ButtonIDs.OPER_DIVIDE, Character.valueOf(PreferencesKeeper.keyboard_division_sign == 1 ? ':' : '\u00e1'));
        // Here divide uses fontSize unscaled, while the other three operators use 1.4 times that
        // size.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, fontSize, true, false);
        btn.setLongPress(ButtonIDs.MAIN_OCT, "OCT", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.marked);
        buttons.addButton(btn, digitsGroup, 2, 5);


        // Plus and minus are drawn with symbols-font glyphs, not ASCII characters.
        btn = new ButtonX(context, ButtonIDs.OPER_PLUS, Character.valueOf('\u00b2'));
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, (int)(1.4f * fontSize), true, false);
        btn.setLongPress(ButtonIDs.MAIN_DEC, "DEC", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.marked);
        buttons.addButton(btn, digitsGroup, 3, 4);


        // Minus sits below divide, in row 3, column 5.
        btn = new ButtonX(context, ButtonIDs.OPER_MINUS, Character.valueOf('\u00e2'));
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, (int)(1.4f * fontSize), true, false);
        btn.setLongPress(ButtonIDs.MAIN_HEX, "HEX", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.marked);
        buttons.addButton(btn, digitsGroup, 3, 5);




        // add decimal separator button
        btn = new ButtonX(context, ButtonIDs.GENERAL_DECIMAL_POINT, !PreferencesKeeper.calculator_decimal_separator.equals(",") ? "." : ",");
        // The decimal key shows "," only when the preference is exactly ",". Any other value shows
        // ".".
        btn.group_number = digitsGroup;
        // The decimal point and equals keys pass true as the fourth setDesign argument, and no
        // other key does.
        btn.setDesign(tfSymbolsFont, 0, false, true);
        // The decimal key's long press opens the conversions action, of dialogs type.
        btn.setLongPress(ButtonIDs.MAIN_CONVERSIONS, String.valueOf('\u0244'), tfSymbolsFont, 1.2f, ButtonX.SecondaryButtonType.dialogs);
        buttons.addButton(btn, digitsGroup, 4, 2);


        // Unary minus is a separate ID from OPER_MINUS, so the sign change and subtraction stay
        // different inputs.
        btn = new ButtonX(context, ButtonIDs.UNARY_MINUS, Character.valueOf('\u0220'));
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, (int)(1.4f * fontSize), false, false);
        btn.setLongPress(ButtonIDs.MAIN_SHARE, String.valueOf('\u0537'), tfSymbolsFont, 1.5f, ButtonX.SecondaryButtonType.dialogs);
        buttons.addButton(btn, digitsGroup, 4, 3);


        // The exponent key uses 0.65 of the digit size. For example, 50 gives 32 after truncation.
        btn = new ButtonX(context, ButtonIDs.GENERAL_EXP, Character.valueOf('\u0228'));
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, (int)(fontSize * 0.65f), false, false);
        btn.setLongPress(ButtonIDs.MAIN_FMEM_DIALOG, String.valueOf('\u0243'), tfSymbolsFont, 1.2f, ButtonX.SecondaryButtonType.dialogs);
        buttons.addButton(btn, digitsGroup, 4, 4);



        // add equal button
        btn = new ButtonX(context, ButtonIDs.MAIN_EQUAL, "=");
        // Equals takes the last cell, row 4 column 5, so the bottom row reads 0, point, unary
        // minus, exponent, equals.
        btn.group_number = digitsGroup;
        // Equals long press enters ANS, separate from the MAIN_ANS_VAL long press on digit 3.
        btn.setDesign(tfSymbolsFont, 0, false, true);
        btn.setLongPress(ButtonIDs.MAIN_ANS, "ANS", tfTextFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 4, 5);
    }




    //
    // initiate body buttons for Binary/Hex/Oct modes only
    //
    public void initButtons_Bases() {
        // Create fonts from library
        tfSymbolsFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.font_symbols_name));
        // As in initButtons, both fonts are reloaded from assets, so fonts are created fresh each
        // time the keypad is rebuilt.
        tfTextFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.font_text_name));


        // Set the screen orientation preference idx
        int functionsGroup, digitsGroup, operatorsPlus;
        // The orientation mapping here must match initButtons and the schema, or buttons would be
        // placed in the wrong groups.
        if (MainActivity.isLandscapeMode) {
            functionsGroup = 1;
            digitsGroup = 2;
            operatorsPlus = 1;
        }
        else {
            // Portrait: function group 2 and digit group 3, with no row shift.
            functionsGroup = 2;
            digitsGroup = 3;
            operatorsPlus = 0;
        }


        // Remove current set of buttons
        buttons.RemoveAllButtons();


        // -------------------------------------------
        // -------- Add TOP Left group Buttons -------
        // -------------------------------------------
        // Add SHIFT button
        ButtonX btn = new ButtonX(context, ButtonIDs.MAIN_SHIFT, "SHIFT");
        // The top row is the same as in decimal mode, with identical placement and sizing.
        btn.group_number = 1;
        // Same 0.8 or 0.67 scaling of a schema cell as in initButtons, computed before any button
        // is added.
        int  fontSize =  (int)(GraphicsHandler.calcFontSizeOfButton( buttons.getSchema().calculateButtonRect(0, 1, 1) )
                * (PreferencesKeeper.useBigButtons ? 0.8f : 0.67f));
        // SHIFT's placed bounds then set the size used for help, options and off.
        btn.setDesign(tfTextFont, fontSize, false, false);				// string button with small font
        buttons.addButton(btn, 1, 1, 1);

        // Calculate new font size, relative to the normal font size
        fontSize = (int) (GraphicsHandler.calcFontSizeOfButton(btn.getBounds()) * 0.9f);


        // Help, options and off match the decimal layout, including off's long press of off type.
        btn = new ButtonX(context, ButtonIDs.MAIN_HELP, String.valueOf('\u0538'));
        btn.group_number = 1;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);				// symbol button with big font
        buttons.addButton(btn, 1, 1, 2);


        // Options goes in column 5, which leaves columns 3 and 4 free for the calculator name.
        btn = new ButtonX(context, ButtonIDs.MAIN_OPTIONS, String.valueOf('\u053a'));
        btn.group_number = 1;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);
        buttons.addButton(btn, 1, 1, 5);


        // The off key's long-press ID is MAIN_OFF, with an empty label.
        btn = new ButtonX(context, ButtonIDs.MAIN_OFF_NOTICE, String.valueOf('\u053b'));
        btn.group_number = 1;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.MAIN_OFF, "", tfTextFont, 0, ButtonX.SecondaryButtonType.off);
        buttons.addButton(btn, 1, 1, 6);




        // -------------------------------------------
        // ------------- Row #1 -------------
        // -------------------------------------------

        btn = new ButtonX(context, ButtonIDs.MAIN_ARROW_TOP, Character.valueOf('\u021e'));
        // The up-arrow key is again placed before the font sizes are taken, because its bounds set
        // the function-block size for this layout too.
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, false);
        buttons.addButton(btn, functionsGroup, 1 + operatorsPlus, 1);

        // Font size of the functions buttons, based on the first button of the group
        fontSize =  (int)(GraphicsHandler.calcFontSizeOfButton(btn.getBounds()) * 0.9f);

        // calculate text font size, small menu fonts
        int  textFontSize = (int)(0.75f * (float)fontSize);
        // textFontSize (0.75) is used for the logic and shift keys, and smallMenuFontSize (0.85)
        // for mod and MS. For example, fontSize 40 gives 30 and 34.
        int smallMenuFontSize =  (int)(0.85f * (float)fontSize);


        // The arrows, backspace and clear are the same as in decimal mode, so DrawBody can find
        // MAIN_ARROW_LEFT and MAIN_ARROW_RIGHT in either layout.
        btn = new ButtonX(context, ButtonIDs.MAIN_ARROW_BOTTOM, Character.valueOf('\u021f'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, false);
        buttons.addButton(btn, functionsGroup, 1 + operatorsPlus, 2);


        btn = new ButtonX(context, ButtonIDs.MAIN_ARROW_LEFT, Character.valueOf('\u021d'));
        // The left and right arrows keep their long presses to the far-left and far-right actions.
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, false);
        btn.setLongPress(ButtonIDs.MAIN_ARROW_LEFT_MOST, String.valueOf('\u0544'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 1 + operatorsPlus, 3);


        btn = new ButtonX(context, ButtonIDs.MAIN_ARROW_RIGHT, Character.valueOf('\u021c'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, false);
        btn.setLongPress(ButtonIDs.MAIN_ARROW_RIGHT_MOST, String.valueOf('\u0543'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 1 + operatorsPlus, 4);


        btn = new ButtonX(context, ButtonIDs.MAIN_BACKSPACE, Character.valueOf('\u0221'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, false);
        buttons.addButton(btn, functionsGroup, 1 + operatorsPlus, 5);


        // Add Clear button
        btn = new ButtonX(context, ButtonIDs.MAIN_C, "C");
        // Clear keeps the MAIN_C ID. Hex digit C below uses NUMBERS_C, so the two keys stay apart
        // even with the same label.
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, 0, false, false);
        buttons.addButton(btn, functionsGroup, 1 + operatorsPlus, 6);


        // ---- >>> Base Operations - logical operators
        btn = new ButtonX(context, ButtonIDs.BASES_OPER_AND, "AND");
        // In base mode the second function row replaces the decimal mode toggles with bitwise
        // operators. Each key's long press gives its negated form: AND to NAND, OR to NOR, XOR to
        // XNOR.
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, textFontSize, false, false);
        btn.setLongPress(ButtonIDs.BASES_OPER_NAND, "NAND", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 2 + operatorsPlus, 1);


        btn = new ButtonX(context, ButtonIDs.BASES_OPER_OR, "OR");
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, textFontSize, false, false);
        btn.setLongPress(ButtonIDs.BASES_OPER_NOR, "NOR", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 2 + operatorsPlus, 2);


        btn = new ButtonX(context, ButtonIDs.BASES_OPER_XOR, "XOR");
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, textFontSize, false, false);
        btn.setLongPress(ButtonIDs.BASES_OPER_XNOR, "XNOR", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 2 + operatorsPlus, 3);


        // ---- >>> Base Operation - Complement operator
        btn = new ButtonX(context, ButtonIDs.BASES_PREFIX_NOT, "NOT");
        // NOT's long press opens the bases configuration action, of dialogs type.
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, textFontSize, false, false);
        btn.setLongPress(ButtonIDs.MAIN_BASES_CONFIGURATION, String.valueOf('\u0541'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.dialogs);
        buttons.addButton(btn, functionsGroup, 2 + operatorsPlus, 4);


        // A Button for Modulus (mod)
        btn = new ButtonX(context, ButtonIDs.OPER_MODULO, "mod");
        // mod and MS keep the same places and long presses as in decimal mode.
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, smallMenuFontSize, false, false);
        btn.setLongPress(ButtonIDs.MAIN_VARS_DIALOG, String.valueOf('\u023d'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.dialogs);
        buttons.addButton(btn, functionsGroup, 2 + operatorsPlus, 5);


        btn = new ButtonX(context, ButtonIDs.MAIN_MEMORY_STORE, "MS");
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, smallMenuFontSize, false, false);
        btn.setLongPress(ButtonIDs.MAIN_MEMORY_MENU, String.valueOf('\u0232'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.dialogs);
        buttons.addButton(btn, functionsGroup, 2 + operatorsPlus, 6);




        // -- add... Shift and rotate buttons
        btn = new ButtonX(context, ButtonIDs.FUNC_SHL, "SHL");
        // The third function row replaces logarithm and trigonometric keys with shift and rotate
        // keys. Each long press is the variant whose name ends in "n".
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, textFontSize, false, false);
        btn.setLongPress(ButtonIDs.BASES_OPER_SHLN, "SHLn", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 3 + operatorsPlus, 1);

        btn = new ButtonX(context, ButtonIDs.FUNC_SHR, "SHR");
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, textFontSize, false, false);
        btn.setLongPress(ButtonIDs.BASES_OPER_SHRN, "SHRn", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 3 + operatorsPlus, 2);

        // The unsigned shift key is labelled "+SHR", and its long press is "+SHRn".
        btn = new ButtonX(context, ButtonIDs.FUNC_USHR, "+SHR");
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, textFontSize, false, false);
        btn.setLongPress(ButtonIDs.BASES_OPER_USHRN, "+SHRn", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 3 + operatorsPlus, 3);

        btn = new ButtonX(context, ButtonIDs.FUNC_ROL, "ROL");
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, textFontSize, false, false);
        btn.setLongPress(ButtonIDs.BASES_OPER_ROLN, "ROLn", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 3 + operatorsPlus, 4);

        btn = new ButtonX(context, ButtonIDs.FUNC_ROR, "ROR");
        btn.group_number = functionsGroup;
        btn.setDesign(tfTextFont, textFontSize, false, false);
        btn.setLongPress(ButtonIDs.BASES_OPER_RORN, "RORn", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 3 + operatorsPlus, 5);


        // The sign key moves to column 6 of this row, and absolute value becomes its long press
        // instead of a separate key.
        btn = new ButtonX(context, ButtonIDs.FUNC_SIGN, Character.valueOf('\u0190'));
        btn.group_number = functionsGroup;
        btn.setDesign(tfSymbolsFont, fontSize, false, false);
        btn.setLongPress(ButtonIDs.FUNC_ABS, String.valueOf('\u0223'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, functionsGroup, 3 + operatorsPlus, 6);


        // Surface Separator
        // -----------------


        if (PreferencesKeeper.baseType == BaseTypes.HEX) {

            // Hex digits, with the functions on long press
            btn = new ButtonX(context, ButtonIDs.NUMBERS_A, "A");
            // In hex mode, the fourth function row holds digits A to F, and the power and root
            // keys that normally sit there become their long presses. Other bases put those
            // operators directly on these keys with no long press.
            btn.group_number = functionsGroup;
            // Hex letters use the text font at the full function size, while the power keys in the
            // other branch use the symbols font.
            btn.setDesign(tfTextFont, fontSize, false, false);
            btn.setLongPress(ButtonIDs.POSTFIX_OPER_POWER_X2, String.valueOf('\u0227'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
            buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 1);


            btn = new ButtonX(context, ButtonIDs.NUMBERS_B, "B");
            btn.group_number = functionsGroup;
            btn.setDesign(tfTextFont, fontSize, false, false);
            btn.setLongPress(ButtonIDs.POSTFIX_OPER_POWER_X3, String.valueOf('\u023a'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
            buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 2);


            // NUMBERS_C here is separate from MAIN_C, the clear key in the first function row.
            btn = new ButtonX(context, ButtonIDs.NUMBERS_C, "C");
            btn.group_number = functionsGroup;
            btn.setDesign(tfTextFont, fontSize, false, false);
            btn.setLongPress(ButtonIDs.OPER_POWER_XY, String.valueOf('\u0225'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
            buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 3);


            btn = new ButtonX(context, ButtonIDs.NUMBERS_D, "D");
            btn.group_number = functionsGroup;
            btn.setDesign(tfTextFont, fontSize, false, false);
            btn.setLongPress(ButtonIDs.OPER_SQUARE_ROOT, String.valueOf('\u0224'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
            buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 4);


            btn = new ButtonX(context, ButtonIDs.NUMBERS_E, "E");
            btn.group_number = functionsGroup;
            btn.setDesign(tfTextFont, fontSize, false, false);
            btn.setLongPress(ButtonIDs.OPER_X_ROOT_Y, String.valueOf('\u0226'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
            buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 5);


            // F takes column 6, the last cell, with FUNC_SQUARE_ROOT3 on long press.
            btn = new ButtonX(context, ButtonIDs.NUMBERS_F, "F");
            btn.group_number = functionsGroup;
            btn.setDesign(tfTextFont, fontSize, false, false);
            btn.setLongPress(ButtonIDs.FUNC_SQUARE_ROOT3, String.valueOf('\u0234'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);
            buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 6);

        }
        else {

            // The non-hex branch covers BIN and OCT when called from initButtonsCompatibility, and
            // any other non-HEX base when called directly. These keys have no long press.
            btn = new ButtonX(context, ButtonIDs.POSTFIX_OPER_POWER_X2, String.valueOf('\u0227'));
            btn.group_number = functionsGroup;
            btn.setDesign(tfSymbolsFont, fontSize, false, false);
            buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 1);


            btn = new ButtonX(context, ButtonIDs.POSTFIX_OPER_POWER_X3, String.valueOf('\u023a'));
            btn.group_number = functionsGroup;
            btn.setDesign(tfSymbolsFont, fontSize, false, false);
            buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 2);


            btn = new ButtonX(context, ButtonIDs.OPER_POWER_XY, String.valueOf('\u0225'));
            btn.group_number = functionsGroup;
            btn.setDesign(tfSymbolsFont, fontSize, false, false);
            buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 3);


            btn = new ButtonX(context, ButtonIDs.OPER_SQUARE_ROOT, String.valueOf('\u0224'));
            btn.group_number = functionsGroup;
            btn.setDesign(tfSymbolsFont, fontSize, false, false);
            buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 4);


            btn = new ButtonX(context, ButtonIDs.OPER_X_ROOT_Y, String.valueOf('\u0226'));
            btn.group_number = functionsGroup;
            btn.setDesign(tfSymbolsFont, fontSize, false, false);
            buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 5);


            btn = new ButtonX(context, ButtonIDs.FUNC_SQUARE_ROOT3, String.valueOf('\u0234'));
            btn.group_number = functionsGroup;
            btn.setDesign(tfSymbolsFont, fontSize, false, false);
            buttons.addButton(btn, functionsGroup, 4 + operatorsPlus, 6);
        }




        // Add Digital Buttons
        // -------------------

        // add digit 0
        btn = new ButtonX(context, ButtonIDs.NUMBERS_0, "0");
        // Zero is always enabled and keeps the button-size toggle long press from decimal mode.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        btn.setLongPress(ButtonIDs.MAIN_BUTTONS_RESIZE, String.valueOf(PreferencesKeeper.useBigButtons ? '\u021b' : '\u0539'),
                tfSymbolsFont, 1.2f, ButtonX.SecondaryButtonType.system);
        buttons.addButton(btn, digitsGroup, 4, 1);

        // Calculate text font size based on the digit dimensions
        fontSize = GraphicsHandler.calcFontSizeOfButton(btn.getBounds());


        // add digit 1
        btn = new ButtonX(context, ButtonIDs.NUMBERS_1, "1");
        // Digit 1 is always enabled, so binary input has 0 and 1.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        btn.setLongPress(ButtonIDs.FUNC_RND, String.valueOf('Y'), tfSymbolsFont, 1.15f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 3, 1);

        // add digit 2
        btn = new ButtonX(context, ButtonIDs.NUMBERS_2, "2");
        // Digit 2 gets no long press in base mode. Its only change is being disabled in binary.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        // Disabling depends on the base: BIN disables 2 to 9, OCT disables 8 and 9, and HEX keeps
        // all ten digits. Digits 2 to 7 check only for BIN.
        if (PreferencesKeeper.baseType == BaseTypes.BIN)
            btn.setStatus(ButtonX.ButtonStatus.disabled);
        buttons.addButton(btn, digitsGroup, 3, 2);

        // add digit 3
        btn = new ButtonX(context, ButtonIDs.NUMBERS_3, "3");
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        // The long press is set before the disabled status, so a disabled key keeps its secondary
        // action ID and label.
        btn.setLongPress(ButtonIDs.MAIN_ANS_VAL, String.valueOf('\u0545'), tfSymbolsFont, 0, ButtonX.SecondaryButtonType.regular);

        if (PreferencesKeeper.baseType == BaseTypes.BIN)
            btn.setStatus(ButtonX.ButtonStatus.disabled);
        buttons.addButton(btn, digitsGroup, 3, 3);

        // add digit 4
        btn = new ButtonX(context, ButtonIDs.NUMBERS_4, "4");
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        if (PreferencesKeeper.baseType == BaseTypes.BIN)
            btn.setStatus(ButtonX.ButtonStatus.disabled);
        buttons.addButton(btn, digitsGroup, 2, 1);

        // add digit 5
        btn = new ButtonX(context, ButtonIDs.NUMBERS_5, "5");
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        if (PreferencesKeeper.baseType == BaseTypes.BIN)
            btn.setStatus(ButtonX.ButtonStatus.disabled);
        buttons.addButton(btn, digitsGroup, 2, 2);

        // add digit 6
        btn = new ButtonX(context, ButtonIDs.NUMBERS_6, "6");
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        if (PreferencesKeeper.baseType == BaseTypes.BIN)
            btn.setStatus(ButtonX.ButtonStatus.disabled);
        buttons.addButton(btn, digitsGroup, 2, 3);

        // add digit 7
        btn = new ButtonX(context, ButtonIDs.NUMBERS_7, "7");
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        // In base mode the factorial, nPr and nCr operators move to long presses on 7, 8 and 9,
        // because the function rows above hold the bitwise keys.
        btn.setLongPress(ButtonIDs.POSTFIX_OPER_FACTORIAL, String.valueOf('\u0222'), tfSymbolsFont, 1.1f, ButtonX.SecondaryButtonType.regular);
        if (PreferencesKeeper.baseType == BaseTypes.BIN)
            btn.setStatus(ButtonX.ButtonStatus.disabled);
        buttons.addButton(btn, digitsGroup, 1, 1);

        // add digit 8
        btn = new ButtonX(context, ButtonIDs.NUMBERS_8, "8");
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        btn.setLongPress(ButtonIDs.OPER_NPR, String.valueOf('\u023b'), tfSymbolsFont, 1.1f, ButtonX.SecondaryButtonType.regular);
        // 8 and 9 are disabled for both binary and octal, since octal digits stop at 7.
        if (PreferencesKeeper.baseType == BaseTypes.BIN ||PreferencesKeeper.baseType == BaseTypes.OCT)
            btn.setStatus(ButtonX.ButtonStatus.disabled);
        buttons.addButton(btn, digitsGroup, 1, 2);

        // add digit 9
        btn = new ButtonX(context, ButtonIDs.NUMBERS_9, "9");
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, true, false);
        btn.setLongPress(ButtonIDs.OPER_NCR, String.valueOf('\u023c'), tfSymbolsFont, 1.1f, ButtonX.SecondaryButtonType.regular);
        if (PreferencesKeeper.baseType == BaseTypes.BIN ||PreferencesKeeper.baseType == BaseTypes.OCT)
            btn.setStatus(ButtonX.ButtonStatus.disabled);
        buttons.addButton(btn, digitsGroup, 1, 3);


        //add Left bracket button
        btn = new ButtonX(context, ButtonIDs.GENERAL_PARENTHES_LEFT, Character.valueOf('('));
        // The bracket long presses become the MAX and BITS constants in base mode, in place of the
        // complex-number keys.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, false);
        btn.setLongPress(ButtonIDs.CONST_MAX, "MAX", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 1, 4);


        //add Right bracket button
        btn = new ButtonX(context, ButtonIDs.GENERAL_PARENTHES_RIGHT, Character.valueOf(')'));
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, false);
        btn.setLongPress(ButtonIDs.CONST_BITS, "BITS", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 1, 5);


        // add multiple button
        btn = new ButtonX(context, ButtonIDs.OPER_MULTIPLE, Character.valueOf('*'));
        // The four arithmetic keys keep the base-switch long presses, so the user can leave base
        // mode from here.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, (int)(1.4f * fontSize), true, false);
        btn.setLongPress(ButtonIDs.MAIN_BIN, "BIN", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.marked);
        buttons.addButton(btn, digitsGroup, 2, 4);


        // add division button
        btn = new ButtonX(context, ButtonIDs.OPER_DIVIDE, Character.valueOf(PreferencesKeeper.keyboard_division_sign == 1 ? ':' : '\u00e1'));
        btn.group_number = digitsGroup;
        // Unlike decimal mode, divide here is scaled to match the other operators. The colon stays
        // at fontSize, and the other glyph uses 1.4 times it, for example 50 and 70.
        btn.setDesign(tfSymbolsFont, (int)(fontSize * (PreferencesKeeper.keyboard_division_sign == 1 ? 1.0 : 1.4f)), true, false);
        btn.setLongPress(ButtonIDs.MAIN_OCT, "OCT", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.marked);
        buttons.addButton(btn, digitsGroup, 2, 5);



        // Plus and minus keep the DEC and HEX long presses, in rows 3 and 4 of the right-hand
        // columns.
        btn = new ButtonX(context, ButtonIDs.OPER_PLUS, Character.valueOf('\u00b2'));
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, (int)(1.4f * fontSize), true, false);
        btn.setLongPress(ButtonIDs.MAIN_DEC, "DEC", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.marked);
        buttons.addButton(btn, digitsGroup, 3, 4);


        btn = new ButtonX(context, ButtonIDs.OPER_MINUS, Character.valueOf('\u00e2'));
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, (int)(1.4f * fontSize), true, false);
        btn.setLongPress(ButtonIDs.MAIN_HEX, "HEX", tfTextFont, 0.9f, ButtonX.SecondaryButtonType.marked);
        buttons.addButton(btn, digitsGroup, 3, 5);



        // add decimal separator button (disabled in base modes)
        btn = new ButtonX(context, ButtonIDs.GENERAL_DECIMAL_POINT, !PreferencesKeeper.calculator_decimal_separator.equals(",") ? "." : ",");
        // The decimal point is always disabled in this layout and has no long press.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, true);
        btn.setStatus(ButtonX.ButtonStatus.disabled);
        buttons.addButton(btn, digitsGroup, 4, 2);


        btn = new ButtonX(context, ButtonIDs.UNARY_MINUS, Character.valueOf('\u0220'));
        // Unary minus keeps its share long press from decimal mode.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, (int)(1.4f * fontSize), false, false);
        btn.setLongPress(ButtonIDs.MAIN_SHARE, String.valueOf('\u0537'), tfSymbolsFont, 1.5f, ButtonX.SecondaryButtonType.dialogs);
        buttons.addButton(btn, digitsGroup, 4, 3);


        // The exponent key is disabled whenever the base is not DEC. Called through
        // initButtonsCompatibility the base is never DEC here, so the key is always disabled on
        // that path.
        btn = new ButtonX(context, ButtonIDs.GENERAL_EXP, Character.valueOf('\u0228'));
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, (int)(fontSize * 0.65f), false, false);
        btn.setLongPress(ButtonIDs.MAIN_FMEM_DIALOG, String.valueOf('\u0243'), tfSymbolsFont, 1.2f, ButtonX.SecondaryButtonType.dialogs);
        if (PreferencesKeeper.baseType != BaseTypes.DEC)
            btn.setStatus(ButtonX.ButtonStatus.disabled);
        buttons.addButton(btn, digitsGroup, 4, 4);



        // add equal button
        btn = new ButtonX(context, ButtonIDs.MAIN_EQUAL, "=");
        // Equals and its ANS long press are the same as in decimal mode, in the last cell of the
        // digit block.
        btn.group_number = digitsGroup;
        btn.setDesign(tfSymbolsFont, 0, false, true);
        btn.setLongPress(ButtonIDs.MAIN_ANS, "ANS", tfTextFont, 0, ButtonX.SecondaryButtonType.regular);
        buttons.addButton(btn, digitsGroup, 4, 5);
    }






    // =========================================================================



    //------------------------------------------------------
    //	!!!  Body Draw & Redraw  !!!
    //------------------------------------------------------

    //
    // Draw The body of the calculator
    //
    public void DrawBody(Canvas canvas) {
        // Draw calculator name
        // --------------------
        GraphicsHandler.drawCalcNameUnderDisplay(canvas,
                buttons.getButton(ButtonIDs.MAIN_ARROW_LEFT).getTopTitleRect(),
                buttons.getButton(ButtonIDs.MAIN_ARROW_RIGHT).getTopTitleRect(),
                PreferencesKeeper.themeData.AppNameBackground, PreferencesKeeper.themeData.AppNameText1,
                PreferencesKeeper.themeData.AppNameText2, tfSymbolsFont, top_margin);


        // Get all items and draw each of them
        // -----------------------------------
        for (ButtonX b: buttons.items) {
            // Buttons draw in list order after the name banner, so a later button paints over an
            // earlier one where they overlap.
            b.drawButton(canvas);
        }
    }


    //
    // Redraw all buttons after changing Theme or any of Preferences
    //
    public void InvalidateButtons() {
        // InvalidateButtons can run before the surface has built the list, so a null list returns
        // without any work.
        if (buttons == null)
            return;


        // redraw only the items
        for (ButtonX b : buttons.items) {
            // Each button redoes its design from the current settings, then recolours its
            // secondary label using its own secondary ID. A button without a long press passes
            // whatever getSecButtonID returns for it.
            b.reDesign();
            b.ChangeSecondaryTextColor(b.getSecButtonID());
        }
    }


    //---------------------------------------------------------------
    // Release All buttons - back to selectable state
    //---------------------------------------------------------------
    public void ReleaseAllButtons() {
        // The same null guard as InvalidateButtons, for calls made before the keypad exists.
        if (buttons == null)
            return;

        // Every button that is not disabled goes back to normal, whatever state it was in, while
        // disabled ones stay disabled. This keeps base-mode digit restrictions in place after a
        // release.
        for (ButtonX b : buttons.items) {
            // release only selected buttons, not disabled
            b.setStatus( b.getStatus() == ButtonX.ButtonStatus.disabled ? ButtonX.ButtonStatus.disabled : ButtonX.ButtonStatus.normal );
        }
    }
}
