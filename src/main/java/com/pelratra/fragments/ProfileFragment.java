/*
 * Shows account and device details in a title-less dialog, with actions to close, share, send a
 * contact mail and open a help page in a browser. The values come from static data on BaseServer
 * and are read once, when the view is built. The share and contact actions first report a click
 * through the host activity, which therefore has to be an AuthDrawerActivity.
 */
package com.pelratra.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelratra.managers.social.PelratraSharer;
import com.pelratra.network.BaseServer;
import com.pelratra.utils.Utils;
import com.pelratra.voliatv.AuthDrawerActivity;
import com.pelratra.voliatv.R;

public class ProfileFragment extends DialogFragment {
    public static final String FRAGMENT_TAG = "profileDialog";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View mContentView = inflater.inflate(R.layout.fragment_profile, container, false);

        String version = "version 3.14";

        // Concatenating with an empty string turns any value, primitive or object, into text; a
        // null value shows as the word null.
        setText(mContentView, R.id.tv_device_id, "" + BaseServer.DEVICE_DATA.getDeviceId());
        setText(mContentView, R.id.tv_device_name, "" + BaseServer.DEVICE_DATA.getDeviceName());
        setText(mContentView, R.id.tv_version, "" + version);
        setText(mContentView, R.id.tv_account_id, "" + BaseServer.USER_DATA.getAccountId());

        mContentView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDialog() can be null when the fragment is not shown as a dialog, so it is
                // checked before dismissing.
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });


        // The cast to AuthDrawerActivity throws ClassCastException under any other host, before
        // the share sheet opens.
        mContentView.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AuthDrawerActivity) getActivity()).setFireBaseAnalytics("click_profile_share", "6");
                showShare();
            }
        });


        mContentView.findViewById(R.id.ll_contact_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AuthDrawerActivity) getActivity()).setFireBaseAnalytics("click_tv_contact_us", "4");
                Utils.SendContactMail(getActivity());
            }
        });

        mContentView.findViewById(R.id.btn_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://club.example"));
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // view intent; catching it leaves the dialog as it is.
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    // No app on this device can open the help page.
                }
            }
        });

        // On phones these three labels are hidden; tablets show them.
        if (!Utils.isTablet(getContext())) {
            mContentView.findViewById(R.id.tv_contact_us).setVisibility(View.GONE);
            mContentView.findViewById(R.id.tv_rate_us).setVisibility(View.GONE);
            mContentView.findViewById(R.id.tv_share).setVisibility(View.GONE);
        }

        return mContentView;
    }

    private void showShare() {
        PelratraSharer sharer = new PelratraSharer.Builder(getActivity())
                .setTitle(getString(R.string.share_profile_text))
                .build();

        sharer.show();
    }

    /**
     * Assumes the id exists under topView and names a TextView; a missing view would throw when
     * setText is called.
     */
    private void setText(View topView, int id, String text) {
        TextView mTextView = ((TextView) topView.findViewById(id));
        mTextView.setText(text);
    }
}
