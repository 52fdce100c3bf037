package com.prilerel.apps.ChampCalc.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.prilerel.apps.ChampCalc.Adapters.ConstantsExpandableListAdapter;
import com.prilerel.apps.ChampCalc.Fragments.BodySurfaceView;
import com.prilerel.apps.ChampCalc.Fragments.CustomEditText;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Interfaces.SelectItemXOnListInterface;
import com.prilerel.apps.ChampCalc.Math.BigNBase.BaseTypes;
import com.prilerel.apps.ChampCalc.Math.Helpers.Formatting;
import com.prilerel.apps.ChampCalc.Models.Constants.ConstData;
import com.prilerel.apps.ChampCalc.Models.Conversions.ConvData;
import com.prilerel.apps.ChampCalc.Models.DialogResultCommand;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Preferences.MyPreferenceFragment;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.ScrollableView.ScrollableTextView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity implements View.OnTouchListener {
    /**
     * Shared by all instances. Both fonts must be loaded before _update_conversion_value runs,
     * since that method only applies them.
     */
    public static volatile	Typeface	tfSymbolsFont	;
    public static volatile	Typeface	tfTextFont		;
    private ExpandableListView constantsExpListView;
    private ExpandableListAdapter constantsListAdapter;
    private List<String> constantsListDataHeader;
    private HashMap<String, List<ConstData>> constantsListDataChild;
    public 	BodySurfaceView		bodySurfaceView	= null;
    /**
     * Holds the activity itself for the anonymous listeners, where this refers to the listener.
     */
    private final		Context	context			= this;
    private 	CustomEditText	editText		= null;				//$Main EditBox$
    ArrayList<String>	ConstantsRecent			= null;				//$Recent Constants$
    private volatile int errIndex = -2;
    /**
     * Displays the scientific-constants dialog. A selected constant is inserted into the main editor,
     * passed to {@link #openSetInVarDialog} or stored through {@link #storeValueInMemory}.
     */
    public void openConstantsDialog() {
		final Dialog					dialog	= new Dialog(this);
		// The dialog is placed against the top of bodySurfaceView, so that view must exist before
		// this is called.
		View 							layout	= GraphicsHandler.InitDialog	(dialog, this, "Scientific Constants", 
													 R.layout.constants_dialog, bodySurfaceView.getTop(),
													 GraphicsHandler.dpToPx(-3), GraphicsHandler.dpToPx(-3));
	    ImageButton		btnResize   			= (ImageButton) dialog.findViewById(R.id.btnResize);
		btnResize.setVisibility(View.VISIBLE);
		final	TextView  	txtDialogCaption	= (TextView) 	dialog.findViewById(R.id.txtDialogCaption);
		ImageButton   	btnClose			= (ImageButton) 	dialog.findViewById(R.id.btnClose);
		ImageButton		btnConstAdopted 	= (ImageButton)		dialog.findViewById(R.id.btnConst_adopted);
		ImageButton		btnConstAtomic  	= (ImageButton)     dialog.findViewById(R.id.btnConst_atomic);
		ImageButton		btnConstEarth   	= (ImageButton)     dialog.findViewById(R.id.btnConst_earth);
        ImageButton		btnConstElectromagnetic=(ImageButton)   dialog.findViewById(R.id.btnConst_electromagnetic);
        ImageButton		btnConstMath    	= (ImageButton)     dialog.findViewById(R.id.btnConst_math);
        ImageButton		btnConstNotSi   	= (ImageButton)     dialog.findViewById(R.id.btnConst_not_si);
        ImageButton		btnConstPhysics 	= (ImageButton)     dialog.findViewById(R.id.btnConst_physics);
        ImageButton		btnConstUniversal	= (ImageButton)     dialog.findViewById(R.id.btnConst_universal);
	    ImageButton		btnConstXray    	= (ImageButton)     dialog.findViewById(R.id.btnConst_xray);
		int verticalScrollbarColor =  PreferencesKeeper.color_scheme_search_backcolor;
		TextView	txtSearchView;
	    constantsExpListView 		= 			layout.findViewById(R.id.constantsExpandableList);
        // A new adapter is built on every opening from the current header, child and recent data,
        // and it replaces the one held in the field.
        constantsListAdapter 		= new		ConstantsExpandableListAdapter(		this, constantsListDataHeader, 
													constantsListDataChild			, ConstantsRecent);
		constantsExpListView.setAdapter(constantsListAdapter);
	    txtDialogCaption.setText(GraphicsHandler.fromHtml(			"Scientific Constants&nbsp;&nbsp;"
					+ "<font color=\"#a0a0a0\"><small>(" + String.valueOf(((ConstantsExpandableListAdapter)constantsListAdapter).getItemCount()) + ")</small></font>"));
								    
			final SearchView	searchView;
			searchView	= 		 (SearchView)	dialog.findViewById(R.id.searchView);
        	searchView.setIconifiedByDefault(false);
			searchView.setBackgroundResource(R.drawable.search_layout_background);
			
			// The SearchView's inner views have no public ids, so they are looked up by their
			// framework resource names. Clearing the plate background lets the background set just
			// above show without the default underline.
			searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null)).setBackgroundResource(android.R.color.transparent);
			txtSearchView = (TextView)searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
			txtSearchView.setTextColor(PreferencesKeeper.color_scheme_textcolor_1);
			txtSearchView.setTextSize(18.0f);
			txtSearchView.setTypeface(null, Typeface.BOLD);
			txtSearchView.setHintTextColor(PreferencesKeeper.color_scheme_textcolor_disable);
			
	        try {
				// The icon lookup can fail or return null on some platform builds, and the view
				// then keeps its default tint. The try keeps that from aborting the dialog setup.
				ImageView icon = (ImageView) searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null));
				if (icon != null) 
					icon.setColorFilter(PreferencesKeeper.color_scheme_textcolor_1);
			} 
	        catch(Exception e) {}
	        
	        //-------------------------------------------------------	
	        // Cursor drawable: public API from Android Q, reflection before that
	        try { 
	            // On Q and later the public setter is used. Earlier versions write the private
	            // TextView field through reflection, and any failure there leaves the default
	            // cursor in place.
	            final int CursorDrawableRes = PreferencesKeeper.isNightModeActive ? R.drawable.cursor_type_3 : R.drawable.cursor_type_2;
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
	            	txtSearchView.setTextCursorDrawable(CursorDrawableRes);
	            else {
	            	@SuppressLint("SoonBlockedPrivateApi")
	            	final Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
		            mCursorDrawableRes.setAccessible(true);
		            mCursorDrawableRes.set(txtSearchView, CursorDrawableRes);
	            }
	        } catch(Exception ignored) { }
	        //-------------------------------------------------------	     
	               
	        btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick	(View v) {
					// The keyboard is closed while the search view is still attached, before
					// dismiss removes its window.
					AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
					dialog.dismiss();
				}
			});	
		    constantsExpListView.setOnTouchListener(new View.OnTouchListener() {
	            @Override
	            public boolean onTouch(View v, MotionEvent event)
	            {
	                AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
	            	// Focus is dropped so the search field no longer holds it while the user
	            	// browses the list.
	            	txtSearchView.clearFocus();
	            	// Returning false lets the list go on handling the scroll or click after the
	            	// keyboard is closed.
	            	return false;
	            }
	        });
            // onCancel() code starts here:
		    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancel comes from back or from an outside touch and runs no button handler,
                    // so the keyboard is closed here through whatever view of the activity has
                    // focus.
                    View currentFocusView = getCurrentFocus();
                    if (currentFocusView != null)
                    	AppHandler.CloseSoftKeyboard(currentFocusView);
                }
            });		    
			// This replaces the default clear action. Besides emptying the field, it resets the
			// filter, collapses every group and refreshes the count.
			ImageView 	searchCloseIcon = (ImageView) searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null));
			searchCloseIcon.setOnClickListener(new View.OnClickListener(){
		        @Override
		        public void onClick(View v){
		        	txtSearchView.setText("");
					((ConstantsExpandableListAdapter)constantsListAdapter).query("");
		        	AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
		            for(int i=0; i < constantsListAdapter.getGroupCount(); i++)
		            	constantsExpListView.collapseGroup(i);
		        	Spanned 	spanned 		= GraphicsHandler.fromHtml("Scientific Constants&nbsp;&nbsp;"
		        					+ "<font color=\"#a0a0a0\"><small>(" + String.valueOf(((ConstantsExpandableListAdapter)constantsListAdapter).getItemCount()) + ")</small></font>");
		    	    txtDialogCaption.setText(spanned);
		        }
		    });	        
		    
			((ConstantsExpandableListAdapter)constantsListAdapter).setOnSelectItem(new SelectItemXOnListInterface() {
				@Override
				public void OnItemSelected(Object item, DialogResultCommand dialogResultCommand) {
					// Only an exact ConstData is handled, because the class is compared with
					// equals rather than instanceof. Null items and subclasses are ignored.
					if (item != null && item.getClass().equals(ConstData.class)) {
				        ConstData constData = (ConstData)item;
				        switch(dialogResultCommand) {
							case selected:
					    		try {
					    			String 	str		;
						            // The recent list is updated and persisted before the value is
						            // inserted, so the choice is remembered even if inserting it
						            // later throws. The 7 is passed to AddToRecentList as the list
						            // bound.
						            ConstantsRecent	= AppHandler.AddToRecentList(ConstantsRecent, constData.title, 7);
						            Preferences.storeData(context, "ConstantsRecent", ConstantsRecent);
			    					// The symbol is inserted only when the constant has one and
			    					// the scientific-notation preference is on. Otherwise the
			    					// numeric value is formatted in decimal.
			    					if ((constData.displayChar != null) && PreferencesKeeper.calculator_constants_scientific_notation)
			    						str = String.valueOf(constData.displayChar);
			    					else
							        	str = EquationHandler.toCalculatorDisplayString(constData.value, false, true, BaseTypes.DEC);
						        	// A null or empty string inserts nothing, but the dialog still
						        	// closes.
						        	if ((str != null) && ! str.isEmpty()) {
						            	addItemToDisplay(str);
						            	// Parenthesis matching is redone from the cursor position
						            	// that addItemToDisplay left behind.
						            	EquationHandler.selectParenthesesByCursor(editText, editText.getSelectionStart(), errIndex, false);
						        	}
		    					    // Any exception above skips this dismiss, so the dialog stays
		    					    // open after a failed insert.
		    					    if (dialog != null) 
		    					    	dialog.dismiss();
								} catch (Exception ignored) { }
							    break;
							case setVar:
								// Unlike selected, setVar and setMem leave the dialog open and do
								// not touch the recent list.
								VarData 	varData	= new VarData(null, constData.value, false, PreferencesKeeper.angleUnit, BaseTypes.DEC);
								openSetInVarDialog	(varData);
								break;
							case setMem:
								storeValueInMemory(constData.value, false, BaseTypes.DEC, "Data");
								break;
							default:
								break;
				        }
					}
				}
		    });

			txtSearchView.addTextChangedListener(new TextWatcher() {
			    @Override
			    public void afterTextChanged(Editable s) {
			    	String data = txtSearchView.getText().toString();
			        // A non-empty filter expands every remaining group so matches are visible at
			        // once. Clearing the filter collapses them all and hides the keyboard.
			        if(!data.equals("")) {
						((ConstantsExpandableListAdapter)constantsListAdapter).query(data);
			            int count = constantsListAdapter.getGroupCount();
			            for(int i=0; i < count; i++)
			            	constantsExpListView.expandGroup(i);
			        }
			        else {
						((ConstantsExpandableListAdapter)constantsListAdapter).query("");
			            int count = constantsListAdapter.getGroupCount();
			            for(int i=0; i < count; i++)
			            	constantsExpListView.collapseGroup(i);
	                    AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
			        }
		        	// The caption count is rebuilt after each query so it follows the adapter's
		        	// filtered item count.
		        	Spanned spanned = GraphicsHandler.fromHtml(							  "Scientific Constants&nbsp;&nbsp;"
	        					+ "<font color=\"#a0a0a0\"><small>(" + String.valueOf(((ConstantsExpandableListAdapter)constantsListAdapter).getItemCount()) + ")</small></font>");
	    	    	txtDialogCaption.setText(spanned);
			    }
			    @Override
			    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
			    @Override
			    public void onTextChanged(CharSequence s, int start, int before, int count){}
			});
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
	            @Override
	            public boolean onQueryTextSubmit(String query) {
					((ConstantsExpandableListAdapter)constantsListAdapter).query(query);
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.expandGroup(i);
                    AppHandler.CloseSoftKeyboard(searchView.getContext(), searchView.getWindowToken());
		        	Spanned spanned = GraphicsHandler.fromHtml(							  "Scientific Constants&nbsp;&nbsp;"
	        					+ "<font color=\"#a0a0a0\"><small>(" + String.valueOf(((ConstantsExpandableListAdapter)constantsListAdapter).getItemCount()) + ")</small></font>");
	    	    	txtDialogCaption.setText(spanned);
	                // Returning false lets SearchView run its default submit handling after the
	                // filter has been applied here.
	                return false;
	            }
	            @Override
	            public boolean onQueryTextChange(String newText) {
	                // Live filtering is done by the TextWatcher on the text field, so nothing
	                // happens here.
	                return false;
	            }
	        });
			
			// Category buttons: collapse all groups, then expand and select the matching one
			btnConstUniversal		.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					// The name must equal the adapter's header text exactly. When no group
					// matches, all groups stay collapsed.
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Universal");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstElectromagnetic	.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Electromagnetic");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstAtomic			.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Atomic and Nuclear");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstPhysics			.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Physico-chemical");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstAdopted			.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Adopted values");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstEarth			.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Geodetic and Earth's rotation");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstXray			.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("X-ray values");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstNotSi			.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Non-SI units");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
			btnConstMath			.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
			        int count = constantsListAdapter.getGroupCount();
			        for(int i=0; i < count; i++)
			        	constantsExpListView.collapseGroup(i);
					int headerPosition = ((ConstantsExpandableListAdapter)constantsListAdapter).getHeaderPosition("Mathematical constants");
					if (headerPosition == -1) 
						return;
			        constantsExpListView.expandGroup	(headerPosition);
			        constantsExpListView.setSelectedGroup(headerPosition);
	            }
			});
	        ImageButton btnHelp = (ImageButton) layout.findViewById(R.id.btnHelp);
			// The help button is optional in this layout, so it is wired only when present.
			if (btnHelp != null) {
				btnHelp.setVisibility(View.VISIBLE);
				btnHelp.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View view) { MyPreferenceFragment.openHelpDialog(context, 9); } // Help for constants
				});
			}
		dialog.show();
	}
    /**
     * Shows a formatted conversion result followed by its unit symbol. A null value shows a
     * placeholder instead. The text shown comes from formatString, and value is checked only for
     * null.
     */
    private void _update_conversion_value(ScrollableTextView txtView, BigDecimal value, String formatString, ConvData conv) {
		String 					primaryTextColor			= GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_2, false);
		String					secondaryTextColorDisable	= GraphicsHandler.getHexColor(PreferencesKeeper.color_scheme_textcolor_hightlight, false);
		if (value != null) {
			// The plus sign is removed from exponents, so "1.5E+10" becomes "1.5E10". Negative
			// exponents such as "2E-3" are unchanged.
			String 					str	  				 		=	formatString.replace("E+", "E");
			Spanned					spanned 					=	Formatting.getFinalFormattedValueToString(new VarData(null, str, false));
			// An empty symbolText falls back to the conversion title. Two non-breaking spaces on
			// each side keep the symbol apart from the number without letting it wrap.
			String 					convSymbol					= 	"<small><font face=\"fonts/PontanoSans-Symbols.ttf\" color=\"#" + primaryTextColor + "\">" + 
																		"\u00a0\u00a0" + ((conv.symbolText.length() != 0) ? conv.symbolText : conv.title) + "\u00a0\u00a0" + "</font></small>";

			// The value is drawn in the symbols font and the placeholder in the text font.
			txtView.setTypeFace			(tfSymbolsFont);
			txtView.setExpression		(spanned);
			txtView.setTextColor		(PreferencesKeeper.color_scheme_header_textcolor);
			txtView.setScrollIndicatorsBackground(PreferencesKeeper.color_scheme_button_2_backcolor);
			txtView.setScrollIndicatorsColor	 (PreferencesKeeper.color_scheme_header_textcolor);
			// The symbol is appended after setExpression so that it follows the value.
			txtView.append(GraphicsHandler.fromHtml(							convSymbol));
		} else {
			Spanned					spanned = GraphicsHandler.fromHtml(
													  "<font color=\"#" + secondaryTextColorDisable + "\">NO VALUE</font>"
													+ "&nbsp;&nbsp;&nbsp;<font color=\"#" + primaryTextColor + "\"><small> \u00bb <i>press edit button</i></small></font)");
			txtView.setTypeFace			(tfTextFont);
			txtView.setExpression		(spanned);
		}
	}

}
