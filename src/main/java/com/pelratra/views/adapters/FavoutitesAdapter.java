/*
 * Carousel rows that also mark one channel, given at construction, with an orange background,
 * while every other row gets a grey border. The parent's layout inflation and binding are reused;
 * this class only adds the background choice.
 */
package com.pelratra.views.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.voliatv.R;

public class FavoutitesAdapter extends CarrouselAdapter {

    private String mChannelId;

    public FavoutitesAdapter(PlayableItemInteractable listener, int layoutId, String channelId) {
        super(listener, layoutId);
        mChannelId = channelId;
    }

    @Override
    public FavoutitesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(mLayoutId, viewGroup, false);
        return new FavoutitesAdapter.ViewHolder(view);
    }

    public class ViewHolder extends CarrouselAdapter.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindView(int position) {
            super.bindView(position);

            Resources resources = mMainView.getResources();

            // Both branches set a background because holders are reused. Content ids must be
            // non-null, since equals is called on them.
            if (mItem.getContentId().equals(mChannelId)) {
                mMainView.setBackground(resources.getDrawable(R.drawable.orange_background));
            } else {
                mMainView.setBackground(resources.getDrawable(R.drawable.grey_border));
            }
        }
    }

}
