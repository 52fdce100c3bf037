/*
 * Shows each stored formula string as a numbered row with a delete button and a reorder handle,
 * and reports row taps and removals through listeners the caller sets. The touch-helper callbacks
 * onItemMove and onItemDismiss come from ItemTouchHelperAdapter. ItemViewHolder highlights a row
 * in onItemSelected and restores it in onItemClear. onItemClear then calls the drop listener
 * attached in onBindViewHolder, which posts a full refresh so row numbers and the positions
 * captured by click listeners match the reordered list. canReorder switches rows between tap mode
 * and reorder mode when they are bound.
 */
package com.prilerel.apps.ChampCalc.Adapters;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prilerel.apps.ChampCalc.Activities.MainActivity;
import com.prilerel.apps.ChampCalc.Handlers.AppHandler;
import com.prilerel.apps.ChampCalc.Handlers.EquationHandler;
import com.prilerel.apps.ChampCalc.Handlers.GraphicsHandler;
import com.prilerel.apps.ChampCalc.Interfaces.OnItemRemovedListener;
import com.prilerel.apps.ChampCalc.Interfaces.OnItemSelectedListener;
import com.prilerel.apps.ChampCalc.Preferences.Preferences;
import com.prilerel.apps.ChampCalc.Preferences.PreferencesKeeper;
import com.prilerel.apps.ChampCalc.R;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.ItemTouchHelperAdapter;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.ItemTouchHelperViewHolder;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.OnDropListener;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * RecyclerView adapter over the formula memory list. mItems is the caller's list and is modified
 * in place. Button and swipe deletes and drag moves are stored to preferences.
 */
public class ExpressionListAdapter extends
		RecyclerView.Adapter<ExpressionListAdapter.ItemViewHolder> implements
		ItemTouchHelperAdapter {

	private ArrayList<String> mItems = null;
	private OnItemSelectedListener selectItemListener = null;
	private OnItemRemovedListener itemRemovedListener = null;
	private final OnStartDragListener mDragStartListener;
	/**
	 * Read only in onBindViewHolder, so rows already on screen keep their old mode until they are
	 * rebound.
	 */
	public boolean canReorder = false;
	private final Context context;
	/**
	 * Static, so every adapter and holder shares it; each constructor call recomputes it, and
	 * holders read it when created and when a drag highlight is cleared.
	 */
	private static int layoutGroupColor;

	public ExpressionListAdapter(Context context, OnStartDragListener dragListener,
			ArrayList<String> mItems) {
		mDragStartListener = dragListener;
		this.context=context;

		this.mItems = mItems;
		// Kept in a static field because ItemViewHolder is a static nested class and cannot read
		// adapter instance fields.
		layoutGroupColor=GraphicsHandler.blendColors(PreferencesKeeper.color_scheme_displayColor1,0,0.85f);
	}
	
	public void setOnSelectItem(OnItemSelectedListener listener) {
		this.selectItemListener=listener;	
	}
	
	public void setOnItemRemovedListener(OnItemRemovedListener listener) {
		this.itemRemovedListener=listener;	
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.expression_listview_row, parent, false);
		return new ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ItemViewHolder holder, final int position) {
		
		// The listener is replaced on every bind. Posting defers the refresh until the current
		// touch callback returns; it rebinds every row so numerals and the positions captured
		// below agree with the list, since moves only notify single item moves.
		holder.setOnDropListener(new OnDropListener() {
			@Override
			public void onDrop(RecyclerView.ViewHolder viewHolder) {
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						notifyDataSetChanged();
					}
				});
			}
		});
		
		
		if (MainActivity.tfSymbolsFont != null)
			holder.txtFormulaMem.setTypeface(MainActivity.tfSymbolsFont);

		// position is the one captured at bind time; the full notifyDataSetChanged rebinds all
		// rows so later rows get their shifted positions and numbers.
		holder.btnDelFMem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mItems.remove(position);
				Preferences.storeData(context,
						AppHandler
								.getExtDataName("FormulaMemoryHistory"),
						mItems);
				notifyDataSetChanged();	
				if (itemRemovedListener!=null)
					itemRemovedListener.onItemRemoved();
			}
		});
		holder.linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectItemListener!=null)
					selectItemListener.onItemSelected(position);
			}
		});

		// Every "=" is removed, not only a trailing one; e.g. a stored "12*3=" is shown as "12*3".
		final String formulaMem = mItems.get(position).replace("=", "");
		Spannable formulaentry = EquationHandler.getSpannableForDisplay(context,
				formulaMem);

		holder.txtFormulaMem.setText(formulaentry);
		// Numbering is 1-based: position 0 shows as 1.
		holder.txtNumrator.setText(String.valueOf(position + 1));
		holder.txtReorder.setVisibility(canReorder?View.VISIBLE:View.GONE);
		// INVISIBLE rather than GONE keeps the button's space in the row layout while reordering.
		holder.btnDelFMem.setVisibility(canReorder?View.INVISIBLE:View.VISIBLE);
		
		// Taps do not select a formula while reordering.
		holder.linearLayout.setClickable(!canReorder);

	}

	/**
	 * Swipe removal from the touch helper; unlike the delete button it notifies only this one
	 * removal, so other rows are not rebound here.
	 */
	@Override
	public void onItemDismiss(int position) {
		mItems.remove(position);
		Preferences.storeData(context,
				AppHandler.getExtDataName("FormulaMemoryHistory"),
				mItems);
		notifyItemRemoved(position);	
		if (itemRemovedListener!=null)
			itemRemovedListener.onItemRemoved();
	}
	
	/**
	 * Swaps the two entries, e.g. moving 0 to 1 on [a,b,c] gives [b,a,c]; the list is written to
	 * preferences on each call, and returning true accepts the move.
	 */
	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		Collections.swap(mItems, fromPosition, toPosition);
		Preferences.storeData(context,
				AppHandler.getExtDataName("FormulaMemoryHistory"),
				mItems);
		notifyItemMoved(fromPosition, toPosition);
		return true;
	}

	@Override
	public int getItemCount() {
		return mItems.size();
	}

	/**
	 * Looks up the row views once and paints their backgrounds; linearLayout is the tap target and
	 * layoutGroup is the part recoloured by the drag highlight.
	 */
	public static class ItemViewHolder extends RecyclerView.ViewHolder
			implements ItemTouchHelperViewHolder {

		public LinearLayout linearLayout;
		public LinearLayout linearLayout2;
		public LinearLayout layoutGroup;
		/**
		 * Set on every bind by the adapter and called from onItemClear.
		 */
		private OnDropListener mDropListener;
		public void setOnDropListener(OnDropListener dropListener) {
			mDropListener=dropListener;
		}
		public AppCompatTextView txtFormulaMem;
		public TextView txtNumrator;
		public TextView txtReorder;
		public ImageButton btnDelFMem;

		public ItemViewHolder(View view) {
			super(view);
			linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
			linearLayout2 = (LinearLayout) view.findViewById(R.id.linearLayout2);
			layoutGroup = (LinearLayout) view.findViewById(R.id.layoutGroup);
			txtFormulaMem = (AppCompatTextView) view.findViewById(R.id.txtFormulaMem);
			btnDelFMem = (ImageButton) view.findViewById(R.id.btnDelFMem);
			txtNumrator = (TextView) view.findViewById(R.id.txtNumrator);
			txtReorder = (TextView) view.findViewById(R.id.txtReorder);
			
			linearLayout2.setBackgroundColor(
					PreferencesKeeper.color_scheme_displayColor1);
			layoutGroup.setBackgroundColor(
					layoutGroupColor);

		}

		/**
		 * Paints the whole row and its group layout with the selection colour and fades the row to
		 * 75% opacity.
		 */
		@Override
		public void onItemSelected() {
			itemView
					.setBackgroundColor(PreferencesKeeper.color_scheme_selection_color);
			LinearLayout groupLayout=(LinearLayout)itemView.findViewById(R.id.layoutGroup);
			if (groupLayout!=null)
				groupLayout
					.setBackgroundColor(PreferencesKeeper.color_scheme_selection_color);
			
			itemView.setAlpha(0.75f);
		}

		/**
		 * Clears the row background, restores layoutGroup to the shared static colour, then
		 * triggers the drop listener's refresh.
		 */
		@Override
		public void onItemClear() {
			itemView.setBackgroundColor(0);
			LinearLayout groupLayout=(LinearLayout)itemView.findViewById(R.id.layoutGroup);
			if (groupLayout!=null)
				groupLayout.setBackgroundColor(layoutGroupColor);
			
			if (mDropListener!=null)
				mDropListener.onDrop(this);
		}
	}
}
