/*
 * Shows the stored notifications in a list, either as a title-less transparent dialog or as a
 * plain embedded fragment, with buttons to select or clear all and to delete the selection. The
 * notification manager singleton holds the data: each refresh, count and label decision calls
 * getAll() again instead of keeping a copy. Selection lives only in the adapter and is read back
 * through getSelected(). onCreateView must run before any click handler or updateButtonsState,
 * because they use the view fields it assigns. In dialog mode the list is sized from the screen
 * metrics when the view is created and again on each configuration change.
 */
package com.pelratra.fragments;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.pelratra.managers.Notifications;
import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.Notification;
import com.pelratra.utils.Utils;
import com.pelratra.views.adapters.NotificationsAdapter;
import com.pelratra.views.widgets.PelratraRecycler;
import com.pelratra.voliatv.R;

import java.util.ArrayList;

public class NotificationsFragment extends DialogFragment implements PlayableItemInteractable<Notification> {
    public static final String FRAGMNET_TAG = "NotificationsFragment";

    /**
     * Assigned in onCreateView; its adapter is the NotificationsAdapter created there, which the
     * casts in the handlers and getSelected rely on.
     */
    private PelratraRecycler mNotificationsList;
    private View mLabelNoNotifs;
    private Button mSelectAllBtn;
    private Button mDeleteSelectedBtn;

    public NotificationsFragment() {
    }

    public static NotificationsFragment newInstance() {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        boolean isDialog = getDialog() != null;
        // getDialog() is non-null only when the fragment is shown as a dialog, so the same class
        // picks a dialog layout with a close button or a plain layout without one.
        int layout = isDialog ? R.layout.fragment_notifications_dialog : R.layout.fragment_notifications;
        View rootView = inflater.inflate(layout, container, false);

        // Window features must be requested before the dialog's content view is set, so this runs
        // while the view is still being built.
        if (isDialog) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            View closeBtn = rootView.findViewById(R.id.btn_close);

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }


        Notifications notificationsManager = Notifications.getInstance(getActivity());
        ArrayList<Notification> notifications = notificationsManager.getAll();

        mNotificationsList = rootView.findViewById(R.id.rv_notifications_list);
        mNotificationsList.setAdapter(new NotificationsAdapter(this));
        mNotificationsList.setItems(notifications);
        // Needs mNotificationsList already assigned; outside dialog mode it does nothing.
        resizeIfNeeded();


        mSelectAllBtn = rootView.findViewById(R.id.btn_check_uncheck_all);
        mDeleteSelectedBtn = rootView.findViewById(R.id.btn_delete_selected);

        mLabelNoNotifs = rootView.findViewById(R.id.no_notifications);

        if (notifications.size() == 0) {
            mLabelNoNotifs.setVisibility(View.VISIBLE);
        } else {
            mLabelNoNotifs.setVisibility(View.GONE);
        }


        mSelectAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationsAdapter adapter = (NotificationsAdapter) mNotificationsList.getAdapter();

                // An empty list has nothing to select, so neither the selection nor the button
                // label changes.
                if (adapter.getItemCount() == 0) {
                    return;
                }

                // Passes true while some stored notification is still unselected and false once
                // the selection covers them all: with 5 stored and 3 selected it passes true, and
                // with 5 of 5 it passes false.
                adapter.applyAction(getSelected().size() != Notifications.getInstance(getContext()).getAll().size());
                updateButtonsState();
            }
        });

        mDeleteSelectedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Notifications manager = Notifications.getInstance(getContext());
                ArrayList<Notification> selectedNotifications = getSelected();

                if (selectedNotifications.size() == 0) {
                    return;
                }

                // Each selected item is removed by content id with one call, and the list is then
                // rebuilt from the manager instead of removing rows from the adapter.
                for (int i = 0; i < selectedNotifications.size(); i++) {
                    manager.removeNotification(selectedNotifications.get(i).getContentId());
                }

                ArrayList<Notification> notifications = manager.getAll();
                mNotificationsList.setItems(notifications);

                if (notifications.size() == 0) {
                    mLabelNoNotifs.setVisibility(View.VISIBLE);
                } else {
                    mLabelNoNotifs.setVisibility(View.GONE);
                }

                updateButtonsState();
            }
        });

        // Phones in portrait stack the action buttons vertically; tablets and landscape phones
        // keep the layout's own orientation.
        if (!Utils.isTablet(getContext()) &&
                Utils.isPortrait(getContext())) {
            LinearLayout buttonHolder = rootView.findViewById(R.id.ll_button_holder);
            buttonHolder.setOrientation(LinearLayout.VERTICAL);
        }

        return rootView;
    }

    public ArrayList<Notification> getSelected() {
        NotificationsAdapter adapter = (NotificationsAdapter) mNotificationsList.getAdapter();
        return adapter.getSelected();
    }


    /**
     * The adapter calls this on item interaction. If that leaves the adapter empty while the
     * fragment is shown as a dialog, the dialog closes; otherwise only the select-all label is
     * refreshed.
     */
    @Override
    public void onClick(Notification object, int code) {
        if (mNotificationsList.getAdapter().getItemCount() == 0 && getShowsDialog()) dismiss();
        updateButtonsState();
    }

    /**
     * Compares the selection size with the manager's count, not the adapter's, so with 0 selected
     * of 0 stored the sizes match and the button reads as clear-selection.
     */
    public void updateButtonsState() {
        Notifications manager = Notifications.getInstance(getContext());
        ArrayList<Notification> selectedNotifications = getSelected();

        if (selectedNotifications.size() != manager.getAll().size()) {
            mSelectAllBtn.setText(getString(R.string.label_select_all));
        } else {
            mSelectAllBtn.setText(getString(R.string.label_clear_selection));
        }
    }

    /**
     * Height is two fifths of the screen height, with the integer division done first: 1920 px
     * gives 1920 / 5 = 384, and 384 * 2 = 768 px.
     */
    private void resizeIfNeeded() {
        if (getDialog() != null) {
            Notifications manager = Notifications.getInstance(getActivity());
            ArrayList<Notification> notifications = manager.getAll();

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            mNotificationsList.getLayoutParams().height = metrics.heightPixels / 5 * 2;

            boolean portrait = Utils.isPortrait(getContext());

            // The tablet width compares raw half-screen pixels with 600. A 1600 px screen gives
            // 800, so 600 dp; a 1000 px screen gives 500, so 450 dp; an empty list gets 350 dp.
            // Landscape phones get 450 dp, and portrait phones keep the layout's width.
            if (Utils.isTablet(getContext())) {
                int elSize;

                if (notifications.size() > 0) {
                    elSize = (metrics.widthPixels / 2) > 600 ? 600 : 450;
                } else {
                    elSize = 350;
                }

                elSize = Utils.dpToPx(elSize, getContext());
                mNotificationsList.getLayoutParams().width = elSize;
            } else if (!portrait) {
                mNotificationsList.getLayoutParams().width = Utils.dpToPx(450, getContext());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resizeIfNeeded();
    }
}
