/*
 * Lists channels with number, thumbnail, title and a parental lock button. Each bind points the
 * button at the channel's content id. It also registers a listener that redraws the row when the
 * channel is locked or unlocked, so the icon is picked again from the button's state.
 */
package com.pelratra.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.fragments.PinUnlockFragment;
import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.Channel;
import com.pelratra.views.holders.PlayableItemViewHolder;
import com.pelratra.views.widgets.AsyncImageView;
import com.pelratra.views.widgets.ParentalControlButton;
import com.pelratra.voliatv.R;

public class ParentalLockedAdapter extends PlayableItemAdapter<ParentalLockedAdapter.ViewHolder, Channel> {

    public ParentalLockedAdapter(PlayableItemInteractable listener) {
        super(listener);
    }

    @Override
    public ParentalLockedAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.locked_channel_item, viewGroup, false);
        return new ParentalLockedAdapter.ViewHolder(view);
    }


    public class ViewHolder extends PlayableItemViewHolder<Channel> {
        public final TextView mChannelNumber;
        public final TextView mChannelName;

        public final ParentalControlButton mLockedButton;
        public final AsyncImageView mThumbnailView;

        public ViewHolder(View view) {
            super(view);

            mChannelNumber = (TextView) view.findViewById(R.id.tv_item_id);
            mThumbnailView = (AsyncImageView) view.findViewById(R.id.iv_thumbnail);
            mChannelName = (TextView) view.findViewById(R.id.tv_title);
            mLockedButton = (ParentalControlButton) view.findViewById(R.id.btn_locked);
        }

        @Override
        public void bindView(final int position) {
            // Prefixing "" turns the int channel number into text, e.g. 7 becomes "7".
            mChannelNumber.setText(""+mItem.getChannelNumber());
            mThumbnailView.setImageUrl(mItem.getImageUrl());
            mChannelName.setText(mItem.getTitle());

            mLockedButton.setAskForPin(false);
            // Points the button at this row's channel. The listener is registered again on every
            // bind and redraws the position the row had when bound.
            mLockedButton.setContentId(mItem.getContentId());
            mLockedButton.registerListener(new PinUnlockFragment.PinListener() {
                @Override
                public void onContentUnlocked() {
                    ParentalLockedAdapter.this.notifyItemChanged(position);
                }

                @Override
                public void onContentLocked() {
                    ParentalLockedAdapter.this.notifyItemChanged(position);
                }
            });

            // true from getState shows the red locked icon and false the open lock. Each
            // notifyItemChanged from the listener above rebinds the row and picks the icon again.
            if(mLockedButton.getState()) {
                mLockedButton.setBackgroundResource(R.drawable.ic_locked_red);
            } else {
                mLockedButton.setBackgroundResource(R.drawable.ic_lock_open);
            }
        }



        @Override
        public String toString() {
            return super.toString();
        }
    }

    @Override
    public void onViewDetachedFromWindow(ParentalLockedAdapter.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
    }
}
