/*
 * Shows details of one programme from a channel schedule, either as a floating dialog or embedded
 * in a screen. newInstance stores the schedule id, the channel the host is playing, a live flag
 * and the display mode as arguments. onCreate reads them back, and onCreateView inflates the
 * matching layout and requests the programme from MinervaService. When the response arrives, the
 * JSON under contents.content becomes mChannelScheduleInfo, and inflateWithItem fills the view and
 * decides which of the restart, catch-up and reminder buttons appear. Clicks go to the host
 * activity with an action code when it implements PlayableItemInteractable.
 */
package com.pelratra.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelratra.managers.PlayableItemInteractable;
import com.pelratra.models.Channel;
import com.pelratra.models.ChannelSchedule;
import com.pelratra.models.SerializableItem;
import com.pelratra.network.BaseServer;
import com.pelratra.network.LiveTv;
import com.pelratra.network.MinervaService;
import com.pelratra.utils.Utils;
import com.pelratra.views.widgets.NotificationButton;
import com.pelratra.voliatv.R;
import com.pelratra.voliatv.SearchActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;
import org.joda.time.LocalDate;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelScheduleInfoDialog extends DialogFragment {

    public final static String FRAGMENT_TAG = "ChannelScheduleInfo";
    public final static String FRAGMENT_DIALOG_TAG = "ChannelScheduleInfoDialog";
    /**
     * Set in onAttach only when the host activity implements the interface. While null, button
     * clicks do nothing beyond dismissing a dialog.
     */
    private PlayableItemInteractable mListener;
    /**
     * If this bundle argument equals true, the fragment will be inflated in dialog mode.
     */
    private final static String ARG_IS_DIALOG = "isDialog";

    /**
     * The bundle argument for the channel schedule item URI.
     */
    private final static String ARG_CHANNEL_SCHEDULE_URI = "assetURI";

    /**
     * The bundle argument for the current channel Id.
     */
    private static final String ARG_CURRENT_CHANNEL_CONTENT_ID = "channelId";
    private static final String ARG_IS_LIVE = "isLive";

    // Arguments, necessary for the fragment
    private boolean mIsDialog; // if true, this fragment will be inflated in dialog mode.
    /**
     * Id passed to getScheduleInfo. When it is empty, no request is made and the view stays
     * unfilled.
     */
    private String mChannelItemId;
    /**
     * Channel the host is playing. It is compared with the programme's channel to decide whether
     * the catch-up button is offered for a current programme.
     */
    private String mCurrentChannelId;
    private boolean mIsLive;

    public static ChannelScheduleInfoDialog newInstance(final String url,
                                                        final String channelId,
                                                        final boolean isLive,
                                                        final boolean isDialog) {
        ChannelScheduleInfoDialog fragment = new ChannelScheduleInfoDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_DIALOG, isDialog);
        args.putString(ARG_CHANNEL_SCHEDULE_URI, url);
        args.putString(ARG_CURRENT_CHANNEL_CONTENT_ID, channelId);
        args.putBoolean(ARG_IS_LIVE, isLive);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsDialog = getArguments().getBoolean(ARG_IS_DIALOG);
            mChannelItemId = getArguments().getString(ARG_CHANNEL_SCHEDULE_URI);
            mCurrentChannelId = getArguments().getString(ARG_CURRENT_CHANNEL_CONTENT_ID);
            mIsLive = getArguments().getBoolean(ARG_IS_LIVE);
        }
    }

    /**
     * Rebinds the view so the dates row can switch orientation for the new screen shape. Before
     * data arrives, inflateWithItem returns at once.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getView() != null)
            inflateWithItem(getView());
    }

    /**
     * Null until the schedule request succeeds. inflateWithItem does nothing while it is null.
     */
    private ChannelSchedule mChannelScheduleInfo;

    private ImageButton mCloseButton;


    /**
     * Binds mChannelScheduleInfo into the given view. It can run again on a configuration change,
     * so every visibility and listener is set afresh each time.
     */
    private void inflateWithItem(final View view) {
        if (mChannelScheduleInfo == null || view == null) return;

        // The actual display mode overrides the argument: a fragment created with isDialog true
        // but shown without a dialog is treated as embedded from here on.
        mIsDialog = getDialog() != null;

        final View contentHolder = view.findViewById(R.id.rl_content_holder);
        contentHolder.setVisibility(View.VISIBLE);

        final TextView title = (TextView) view.findViewById(R.id.tv_title);
        final TextView description = (TextView) view.findViewById(R.id.tv_description);
        final ImageButton restartTvButton = (ImageButton) view.findViewById(R.id.btn_restart);
        final ImageButton catchupTvButton = (ImageButton) view.findViewById(R.id.btn_catchup);
        final TextView channelNameText = (TextView) view.findViewById(R.id.channel_name);

        final View buttonsHolder = view.findViewById(R.id.ll_button_holder);
        buttonsHolder.setVisibility(View.VISIBLE);
        final boolean isSearchFragment = getActivity() instanceof SearchActivity;

        if (mIsDialog) {

            mCloseButton = (ImageButton) view.findViewById(R.id.btn_close);
            mCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            title.setTextColor(title.getContext().getColor(R.color.label_accent));

            if (!isSearchFragment)
                channelNameText.setVisibility(View.GONE);

            final LinearLayout datesHolder = (LinearLayout) view.findViewById(R.id.ll_dates_holder);
            // Only a phone in portrait stacks the date and times vertically. Tablets and landscape
            // keep them on one row.
            if (Utils.isPortrait(getContext()) && !Utils.isTablet(getContext())) {
                datesHolder.setOrientation(LinearLayout.VERTICAL);
            } else {
                datesHolder.setOrientation(LinearLayout.HORIZONTAL);
            }
        } else {
            channelNameText.setVisibility(View.VISIBLE);

            final View buttonsSeparator = view.findViewById(R.id.buttons_separator);
            buttonsSeparator.setVisibility(View.GONE);

            buttonsHolder.setVisibility(View.GONE);
        }

        // The channel name is looked up only in search results or in the embedded layout. An
        // unknown channel id hides the label.
        if (isSearchFragment ||
                !mIsDialog) {

            final Channel channel = LiveTv.getService(getContext()).getById(mChannelScheduleInfo.getChannelId());
            if (channel != null) {
                channelNameText.setText(channel.getTitle());
            } else {
                channelNameText.setVisibility(View.GONE);
            }
        }

        final long startTime = mChannelScheduleInfo.getStartTime();
        final long endTime = mChannelScheduleInfo.getEndTime();
        final NotificationButton notificationButton = (NotificationButton) view.findViewById(R.id.btn_bookmark);
        notificationButton.setNotificationData(mChannelScheduleInfo.getUri(), startTime);
        // The reminder button hides once the start time has passed, so it appears only for
        // programmes not yet started.
        notificationButton.setVisibility(System.currentTimeMillis() > startTime ? View.GONE : View.VISIBLE);

        // With an end time of 0, the date and hours are not filled in. Example: a start at 20:00
        // and an end at 21:30 local time show as "20:00 - 21:30", and the date line is built from
        // the day, month name and year of the start.
        if (mChannelScheduleInfo.getEndTime() != 0) {

            final TextView dateText = (TextView) view.findViewById(R.id.tv_date);
            LocalDate localDate = new LocalDate(startTime);
            dateText.setText(localDate.dayOfMonth().getAsText() +
                    " " + localDate.monthOfYear().getAsText() +
                    " " + localDate.year().getAsString());

            final TextView timesText = (TextView) view.findViewById(R.id.tv_times);
            final SimpleDateFormat hoursFormat = new SimpleDateFormat("HH:mm");
            timesText.setText(hoursFormat.format(new Date(startTime)) +
                    " - " + hoursFormat.format(new Date(endTime)));

        }

        // Restart or catch-up needs both a capability flag and a non-empty stream URL. A programme
        // counts as past only when one of them is available and it has already ended, so a
        // finished programme without a URL is neither past nor restartable.
        final boolean hasRestartOrCatchupTv = (mChannelScheduleInfo.hasRestartTv() ||
                mChannelScheduleInfo.hasCatchupTv()) && !TextUtils.isEmpty(mChannelScheduleInfo.getUrl());
        final boolean isPast = !hasRestartOrCatchupTv ? false : mChannelScheduleInfo.getEndTime() < System.currentTimeMillis();

        // The restart button shows only for a programme that has a URL and has not ended, and then
        // always with the red replay icon.
        restartTvButton.setImageResource(isPast
                || !hasRestartOrCatchupTv ? R.drawable.ic_restart : R.drawable.ic_replay_red_24dp);

        restartTvButton.setVisibility(isPast || !hasRestartOrCatchupTv ? View.GONE : View.VISIBLE);

        // The ternary binds last, so this reads as isPast || (isCurrent && (different channel ||
        // not live)). Example: the current programme on the channel being watched live hides the
        // button. The same programme shows it while mIsLive is false or on another channel, and
        // any past replayable programme shows it.
        Boolean show = isPast ? true : false ||
                (mChannelScheduleInfo.isCurrent() && (!mChannelScheduleInfo.getChannelId().equals(mCurrentChannelId) || !mIsLive));

        catchupTvButton.setVisibility(show ? View.VISIBLE : View.GONE);

        title.setText(mChannelScheduleInfo.getTitle());
        description.setText(mChannelScheduleInfo.getDescription());

        // Action codes passed to the listener: 0 = click, 1 = join in, 3 = restart TV
        View.OnClickListener mainListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClick(mChannelScheduleInfo, 0);

                if (mIsDialog) dismissAllowingStateLoss();
            }
        };

        // In a dialog, the restart button acts like a plain click with code 0 and closes the
        // dialog. Embedded, it sends code 3 and keeps the fragment on screen.
        if (mIsDialog)
            restartTvButton.setOnClickListener(mainListener);
        else {
            restartTvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onClick(mChannelScheduleInfo, 3);
                }
            });
        }

        // For the programme now airing, the catch-up button joins in with code 1. For any other
        // programme it falls back to the plain click.
        if (mChannelScheduleInfo.isCurrent()) {
            catchupTvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onClick(mChannelScheduleInfo, 1);
                    if (mIsDialog) dismissAllowingStateLoss();
                }
            });
        } else {

            catchupTvButton.setOnClickListener(mainListener);
        }

        mViewInflated = true;
    }

    private boolean mViewInflated = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PlayableItemInteractable)
            mListener = (PlayableItemInteractable) activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns. The transparent window lets the layout draw its own
        // background.
        if (mIsDialog) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(mIsDialog ?
                        R.layout.fragment_channel_info_dialog :
                        R.layout.fragment_channel_info,
                container, false);

        // The request is asynchronous, so the view is returned empty and filled when the response
        // arrives. By then getView() may be null, and inflateWithItem ignores that case.
        if (!TextUtils.isEmpty(mChannelItemId)) {
            BaseServer.getService(MinervaService.class).getScheduleInfo(mChannelItemId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    JsonElement answer = Utils.parseString(Utils.getResponseAsString(response));
                    // A response that is not a JSON object with a contents member is dropped
                    // without notice, leaving the view unfilled.
                    if (answer == null || !answer.isJsonObject() || !answer.getAsJsonObject().has("contents")) return;
                    mChannelScheduleInfo = new ChannelSchedule(new Gson().fromJson(
                            answer.getAsJsonObject().getAsJsonObject("contents").get("content"), SerializableItem.class));
                    inflateWithItem(getView());
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A failure is only printed, and nothing on screen changes.
                    t.printStackTrace();
                }
            });
        }
        return view;
    }
}
