/*
 * createForTrackSelector keeps the selector and the dismiss listener in plain fields, not in
 * arguments. onCreateView reads the selector's mapped track info and its current parameters, then
 * fills three parallel lists, one entry per tab: the renderer index, its TrackSelectionView and
 * its tab title. The pager adapter serves the views by position, and the OK button walks the same
 * lists to write each view's state into a copy of the parameters. Every dismissal is passed on to
 * the listener.
 */
package com.pelratra.v2.ui.player;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.pelratra.voliatv.databinding.ExoTrackSelectionDialogBinding;
import com.pelratra.voliatv.databinding.TrackSelectionDialogBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The player's track choice: one tab per video, audio and text renderer that has tracks, each a TrackSelectionView;
 * OK applies the choices to the track selector, Cancel leaves it as it was.
 */
public final class TrackSelectionDialog extends AppCompatDialogFragment {

    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * This is the only way to give the dialog its selector: a dialog built with the plain
     * constructor has none and closes itself as soon as its view is requested.
     */
    public static TrackSelectionDialog createForTrackSelector(DefaultTrackSelector trackSelector,
                                                              DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Made anew by the system (after a rotation, say), the dialog has no track selector: it closes.
        if (trackSelector == null) {
            dismiss();
            return null;
        }
        TrackSelectionDialogBinding binding = TrackSelectionDialogBinding.inflate(inflater, container, false);
        // Null when the selector has no mapped tracks yet. The loop condition then adds no tab,
        // and the pager stays empty.
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        List<Integer> renderers = new ArrayList<>();
        List<TrackSelectionView> views = new ArrayList<>();
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; info != null && i < info.getRendererCount(); i++) {
            int type = info.getRendererType(i);
            // Only video, audio and text renderers get a title, and any other type yields 0. Those
            // renderers, like ones with no track groups, are skipped. For example, renderers
            // video, audio and metadata at indices 0, 1 and 2 give tabs for 0 and 1 only.
            int title = type == C.TRACK_TYPE_VIDEO ? com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_video
                    : type == C.TRACK_TYPE_AUDIO ? com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_audio
                    : type == C.TRACK_TYPE_TEXT ? com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_text : 0;
            if (title == 0 || info.getTrackGroups(i).length == 0) continue;
            // The view comes from its own inflated layout and is detached from that parent so the
            // pager can add it later, because a view can have only one parent.
            TrackSelectionView view = ExoTrackSelectionDialogBinding.inflate(inflater).exoTrackSelectionView;
            ((ViewGroup) view.getParent()).removeView(view);
            // At most one existing override is passed in, the one for this renderer's current
            // track groups, so the view opens showing the choice already in force.
            DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(i, info.getTrackGroups(i));
            view.init(info, i, parameters.getRendererDisabled(i),
                    override == null ? Collections.emptyList() : Collections.singletonList(override), null, null);
            renderers.add(i);
            views.add(view);
            titles.add(getString(title));
        }
        binding.trackSelectionDialogViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup pager, int position) {
                pager.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup pager, int position, @NonNull Object object) {
                pager.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        binding.trackSelectionDialogTabLayout.setupWithViewPager(binding.trackSelectionDialogViewPager);
        binding.trackSelectionDialogCancelButton.setOnClickListener(v -> dismiss());
        binding.trackSelectionDialogOkButton.setOnClickListener(v -> {
            // Starts from the parameters read when the view was created, not from the selector's
            // parameters at the moment of the click.
            DefaultTrackSelector.ParametersBuilder builder = parameters.buildUpon();
            for (int k = 0; k < renderers.size(); k++) {
                int renderer = renderers.get(k);
                TrackSelectionView view = views.get(k);
                // Each shown renderer's old override is cleared first, so an override the user
                // removed does not survive. Only the view's first override is kept, matching the
                // single one passed in. Renderers without a tab are left untouched.
                builder.clearSelectionOverrides(renderer).setRendererDisabled(renderer, view.getIsDisabled());
                if (!view.getOverrides().isEmpty()) {
                    builder.setSelectionOverride(renderer, info.getTrackGroups(renderer), view.getOverrides().get(0));
                }
            }
            trackSelector.setParameters(builder);
            dismiss();
        });
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }
}
