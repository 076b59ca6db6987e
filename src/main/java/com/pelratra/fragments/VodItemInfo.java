/*
 * Shows the details of one VOD item and decides what a tap on its thumbnail does. The item id
 * comes from the arguments; onResume fetches the item once through Vod.getService, then
 * inflateWithItem fills the views and points a child VodItemsFragment at the item's parent id. A
 * tap is refused by the wifi-only preference or for a priced item whose due date has passed.
 * Otherwise an item with a bookmark opens VodPlayFragment, whose choice returns through
 * onOptionClicked, and an item without one plays at once.
 */
package com.pelratra.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelratra.models.VodItem;
import com.pelratra.network.Vod;
import com.pelratra.utils.PlayerUtils;
import com.pelratra.utils.Utils;
import com.pelratra.v2.utils.NetworkUtils;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.views.widgets.AsyncImageView;
import com.pelratra.views.widgets.FavouritesButton;
import com.pelratra.voliatv.R;

public class VodItemInfo extends DialogFragment implements VodPlayFragment.VodPlayListener {

    public static final String FRAGMENT_TAG = "VodItemInfo";
    private static final String ARG_VOD_ITEM_ID = "vod-item-id";

    /**
     * Id of the item to show, from the arguments or setContentId; mVodItem stays null until the
     * fetch for this id returns.
     */
    private String mVodItemId;

    private VodItem mVodItem;
    private RelativeLayout mImageHolder;

    private VodItemsFragment mVodItemsFragment;

    public VodItemInfo() {
        // Required empty public constructor
    }


    public static VodItemInfo newInstance(String vodItemId) {
        VodItemInfo fragment = new VodItemInfo();
        Bundle args = new Bundle();
        args.putString(ARG_VOD_ITEM_ID, vodItemId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Passing the current field as the default keeps an id set before onCreate when the
            // argument is missing or null.
            mVodItemId = getArguments().getString(ARG_VOD_ITEM_ID, mVodItemId);
        }
    }

    /**
     * Binds the fetched item to the views; it returns early when the view is gone and rethrows any
     * failure wrapped in a RuntimeException.
     */
    private void inflateWithItem() {
        View fragmentView = getView();
        if (fragmentView == null) {
            return;
        }
        try {
            View mContentHolder = fragmentView.findViewById(R.id.rl_content_holder);
            // The content holder becomes visible only once an item is bound.
            mContentHolder.setVisibility(View.VISIBLE);
            // Getting the child list may first add it to fl_fragment_holder; it is then told to
            // list the items under this item's parent id.
            VodItemsFragment fragment = getVodItemsFragment();
            if (fragment != null) {
                fragment.setContentId(mVodItem.getParentId());
            }
            AsyncImageView imageView = ((AsyncImageView) fragmentView.findViewById(R.id.iv_thumbnail));
            TextView titleTextView = ((TextView) fragmentView.findViewById(R.id.tv_title));
            TextView descriptionTextView = ((TextView) fragmentView.findViewById(R.id.tv_description));
            TextView genresTextView = ((TextView) fragmentView.findViewById(R.id.tv_genre));
            TextView castTextView = ((TextView) fragmentView.findViewById(R.id.tv_cast));
            TextView yearTextView = ((TextView) fragmentView.findViewById(R.id.tv_release_year));
            TextView originTextView = ((TextView) fragmentView.findViewById(R.id.tv_origin_country));
            FavouritesButton favouritesButton = ((FavouritesButton) fragmentView.findViewById(R.id.btn_show_favourites));
            favouritesButton.setContentId(mVodItem.getContentId());
            favouritesButton.setIsVod(true);
            genresTextView.setText(mVodItem.getGenre());
            // Appending an empty string hands the year to setText as text.
            yearTextView.setText(mVodItem.getReleaseYear() + "");
            castTextView.setText(mVodItem.getCastNames());
            originTextView.setText(mVodItem.getCountryOfOrigin());
            imageView.setImageUrl(mVodItem.getImageUrl(), 512, true);
            titleTextView.setText(mVodItem.getTitle());
            descriptionTextView.setText(mVodItem.getDescription());
            mImageHolder = (RelativeLayout) fragmentView.findViewById(R.id.rl_image_holders);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the wifi-only preference on and no wifi connection, playback is refused
                    // with an alert.
                    if (PreferenceUtil.INSTANCE.isUseOnlyWithWifi() &&
                            !NetworkUtils.INSTANCE.isWifiConnected(getActivity())) {
                        String message = getString(R.string.use_mobile_network_off);
                        Utils.showDefaultAlertDialog(getActivity(), message);
                        return;
                    }
                    // A priced item whose due date lies in the past shows its price and an
                    // availability error instead of playing; an item with price 0 always passes
                    // this check.
                    if (mVodItem.getPrice() > 0 && mVodItem.dueDate() < System.currentTimeMillis()) {

                        String message = getString(R.string.label_price) + ": " + mVodItem.getPrice() + " " + getString(R.string.label_currency);
                        message += "\n" + getString(R.string.error_rent_availability);
                        Utils.showDefaultAlertDialog(getContext(), "", message, null, null, null);
                        return;
                    }
                    // With a positive bookmark position the play-or-continue dialog is offered,
                    // and the tag check stops a second copy opening on repeated taps. This branch
                    // leaves the info dialog open, while direct play dismisses it.
                    if (mVodItem.getBookmarkPosition() > 0) {
                        VodPlayFragment playFragment = VodPlayFragment.newInstance();
                        playFragment.setVodListener(VodItemInfo.this);
                        if (!Utils.dialogFragmentShown(getActivity(), VodPlayFragment.FRAGMENT_TAG)) {
                            Utils.showDialogFragment(playFragment, VodPlayFragment.FRAGMENT_TAG, getActivity());
                        }
                    } else {
                        PlayerUtils.playSingleAsset(mVodItem, getActivity());
                        if (getDialog() != null) {
                            dismiss();
                        }
                    }
                }
            });
            // The image area takes half the screen height, e.g. 960 px on a 1920 px tall display.
            // On landscape tablets each text view is capped at a third of the width, e.g. 2560 / 3
            // = 853 px.
            mImageHolder.getLayoutParams().height = (int) (0.50f * Utils.getDisplayMetrics(getActivity()).heightPixels);
            if (Utils.isTablet(getContext()) && !Utils.isPortrait(getContext())) {
                int maxWidth = Utils.getDisplayMetrics(getActivity()).widthPixels / 3;
                setMaxWidth(descriptionTextView, maxWidth);
                setMaxWidth(castTextView, maxWidth);
                setMaxWidth(yearTextView, maxWidth);
                setMaxWidth(titleTextView, maxWidth);
                setMaxWidth(genresTextView, maxWidth);
                setMaxWidth(originTextView, maxWidth);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs only while the item is unknown, so resuming after it loaded does not
        // fetch again; the result fills the view through inflateWithItem, and errors are only
        // printed.
        if (mVodItem == null && mVodItemId != null) {
            Vod.getService(getContext()).getById(mVodItemId).subscribe(item -> {
                mVodItem = item;
                inflateWithItem();
            }, Throwable::printStackTrace);
        }
        // Re-binds the favourites button on resume, but only when the item has already been
        // loaded.
        if (getView() != null && mVodItem != null) {
            FavouritesButton favouritesButton = ((FavouritesButton) getView().findViewById(R.id.btn_show_favourites));
            favouritesButton.setIsVod(true);
            favouritesButton.setContentId(mVodItem.getContentId());
        }
    }

    private void setMaxWidth(TextView textView, int maxWidth) {
        textView.setMaxWidth(maxWidth);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Looks up the child list by tag and creates and commits it only when absent, so repeated
     * calls reuse one instance. commit only schedules the add, so a new instance may have no view
     * yet when setContentId reaches it; it then loads in its own onCreateView.
     */
    private VodItemsFragment getVodItemsFragment() {
        mVodItemsFragment = (VodItemsFragment) getChildFragmentManager().
                findFragmentByTag(VodItemsFragment.FRAGMENT_TAG);
        if (mVodItemsFragment == null) {
            // false selects the horizontal list layout of VodItemsFragment.
            mVodItemsFragment = VodItemsFragment.newInstance(false);
            getChildFragmentManager().beginTransaction().
                    add(R.id.fl_fragment_holder,
                            mVodItemsFragment,
                            VodItemsFragment.FRAGMENT_TAG).commit();
        }
        return mVodItemsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.fragment_vod_item_info,
                container, false);
        // This only writes the same id back to the field; the fetch itself waits for onResume.
        if (mVodItemId != null) {
            setContentId(mVodItemId);
        }
        return rootView;
    }

    /**
     * Only stores the id; it is fetched on the next onResume if no item has been loaded yet.
     */
    public void setContentId(String id) {
        mVodItemId = id;
    }

    /**
     * Called back from VodPlayFragment: continue watching resumes at the stored bookmark position,
     * any other option plays from the start. mVodItem is set here because that dialog is only
     * opened from the thumbnail tap bound in inflateWithItem.
     */
    @Override
    public void onOptionClicked(int optionToShow) {

        if (optionToShow == VodPlayFragment.OPTION_CONTINUE_WATCHING) {
            PlayerUtils.playSingleAsset(mVodItem, getActivity(),
                    mVodItem.getBookmarkPosition());
        } else {
            PlayerUtils.playSingleAsset(mVodItem, getActivity());
        }
    }
}
