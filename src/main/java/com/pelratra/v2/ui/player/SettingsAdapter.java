/*
 * Shows a list of player setting labels, drawing the selected row in the accent color and every
 * other row in white, and reports taps by position to a SettingsListener. The selected index
 * starts from the caller's value or from zero, and later changes only through setCurrentPosition.
 */
package com.pelratra.v2.ui.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.voliatv.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.InfoHolder> {
    List<String> settingsData = new ArrayList<>();
    SettingsListener settingsListener;
    int currentPosition;
    Context context;
    boolean userChoice;

    /**
     * When userCh is false the given index is ignored and the first row starts highlighted.
     */
    public SettingsAdapter(Context context, List<String> data, int user, boolean userCh, SettingsListener listener) {
        this.settingsData = data;
        this.settingsListener = listener;
        currentPosition = user;
        this.context = context;
        userChoice = userCh;
        if (!userChoice) {
            currentPosition = 0;
        }
    }

    /**
     * Does not notify the adapter, so rows keep their old colors until they are bound again.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public InfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_position_line, parent, false);
        return new InfoHolder(view);
    }

    @Override
    public void onBindViewHolder(InfoHolder holder, int position) {
        holder.bind(settingsData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return settingsData.size();
    }

    public class InfoHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public InfoHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.player_settings_position);
        }

        /**
         * The color is set on every bind because recycled holders may still carry the accent color
         * from another row.
         */
        public void bind(final String positionValue, int position) {
            tv.setText(positionValue);
            if (position == currentPosition) {
                tv.setTextColor(context.getResources().getColor(R.color.label_accent));
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.text_white_100));
            }
            // A tap reports the position this row was bound with and colors only this row;
            // currentPosition and the previously highlighted row stay as they are until
            // setCurrentPosition and a rebind.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    settingsListener.clickPosition(position);
                    tv.setTextColor(context.getResources().getColor(R.color.label_accent));
                }
            });
        }
    }
}
