/*
 * Shows a list of VarData entries that the user can reorder by dragging and dismiss by swiping.
 * onCreateView returns a bare RecyclerView, and onViewCreated binds it to a MemoryListAdapter over
 * the public items list, with a linear layout. The same step attaches an ItemTouchHelper driven by
 * SimpleItemTouchHelperCallback. The fragment is the adapter's OnStartDragListener, so item views
 * can begin a drag through onStartDrag.
 */
package com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilerel.apps.ChampCalc.Adapters.MemoryListAdapter;
import com.prilerel.apps.ChampCalc.Models.VarData;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.OnStartDragListener;
import com.prilerel.apps.ChampCalc.Services.SwapItemsRecyclerView.helper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;

public class RecyclerListFragment extends Fragment implements OnStartDragListener{

    private ItemTouchHelper mItemTouchHelper;

    /**
     * Must be assigned before onViewCreated, since the adapter receives this list reference at
     * that point.
     */
    public ArrayList<VarData> items = null;

    public RecyclerListFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container must be non-null, so the fragment has to be added into a parent view group.
        return new RecyclerView(container.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final MemoryListAdapter adapter = new MemoryListAdapter(getActivity(), this, items);
        RecyclerView recyclerView = (RecyclerView) view;
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter is the move and dismiss target; the helper routes drag and swipe gestures to
        // it.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // mItemTouchHelper is set only in onViewCreated, so calls before the view exists throw
        // NullPointerException.
        mItemTouchHelper.startDrag(viewHolder);
    }
}
