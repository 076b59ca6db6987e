/*
 * Shows the loaded live TV channels in a list with a parental-lock adapter, and passes touches on
 * the list to a listener given at creation. The fragment is the adapter's item handler, but its
 * onClick does nothing.
 */
package com.pelratra.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.PlayableItem;
import com.pelratra.network.LiveTv;
import com.pelratra.views.adapters.ParentalLockedAdapter;
import com.pelratra.views.widgets.PelratraRecycler;
import com.pelratra.voliatv.R;

public class LockedChannelsFragment extends Fragment implements PlayableItemInteractable<PlayableItem> {
    public static final String FRAGMENT_TAG = "LockedChannelsFragment";

    /**
     * The touch listener is kept only in a field, not in the arguments bundle, so a fragment
     * recreated by the system gets a null listener.
     */
    public static LockedChannelsFragment newInstance(View.OnTouchListener onTouch) {
        Bundle args = new Bundle();
        LockedChannelsFragment fragment = new LockedChannelsFragment();
        fragment.setTouchListener(onTouch);
        fragment.setArguments(args);
        return fragment;
    }

    public void setTouchListener(View.OnTouchListener onTouch) {
        this.mTouchListener = onTouch;
    }

    private View.OnTouchListener mTouchListener;

    public LockedChannelsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locked_channels, container, false);
        PelratraRecycler lockedList = (PelratraRecycler) view.findViewById(R.id.rv_locked_channels);
        // The adapter reports item interactions to this fragment, and they end in the empty
        // onClick below.
        lockedList.setAdapter(new ParentalLockedAdapter(this));
        lockedList.setItems(LiveTv.getLoadedChannels()); // the channels loaded for live TV, which nothing else hands on
        lockedList.setOnTouchListener(mTouchListener);
        return view;
    }

    /**
     * Row clicks reaching this handler have no effect.
     */
    @Override
    public void onClick(PlayableItem object, int action) {

    }
}
