/*
 * Shows a placeholder player screen with a poster, a seek bar, time labels, a play/pause button, a
 * media-route button and a short "connected" message. newInstance packs the poster URL and room
 * name into the arguments, and onCreate reads them back. onCreateView then binds the views, loads
 * the poster and shows the message. Clicks on the more button and the play/pause button, and
 * finished seek-bar drags, are forwarded to a Callback that must be set through setCallback
 * beforehand. The host pushes times and progress back through the public setters, which need the
 * view to exist.
 */
package com.pelratra.v2.ui.exoplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;

import com.pelratra.v2.repository.api.ApiFactory;
import com.pelratra.v2.ui.video_asset.Playable;
import com.pelratra.voliatv.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.cast.framework.CastButtonFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class StubFragment extends Fragment {

    ImageView stubPlay;
    SeekBar stubSeek;
    TextView allTime;
    TextView currentTime;
    TextView stubAlertMessage;
    MediaRouteButton mMediaRouteButton;
    ImageView stubMore;
    ImageView posterStub;

    String poster;
    String roomName;

    private Callback callback;

    /**
     * currentPlayable must not be null because getPosterUrl is called on it. A null or empty
     * poster URL is allowed, and setData then skips loading the poster.
     */
    public static StubFragment newInstance(Playable currentPlayable, String roomName) {
        StubFragment stubFragment = new StubFragment();

        Bundle args = new Bundle();
        args.putString("poster", currentPlayable.getPosterUrl());
        args.putString("roomName", roomName);
        stubFragment.setArguments(args);

        return stubFragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment was built with its bare constructor,
        // getArguments() returns null and this line throws.
        poster = getArguments().getString("poster");
        roomName = getArguments().getString("roomName");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: initUI binds posterStub and stubAlertMessage, which setData and
        // showMessage then use.
        View view = inflater.inflate(R.layout.stub_fragment, container, false);

        initUI(view);
        setData();
        showMessage();

        return view;
    }

    private void initUI(View view) {
        posterStub = view.findViewById(R.id.poster_stub);
        stubSeek = view.findViewById(R.id.stub_seek);
        currentTime = view.findViewById(R.id.stub_current_time);
        allTime = view.findViewById(R.id.stub_all_time);
        stubMore = view.findViewById(R.id.stub_more);
        stubPlay = view.findViewById(R.id.stub_play_pause);
        // The button starts hidden and shows the pause icon; the host reveals it by calling
        // showPlayPause.
        stubPlay.setVisibility(View.GONE);
        stubPlay.setImageResource(R.drawable.ic_pause);
        stubAlertMessage = view.findViewById(R.id.stub_alert_message);
        mMediaRouteButton = view.findViewById(R.id.media_route_button);
        CastButtonFactory.setUpMediaRouteButton(getActivity().getApplicationContext(), mMediaRouteButton);

        stubMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback is used without a null check, so setCallback must have been called
                // before the user can tap.
                callback.stubMore();
            }
        });

        stubPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.stubPlayPause();
                // The icon follows the state read just after the toggle: pause while castPlaying()
                // is true, play otherwise.
                stubPlay.setImageResource(callback.castPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
            }
        });

        stubSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A seek is sent only when the finger lifts, carrying the final progress in the
                // units set by setStubSeekMax; the drag itself sends nothing.
                callback.seekTo(seekBar.getProgress());
            }
        });
    }

    public void showMessage() {
        // roomName fills the format argument of the string resource, so the message names the
        // target.
        String message = getString(R.string.message_chromecast_connected, roomName);
        stubAlertMessage.setText(message);
        stubAlertMessage.setVisibility(View.VISIBLE);

        // Observable.timer emits once after 3000 ms and then completes. Work is observed on the
        // main thread so onComplete is allowed to hide the view. For example, the message is
        // visible for about 3 seconds after onCreateView.
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        stubAlertMessage.setVisibility(View.GONE);
                    }
                });
    }


    public void hidePlayPause() {
        stubPlay.setVisibility(View.GONE);
    }

    public void showPlayPause() {
        stubPlay.setVisibility(View.VISIBLE);
    }

    private void setData() {
        // A null or empty poster leaves posterStub with whatever the layout gives it.
        if (poster != null && !poster.equals("")) {
            // The poster string goes through ApiFactory.createGlideUrl before loading.
            // waitForLayout makes Glide wait for a pending layout pass before it reads the target
            // size.
            Glide.with(posterStub.getContext())
                    .load(ApiFactory.INSTANCE.createGlideUrl(poster))
                    .into(posterStub)
                    .waitForLayout();
        }
    }

    /**
     * This setter and the three after it write straight to the bound views. They are valid only
     * after onCreateView has run and must be called on the main thread.
     */
    public void setAllTime(String allTimeStr) {
        allTime.setText(allTimeStr);
    }

    public void setStubSeekMax(int max) {
        // The max sets the scale of seek values; with a max of 3600 and progress 1800 the thumb
        // sits halfway, and a drag released there sends seekTo(1800).
        stubSeek.setMax(max);
    }

    public void setStubProgress(int progress){
        stubSeek.setProgress(progress);
    }

    public void setCurrentTime(String currentTimeStr){
        currentTime.setText(currentTimeStr);
    }

    /**
     * Implemented by the host. seekTo, stubMore and stubPlayPause receive the user actions, and
     * castPlaying reports the state that picks the play/pause icon.
     */
    public interface Callback{
        void seekTo(int position);
        void stubMore();
        void stubPlayPause();
        boolean castPlaying();
    }
}
