/*
 * Binds the views of the epg_fragment layout to typed, final fields so callers can reach each one
 * without repeated lookups. The inflate overloads build the view tree from R.layout.epg_fragment
 * and pass its root to bind. bind resolves every required id in a fixed order and hands the
 * results to the private constructor. A binding exists only when every lookup succeeded, so each
 * public field is non-null for the binding's whole life; if an id is missing, bind throws a
 * NullPointerException that names it. The root must be a ConstraintLayout, and it is stored twice,
 * as rootView and as constraintEpg.
 */
package com.pelratra.voliatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.v2.ui.views.ToLoginView;
import com.pelratra.voliatv.R;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private. Every field is final, so the views a binding refers to never change after it is
 * created.
 */
public final class EpgFragmentBinding implements ViewBinding {
    /**
     * This is the root that getRoot returns. bind passes this same object to constraintEpg as
     * well, so the two fields always refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so only View methods are available without a cast. bind accepts a view
     * of any class under this id and fails only when the id is absent.
     */
    @NonNull
    public final View alertPopupBack;

    @NonNull
    public final View channelsListClickBlocker;

    @NonNull
    public final ConstraintLayout clBookmarkEpgContainer;

    @NonNull
    public final View clickBlocker;

    /**
     * This field is not looked up by id. bind casts the root itself, so it is the same instance
     * getRoot returns, and a change made through either reference is seen through both.
     */
    @NonNull
    public final ConstraintLayout constraintEpg;

    /**
     * Declared with the ToLoginView type, so the view found under this id must be of that class.
     * Any other class fails in bind with ClassCastException, not the missing-view exception.
     */
    @NonNull
    public final ToLoginView efToLogin;

    @NonNull
    public final TextView epgChannel;

    @NonNull
    public final ConstraintLayout epgEmptyBookmarksCl;

    @NonNull
    public final ConstraintLayout epgEmptyFavChannelsCl;

    @NonNull
    public final ConstraintLayout epgEmptyHistoryCl;

    /**
     * A ConstraintLayout Guideline draws nothing of its own. Siblings constrained to it move when
     * its position is changed through this reference.
     */
    @NonNull
    public final Guideline epgGuideline85Vertical;

    @NonNull
    public final TextView epgProgram;

    @NonNull
    public final FrameLayout epgfStubContainer;

    @NonNull
    public final ImageView favRemindersIv;

    @NonNull
    public final ImageView favoritesIv;

    @NonNull
    public final ImageView ivTabReminderClose;

    @NonNull
    public final ImageView mainBg;

    @NonNull
    public final TextView noFavReminders;

    /**
     * A ConstraintLayout Group applies the visibility and elevation set on it to each view it
     * references. That list of views lives in the layout file, not in this class. Members such as
     * noFavReminders are also bound as separate fields, but setting a member's visibility directly
     * can be overridden the next time the group's visibility is applied.
     */
    @NonNull
    public final Group noFavRemindersGroup;

    @NonNull
    public final TextView noFavorites;

    /**
     * Same Group rules as noFavRemindersGroup: hide or show the group rather than fighting it
     * through individual member fields.
     */
    @NonNull
    public final Group noFavoritesGroup;

    @NonNull
    public final TextView noFavoritesLoginButton;

    @NonNull
    public final Group noFavoritesLoginGroup;

    @NonNull
    public final TextView noFavoritesRegisterButton;

    @NonNull
    public final TextView noHistoryReminders;

    @NonNull
    public final Group noHistoryRemindersGroup;

    @NonNull
    public final ImageView noHistoryRemindersIv;

    @NonNull
    public final TextView noRemindersLoginButton;

    @NonNull
    public final Group noRemindersLoginGroup;

    @NonNull
    public final ImageView noRemindersLoginIv;

    @NonNull
    public final TextView noRemindersLoginTv;

    @NonNull
    public final TextView noRemindersRegisterButton;

    @NonNull
    public final ImageView nofavoritesLoginIv;

    @NonNull
    public final TextView nofavoritesLoginTv;

    /**
     * Bound as a ConstraintLayout, so a layout edit that changes this id to another container
     * class makes bind throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout playerContainer;

    @NonNull
    public final TextView playerNoFavoriteReminders;

    @NonNull
    public final Group playerNoFavoriteRemindersGroup;

    @NonNull
    public final ImageView playerNoFavoriteRemindersIv;

    @NonNull
    public final Group playerNoFavoritesGroup;

    @NonNull
    public final ImageView playerNoFavoritesIv;

    @NonNull
    public final TextView playerNoFavoritesTv;

    @NonNull
    public final TextView playerNoHistoryReminders;

    @NonNull
    public final Group playerNoHistoryRemindersGroup;

    @NonNull
    public final ImageView playerNoHistoryRemindersIv;

    /**
     * This class sets no adapter or layout manager on this or any other bound RecyclerView.
     * Whatever the layout file does not supply must be attached by the code that uses the binding.
     */
    @NonNull
    public final RecyclerView playerProgramRecyclerView;

    @NonNull
    public final RecyclerView playerRemindersRecyclerView;

    @NonNull
    public final TextView playerTvBg;

    @NonNull
    public final ImageView playerTvClose;

    @NonNull
    public final Group playerTvGroupBack;

    @NonNull
    public final Group playerTvGroupChannels;

    @NonNull
    public final TextView playerTvHead;

    @NonNull
    public final RecyclerView playerTvRecyclerView;

    @NonNull
    public final ImageView playerTvRemindersFavoriteButton;

    @NonNull
    public final TextView playerTvRemindersFavoriteLabel;

    @NonNull
    public final ImageView playerTvRemindersHistoryButton;

    @NonNull
    public final TextView playerTvRemindersHistoryLabel;

    @NonNull
    public final ImageView playerTvScreenBg;

    /**
     * popup and popupWb are distinct ids with their own fields. Every view whose name starts with
     * popup has a counterpart ending in Wb, and both members of each pair are required.
     */
    @NonNull
    public final ConstraintLayout popup;

    @NonNull
    public final TextView popupBack;

    @NonNull
    public final TextView popupBackWb;

    @NonNull
    public final ImageView popupClose;

    @NonNull
    public final ImageView popupCloseWb;

    @NonNull
    public final TextView popupFb;

    @NonNull
    public final Group popupGroup;

    @NonNull
    public final Group popupGroupWb;

    @NonNull
    public final ImageView popupIv;

    @NonNull
    public final ImageView popupIvWb;

    @NonNull
    public final TextView popupMessage;

    @NonNull
    public final TextView popupMessageWb;

    @NonNull
    public final TextView popupPadding;

    @NonNull
    public final TextView popupPaddingWb;

    @NonNull
    public final TextView popupSb;

    @NonNull
    public final ConstraintLayout popupWb;

    /**
     * SeekBar extends ProgressBar, but not the reverse. A plain ProgressBar placed under this id
     * would fail the cast in bind, while progress would accept a SeekBar.
     */
    @NonNull
    public final SeekBar portraitSeek;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerCategories;

    @NonNull
    public final RecyclerView recyclerCategoriesPlayer;

    @NonNull
    public final RecyclerView recyclerChannels;

    @NonNull
    public final RecyclerView recyclerFavoriteReminders;

    @NonNull
    public final RecyclerView recyclerHistory;

    @NonNull
    public final RecyclerView recyclerPrograms;

    /**
     * Typed as plain View like alertPopupBack, so only the id's presence is checked.
     */
    @NonNull
    public final View seekBarline;

    @NonNull
    public final ConstraintLayout settingsContainerEpg;

    @NonNull
    public final TextView tvProgramsLandscape;

    @NonNull
    public final TextView tvReminderFavoritesTitle;

    @NonNull
    public final TextView tvReminderHistoryTitle;

    @NonNull
    public final TextView tvTabReminderTitle;

    /**
     * The constructor only stores references. Its parameter order must match the call in bind
     * exactly. Many neighbouring parameters share a type, such as TextView or Group, so swapping
     * two arguments still compiles and silently binds fields to the wrong views.
     */
    private EpgFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View alertPopupBack,
            @NonNull View channelsListClickBlocker, @NonNull ConstraintLayout clBookmarkEpgContainer,
            @NonNull View clickBlocker, @NonNull ConstraintLayout constraintEpg,
            @NonNull ToLoginView efToLogin, @NonNull TextView epgChannel,
            @NonNull ConstraintLayout epgEmptyBookmarksCl,
            @NonNull ConstraintLayout epgEmptyFavChannelsCl,
            @NonNull ConstraintLayout epgEmptyHistoryCl,
            @NonNull Guideline epgGuideline85Vertical, @NonNull TextView epgProgram,
            @NonNull FrameLayout epgfStubContainer, @NonNull ImageView favRemindersIv,
            @NonNull ImageView favoritesIv, @NonNull ImageView ivTabReminderClose,
            @NonNull ImageView mainBg, @NonNull TextView noFavReminders,
            @NonNull Group noFavRemindersGroup, @NonNull TextView noFavorites,
            @NonNull Group noFavoritesGroup, @NonNull TextView noFavoritesLoginButton,
            @NonNull Group noFavoritesLoginGroup, @NonNull TextView noFavoritesRegisterButton,
            @NonNull TextView noHistoryReminders, @NonNull Group noHistoryRemindersGroup,
            @NonNull ImageView noHistoryRemindersIv, @NonNull TextView noRemindersLoginButton,
            @NonNull Group noRemindersLoginGroup, @NonNull ImageView noRemindersLoginIv,
            @NonNull TextView noRemindersLoginTv, @NonNull TextView noRemindersRegisterButton,
            @NonNull ImageView nofavoritesLoginIv, @NonNull TextView nofavoritesLoginTv,
            @NonNull ConstraintLayout playerContainer,
            @NonNull TextView playerNoFavoriteReminders,
            @NonNull Group playerNoFavoriteRemindersGroup,
            @NonNull ImageView playerNoFavoriteRemindersIv, @NonNull Group playerNoFavoritesGroup,
            @NonNull ImageView playerNoFavoritesIv, @NonNull TextView playerNoFavoritesTv,
            @NonNull TextView playerNoHistoryReminders,
            @NonNull Group playerNoHistoryRemindersGroup,
            @NonNull ImageView playerNoHistoryRemindersIv,
            @NonNull RecyclerView playerProgramRecyclerView,
            @NonNull RecyclerView playerRemindersRecyclerView, @NonNull TextView playerTvBg,
            @NonNull ImageView playerTvClose, @NonNull Group playerTvGroupBack,
            @NonNull Group playerTvGroupChannels, @NonNull TextView playerTvHead,
            @NonNull RecyclerView playerTvRecyclerView,
            @NonNull ImageView playerTvRemindersFavoriteButton,
            @NonNull TextView playerTvRemindersFavoriteLabel,
            @NonNull ImageView playerTvRemindersHistoryButton,
            @NonNull TextView playerTvRemindersHistoryLabel,
            @NonNull ImageView playerTvScreenBg, @NonNull ConstraintLayout popup,
            @NonNull TextView popupBack, @NonNull TextView popupBackWb,
            @NonNull ImageView popupClose, @NonNull ImageView popupCloseWb,
            @NonNull TextView popupFb, @NonNull Group popupGroup, @NonNull Group popupGroupWb,
            @NonNull ImageView popupIv, @NonNull ImageView popupIvWb,
            @NonNull TextView popupMessage, @NonNull TextView popupMessageWb,
            @NonNull TextView popupPadding, @NonNull TextView popupPaddingWb,
            @NonNull TextView popupSb, @NonNull ConstraintLayout popupWb,
            @NonNull SeekBar portraitSeek, @NonNull ProgressBar progress,
            @NonNull RecyclerView recyclerCategories,
            @NonNull RecyclerView recyclerCategoriesPlayer,
            @NonNull RecyclerView recyclerChannels,
            @NonNull RecyclerView recyclerFavoriteReminders,
            @NonNull RecyclerView recyclerHistory, @NonNull RecyclerView recyclerPrograms,
            @NonNull View seekBarline, @NonNull ConstraintLayout settingsContainerEpg,
            @NonNull TextView tvProgramsLandscape, @NonNull TextView tvReminderFavoritesTitle,
            @NonNull TextView tvReminderHistoryTitle, @NonNull TextView tvTabReminderTitle) {
        // Each assignment copies one argument into the field of the same name. No null check
        // happens here, because bind has already rejected every missing view before calling this.
        this.rootView = rootView;
        this.alertPopupBack = alertPopupBack;
        this.channelsListClickBlocker = channelsListClickBlocker;
        this.clBookmarkEpgContainer = clBookmarkEpgContainer;
        this.clickBlocker = clickBlocker;
        this.constraintEpg = constraintEpg;
        this.efToLogin = efToLogin;
        this.epgChannel = epgChannel;
        this.epgEmptyBookmarksCl = epgEmptyBookmarksCl;
        this.epgEmptyFavChannelsCl = epgEmptyFavChannelsCl;
        this.epgEmptyHistoryCl = epgEmptyHistoryCl;
        this.epgGuideline85Vertical = epgGuideline85Vertical;
        this.epgProgram = epgProgram;
        this.epgfStubContainer = epgfStubContainer;
        this.favRemindersIv = favRemindersIv;
        this.favoritesIv = favoritesIv;
        this.ivTabReminderClose = ivTabReminderClose;
        this.mainBg = mainBg;
        this.noFavReminders = noFavReminders;
        this.noFavRemindersGroup = noFavRemindersGroup;
        this.noFavorites = noFavorites;
        this.noFavoritesGroup = noFavoritesGroup;
        this.noFavoritesLoginButton = noFavoritesLoginButton;
        this.noFavoritesLoginGroup = noFavoritesLoginGroup;
        this.noFavoritesRegisterButton = noFavoritesRegisterButton;
        this.noHistoryReminders = noHistoryReminders;
        this.noHistoryRemindersGroup = noHistoryRemindersGroup;
        this.noHistoryRemindersIv = noHistoryRemindersIv;
        this.noRemindersLoginButton = noRemindersLoginButton;
        this.noRemindersLoginGroup = noRemindersLoginGroup;
        this.noRemindersLoginIv = noRemindersLoginIv;
        this.noRemindersLoginTv = noRemindersLoginTv;
        this.noRemindersRegisterButton = noRemindersRegisterButton;
        this.nofavoritesLoginIv = nofavoritesLoginIv;
        this.nofavoritesLoginTv = nofavoritesLoginTv;
        this.playerContainer = playerContainer;
        this.playerNoFavoriteReminders = playerNoFavoriteReminders;
        this.playerNoFavoriteRemindersGroup = playerNoFavoriteRemindersGroup;
        this.playerNoFavoriteRemindersIv = playerNoFavoriteRemindersIv;
        this.playerNoFavoritesGroup = playerNoFavoritesGroup;
        this.playerNoFavoritesIv = playerNoFavoritesIv;
        this.playerNoFavoritesTv = playerNoFavoritesTv;
        this.playerNoHistoryReminders = playerNoHistoryReminders;
        this.playerNoHistoryRemindersGroup = playerNoHistoryRemindersGroup;
        this.playerNoHistoryRemindersIv = playerNoHistoryRemindersIv;
        this.playerProgramRecyclerView = playerProgramRecyclerView;
        this.playerRemindersRecyclerView = playerRemindersRecyclerView;
        this.playerTvBg = playerTvBg;
        this.playerTvClose = playerTvClose;
        this.playerTvGroupBack = playerTvGroupBack;
        this.playerTvGroupChannels = playerTvGroupChannels;
        this.playerTvHead = playerTvHead;
        this.playerTvRecyclerView = playerTvRecyclerView;
        this.playerTvRemindersFavoriteButton = playerTvRemindersFavoriteButton;
        this.playerTvRemindersFavoriteLabel = playerTvRemindersFavoriteLabel;
        this.playerTvRemindersHistoryButton = playerTvRemindersHistoryButton;
        this.playerTvRemindersHistoryLabel = playerTvRemindersHistoryLabel;
        this.playerTvScreenBg = playerTvScreenBg;
        // The popup fields and their Wb counterparts are stored side by side as independent
        // references; nothing here ties one member of a pair to the other.
        this.popup = popup;
        this.popupBack = popupBack;
        this.popupBackWb = popupBackWb;
        this.popupClose = popupClose;
        this.popupCloseWb = popupCloseWb;
        this.popupFb = popupFb;
        this.popupGroup = popupGroup;
        this.popupGroupWb = popupGroupWb;
        this.popupIv = popupIv;
        this.popupIvWb = popupIvWb;
        this.popupMessage = popupMessage;
        this.popupMessageWb = popupMessageWb;
        this.popupPadding = popupPadding;
        this.popupPaddingWb = popupPaddingWb;
        this.popupSb = popupSb;
        this.popupWb = popupWb;
        this.portraitSeek = portraitSeek;
        this.progress = progress;
        this.recyclerCategories = recyclerCategories;
        this.recyclerCategoriesPlayer = recyclerCategoriesPlayer;
        this.recyclerChannels = recyclerChannels;
        this.recyclerFavoriteReminders = recyclerFavoriteReminders;
        this.recyclerHistory = recyclerHistory;
        this.recyclerPrograms = recyclerPrograms;
        this.seekBarline = seekBarline;
        this.settingsContainerEpg = settingsContainerEpg;
        this.tvProgramsLandscape = tvProgramsLandscape;
        this.tvReminderFavoritesTitle = tvReminderFavoritesTitle;
        this.tvReminderHistoryTitle = tvReminderHistoryTitle;
        this.tvTabReminderTitle = tvTabReminderTitle;
    }

    /**
     * Returns exactly the view bind received. After the parameterless inflate overload, this root
     * has no parent until the caller adds it somewhere.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the tree with no parent. The root's own layout_ attributes therefore get no
     * LayoutParams from a container, and the caller must attach getRoot to a parent itself.
     */
    @NonNull
    public static EpgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is non-null, inflate uses it only to generate LayoutParams for the root, because
     * attachToRoot is always passed as false. Attaching is then done separately with addView.
     */
    @NonNull
    public static EpgFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value equal to the inflated root. With true,
        // LayoutInflater returns parent instead, and bind would then try to cast the parent to
        // ConstraintLayout and search the parent's whole subtree.
        View root = inflater.inflate(R.layout.epg_fragment, parent, false);
        // attachToParent set to true needs a non-null parent. With a null parent, inflation
        // succeeds and parent.addView then throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so the root is already inside parent during the lookups.
        // findViewById searches only the root and its descendants, so attaching does not change
        // which views are found.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds every required id, not only one produced by inflate.
     * The view passed in must itself be a ConstraintLayout.
     */
    @NonNull
    public static EpgFragmentBinding bind(@NonNull View rootView) {
        // Every view is required; the first one not found is reported by its resource name.
        int id;
        // The labeled block is a single exit for failures. A missing view breaks out to the code
        // after the block, and the only normal exit is the return at its end. id is set before
        // each lookup, so after a break it still holds the id that failed.
        missingId: {
            // Example: if the layout lacks alert_popup_back, this first check breaks at once with
            // id equal to R.id.alert_popup_back, and none of the later lookups run.
            id = R.id.alert_popup_back;
            // findViewById checks the root itself first, then its children in order, recursively.
            // If two views share an id, only the first one in that depth-first order is bound.
            View alertPopupBack = rootView.findViewById(id);
            if (alertPopupBack == null) {
                break missingId;
            }
            id = R.id.channelsListClickBlocker;
            View channelsListClickBlocker = rootView.findViewById(id);
            if (channelsListClickBlocker == null) {
                break missingId;
            }
            id = R.id.clBookmarkEpgContainer;
            ConstraintLayout clBookmarkEpgContainer = rootView.findViewById(id);
            if (clBookmarkEpgContainer == null) {
                break missingId;
            }
            id = R.id.clickBlocker;
            View clickBlocker = rootView.findViewById(id);
            if (clickBlocker == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so it is never reported missing. A root of
            // another class throws ClassCastException here, but only after the four lookups above
            // have succeeded; if one of those is missing, the NullPointerException comes first.
            ConstraintLayout constraintEpg = (ConstraintLayout) rootView;
            id = R.id.efToLogin;
            // findViewById is generic, so this assignment casts to ToLoginView. A view of another
            // class under this id throws ClassCastException rather than reaching the break below.
            ToLoginView efToLogin = rootView.findViewById(id);
            if (efToLogin == null) {
                break missingId;
            }
            // Lookups follow the same order as the fields. When several views are missing, the one
            // reported is the earliest in this sequence, not necessarily the first one in the
            // layout file.
            id = R.id.epgChannel;
            TextView epgChannel = rootView.findViewById(id);
            if (epgChannel == null) {
                break missingId;
            }
            id = R.id.epgEmptyBookmarksCl;
            ConstraintLayout epgEmptyBookmarksCl = rootView.findViewById(id);
            if (epgEmptyBookmarksCl == null) {
                break missingId;
            }
            id = R.id.epgEmptyFavChannelsCl;
            ConstraintLayout epgEmptyFavChannelsCl = rootView.findViewById(id);
            if (epgEmptyFavChannelsCl == null) {
                break missingId;
            }
            id = R.id.epgEmptyHistoryCl;
            ConstraintLayout epgEmptyHistoryCl = rootView.findViewById(id);
            if (epgEmptyHistoryCl == null) {
                break missingId;
            }
            id = R.id.epg_guideline_85_vertical;
            // A Guideline is a View with an id like any other, so it is found and required the
            // same way even though it is never drawn.
            Guideline epgGuideline85Vertical = rootView.findViewById(id);
            if (epgGuideline85Vertical == null) {
                break missingId;
            }
            id = R.id.epgProgram;
            TextView epgProgram = rootView.findViewById(id);
            if (epgProgram == null) {
                break missingId;
            }
            id = R.id.epgfStubContainer;
            FrameLayout epgfStubContainer = rootView.findViewById(id);
            if (epgfStubContainer == null) {
                break missingId;
            }
            id = R.id.fav_reminders_iv;
            ImageView favRemindersIv = rootView.findViewById(id);
            if (favRemindersIv == null) {
                break missingId;
            }
            id = R.id.favorites_iv;
            ImageView favoritesIv = rootView.findViewById(id);
            if (favoritesIv == null) {
                break missingId;
            }
            id = R.id.ivTabReminderClose;
            ImageView ivTabReminderClose = rootView.findViewById(id);
            if (ivTabReminderClose == null) {
                break missingId;
            }
            id = R.id.main_bg;
            ImageView mainBg = rootView.findViewById(id);
            if (mainBg == null) {
                break missingId;
            }
            id = R.id.no_fav_reminders;
            TextView noFavReminders = rootView.findViewById(id);
            if (noFavReminders == null) {
                break missingId;
            }
            id = R.id.no_fav_reminders_group;
            // A Group is itself a View in the tree with its own id, so it is found like any other
            // view. The views it references are checked only through their own lookups, such as
            // no_fav_reminders just above.
            Group noFavRemindersGroup = rootView.findViewById(id);
            if (noFavRemindersGroup == null) {
                break missingId;
            }
            id = R.id.no_favorites;
            TextView noFavorites = rootView.findViewById(id);
            if (noFavorites == null) {
                break missingId;
            }
            id = R.id.noFavoritesGroup;
            Group noFavoritesGroup = rootView.findViewById(id);
            if (noFavoritesGroup == null) {
                break missingId;
            }
            id = R.id.noFavoritesLoginButton;
            TextView noFavoritesLoginButton = rootView.findViewById(id);
            if (noFavoritesLoginButton == null) {
                break missingId;
            }
            id = R.id.noFavoritesLoginGroup;
            Group noFavoritesLoginGroup = rootView.findViewById(id);
            if (noFavoritesLoginGroup == null) {
                break missingId;
            }
            id = R.id.noFavoritesRegisterButton;
            TextView noFavoritesRegisterButton = rootView.findViewById(id);
            if (noFavoritesRegisterButton == null) {
                break missingId;
            }
            id = R.id.no_history_reminders;
            TextView noHistoryReminders = rootView.findViewById(id);
            if (noHistoryReminders == null) {
                break missingId;
            }
            id = R.id.no_history_reminders_group;
            Group noHistoryRemindersGroup = rootView.findViewById(id);
            if (noHistoryRemindersGroup == null) {
                break missingId;
            }
            id = R.id.no_history_reminders_iv;
            ImageView noHistoryRemindersIv = rootView.findViewById(id);
            if (noHistoryRemindersIv == null) {
                break missingId;
            }
            id = R.id.noRemindersLoginButton;
            TextView noRemindersLoginButton = rootView.findViewById(id);
            if (noRemindersLoginButton == null) {
                break missingId;
            }
            id = R.id.noRemindersLoginGroup;
            Group noRemindersLoginGroup = rootView.findViewById(id);
            if (noRemindersLoginGroup == null) {
                break missingId;
            }
            id = R.id.no_reminders_login_iv;
            ImageView noRemindersLoginIv = rootView.findViewById(id);
            if (noRemindersLoginIv == null) {
                break missingId;
            }
            id = R.id.no_reminders_login_tv;
            TextView noRemindersLoginTv = rootView.findViewById(id);
            if (noRemindersLoginTv == null) {
                break missingId;
            }
            id = R.id.noRemindersRegisterButton;
            TextView noRemindersRegisterButton = rootView.findViewById(id);
            if (noRemindersRegisterButton == null) {
                break missingId;
            }
            id = R.id.nofavorites_login_iv;
            ImageView nofavoritesLoginIv = rootView.findViewById(id);
            if (nofavoritesLoginIv == null) {
                break missingId;
            }
            id = R.id.nofavorites_login_tv;
            TextView nofavoritesLoginTv = rootView.findViewById(id);
            if (nofavoritesLoginTv == null) {
                break missingId;
            }
            // From here on the lookups cover the views whose ids start with player, including
            // their own Group and RecyclerView entries. Each one is still checked one at a time
            // and is not grouped under playerContainer.
            id = R.id.playerContainer;
            ConstraintLayout playerContainer = rootView.findViewById(id);
            if (playerContainer == null) {
                break missingId;
            }
            id = R.id.playerNoFavoriteReminders;
            TextView playerNoFavoriteReminders = rootView.findViewById(id);
            if (playerNoFavoriteReminders == null) {
                break missingId;
            }
            id = R.id.playerNoFavoriteRemindersGroup;
            Group playerNoFavoriteRemindersGroup = rootView.findViewById(id);
            if (playerNoFavoriteRemindersGroup == null) {
                break missingId;
            }
            id = R.id.playerNoFavoriteRemindersIv;
            ImageView playerNoFavoriteRemindersIv = rootView.findViewById(id);
            if (playerNoFavoriteRemindersIv == null) {
                break missingId;
            }
            id = R.id.playerNoFavoritesGroup;
            Group playerNoFavoritesGroup = rootView.findViewById(id);
            if (playerNoFavoritesGroup == null) {
                break missingId;
            }
            id = R.id.playerNoFavoritesIv;
            ImageView playerNoFavoritesIv = rootView.findViewById(id);
            if (playerNoFavoritesIv == null) {
                break missingId;
            }
            id = R.id.playerNoFavoritesTv;
            TextView playerNoFavoritesTv = rootView.findViewById(id);
            if (playerNoFavoritesTv == null) {
                break missingId;
            }
            id = R.id.playerNoHistoryReminders;
            TextView playerNoHistoryReminders = rootView.findViewById(id);
            if (playerNoHistoryReminders == null) {
                break missingId;
            }
            id = R.id.playerNoHistoryRemindersGroup;
            Group playerNoHistoryRemindersGroup = rootView.findViewById(id);
            if (playerNoHistoryRemindersGroup == null) {
                break missingId;
            }
            id = R.id.playerNoHistoryRemindersIv;
            ImageView playerNoHistoryRemindersIv = rootView.findViewById(id);
            if (playerNoHistoryRemindersIv == null) {
                break missingId;
            }
            // Every RecyclerView lookup only checks that the view exists and has the right class.
            // Its contents and configuration are outside this class.
            id = R.id.playerProgramRecyclerView;
            RecyclerView playerProgramRecyclerView = rootView.findViewById(id);
            if (playerProgramRecyclerView == null) {
                break missingId;
            }
            id = R.id.playerRemindersRecyclerView;
            RecyclerView playerRemindersRecyclerView = rootView.findViewById(id);
            if (playerRemindersRecyclerView == null) {
                break missingId;
            }
            id = R.id.playerTvBg;
            TextView playerTvBg = rootView.findViewById(id);
            if (playerTvBg == null) {
                break missingId;
            }
            id = R.id.playerTvClose;
            ImageView playerTvClose = rootView.findViewById(id);
            if (playerTvClose == null) {
                break missingId;
            }
            id = R.id.player_tv_group_back;
            Group playerTvGroupBack = rootView.findViewById(id);
            if (playerTvGroupBack == null) {
                break missingId;
            }
            id = R.id.player_tv_group_channels;
            Group playerTvGroupChannels = rootView.findViewById(id);
            if (playerTvGroupChannels == null) {
                break missingId;
            }
            id = R.id.playerTvHead;
            TextView playerTvHead = rootView.findViewById(id);
            if (playerTvHead == null) {
                break missingId;
            }
            id = R.id.playerTvRecyclerView;
            RecyclerView playerTvRecyclerView = rootView.findViewById(id);
            if (playerTvRecyclerView == null) {
                break missingId;
            }
            id = R.id.playerTvRemindersFavoriteButton;
            ImageView playerTvRemindersFavoriteButton = rootView.findViewById(id);
            if (playerTvRemindersFavoriteButton == null) {
                break missingId;
            }
            id = R.id.playerTvRemindersFavoriteLabel;
            TextView playerTvRemindersFavoriteLabel = rootView.findViewById(id);
            if (playerTvRemindersFavoriteLabel == null) {
                break missingId;
            }
            id = R.id.playerTvRemindersHistoryButton;
            ImageView playerTvRemindersHistoryButton = rootView.findViewById(id);
            if (playerTvRemindersHistoryButton == null) {
                break missingId;
            }
            id = R.id.playerTvRemindersHistoryLabel;
            TextView playerTvRemindersHistoryLabel = rootView.findViewById(id);
            if (playerTvRemindersHistoryLabel == null) {
                break missingId;
            }
            id = R.id.playerTvScreenBg;
            ImageView playerTvScreenBg = rootView.findViewById(id);
            if (playerTvScreenBg == null) {
                break missingId;
            }
            // popup and popup_wb, and every other pair with and without the _wb suffix, are
            // separate lookups. Removing only one member of a pair from the layout still makes
            // bind fail.
            id = R.id.popup;
            ConstraintLayout popup = rootView.findViewById(id);
            if (popup == null) {
                break missingId;
            }
            id = R.id.popup_back;
            TextView popupBack = rootView.findViewById(id);
            if (popupBack == null) {
                break missingId;
            }
            id = R.id.popup_back_wb;
            TextView popupBackWb = rootView.findViewById(id);
            if (popupBackWb == null) {
                break missingId;
            }
            id = R.id.popup_close;
            ImageView popupClose = rootView.findViewById(id);
            if (popupClose == null) {
                break missingId;
            }
            id = R.id.popup_close_wb;
            ImageView popupCloseWb = rootView.findViewById(id);
            if (popupCloseWb == null) {
                break missingId;
            }
            id = R.id.popup_fb;
            TextView popupFb = rootView.findViewById(id);
            if (popupFb == null) {
                break missingId;
            }
            id = R.id.popup_group;
            Group popupGroup = rootView.findViewById(id);
            if (popupGroup == null) {
                break missingId;
            }
            id = R.id.popup_group_wb;
            Group popupGroupWb = rootView.findViewById(id);
            if (popupGroupWb == null) {
                break missingId;
            }
            id = R.id.popup_iv;
            ImageView popupIv = rootView.findViewById(id);
            if (popupIv == null) {
                break missingId;
            }
            id = R.id.popup_iv_wb;
            ImageView popupIvWb = rootView.findViewById(id);
            if (popupIvWb == null) {
                break missingId;
            }
            id = R.id.popup_message;
            TextView popupMessage = rootView.findViewById(id);
            if (popupMessage == null) {
                break missingId;
            }
            id = R.id.popup_message_wb;
            TextView popupMessageWb = rootView.findViewById(id);
            if (popupMessageWb == null) {
                break missingId;
            }
            id = R.id.popup_padding;
            TextView popupPadding = rootView.findViewById(id);
            if (popupPadding == null) {
                break missingId;
            }
            id = R.id.popup_padding_wb;
            TextView popupPaddingWb = rootView.findViewById(id);
            if (popupPaddingWb == null) {
                break missingId;
            }
            id = R.id.popup_sb;
            TextView popupSb = rootView.findViewById(id);
            if (popupSb == null) {
                break missingId;
            }
            // popup_wb comes after every other popup id in this order. If both popup and popup_wb
            // are absent, the exception names popup.
            id = R.id.popup_wb;
            ConstraintLayout popupWb = rootView.findViewById(id);
            if (popupWb == null) {
                break missingId;
            }
            // Assigned to SeekBar, so the view under portraitSeek must be a SeekBar or a subclass
            // of it.
            id = R.id.portraitSeek;
            SeekBar portraitSeek = rootView.findViewById(id);
            if (portraitSeek == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.recyclerCategories;
            RecyclerView recyclerCategories = rootView.findViewById(id);
            if (recyclerCategories == null) {
                break missingId;
            }
            id = R.id.recyclerCategoriesPlayer;
            RecyclerView recyclerCategoriesPlayer = rootView.findViewById(id);
            if (recyclerCategoriesPlayer == null) {
                break missingId;
            }
            id = R.id.recyclerChannels;
            RecyclerView recyclerChannels = rootView.findViewById(id);
            if (recyclerChannels == null) {
                break missingId;
            }
            id = R.id.recyclerFavoriteReminders;
            RecyclerView recyclerFavoriteReminders = rootView.findViewById(id);
            if (recyclerFavoriteReminders == null) {
                break missingId;
            }
            id = R.id.recyclerHistory;
            RecyclerView recyclerHistory = rootView.findViewById(id);
            if (recyclerHistory == null) {
                break missingId;
            }
            id = R.id.recyclerPrograms;
            RecyclerView recyclerPrograms = rootView.findViewById(id);
            if (recyclerPrograms == null) {
                break missingId;
            }
            // Assigned to plain View, so any view class under seekBarline passes; only a missing
            // id fails.
            id = R.id.seekBarline;
            View seekBarline = rootView.findViewById(id);
            if (seekBarline == null) {
                break missingId;
            }
            id = R.id.settings_container_epg;
            ConstraintLayout settingsContainerEpg = rootView.findViewById(id);
            if (settingsContainerEpg == null) {
                break missingId;
            }
            id = R.id.tv_programs_landscape;
            TextView tvProgramsLandscape = rootView.findViewById(id);
            if (tvProgramsLandscape == null) {
                break missingId;
            }
            id = R.id.tvReminderFavoritesTitle;
            TextView tvReminderFavoritesTitle = rootView.findViewById(id);
            if (tvReminderFavoritesTitle == null) {
                break missingId;
            }
            id = R.id.tvReminderHistoryTitle;
            TextView tvReminderHistoryTitle = rootView.findViewById(id);
            if (tvReminderHistoryTitle == null) {
                break missingId;
            }
            // This is the last lookup. Reaching the return below means every id in this block
            // resolved to a view of the expected class.
            id = R.id.tvTabReminderTitle;
            TextView tvTabReminderTitle = rootView.findViewById(id);
            if (tvTabReminderTitle == null) {
                break missingId;
            }

            // The root is cast again for the first argument. It was already cast when
            // constraintEpg was set, so this cast cannot fail here. The arguments follow the
            // constructor's parameter order one for one.
            return new EpgFragmentBinding((ConstraintLayout) rootView, alertPopupBack,
                    channelsListClickBlocker, clBookmarkEpgContainer, clickBlocker, constraintEpg,
                    efToLogin, epgChannel, epgEmptyBookmarksCl, epgEmptyFavChannelsCl,
                    epgEmptyHistoryCl, epgGuideline85Vertical, epgProgram, epgfStubContainer,
                    favRemindersIv, favoritesIv, ivTabReminderClose, mainBg, noFavReminders,
                    noFavRemindersGroup, noFavorites, noFavoritesGroup, noFavoritesLoginButton,
                    noFavoritesLoginGroup, noFavoritesRegisterButton, noHistoryReminders,
                    noHistoryRemindersGroup, noHistoryRemindersIv, noRemindersLoginButton,
                    noRemindersLoginGroup, noRemindersLoginIv, noRemindersLoginTv,
                    noRemindersRegisterButton, nofavoritesLoginIv, nofavoritesLoginTv,
                    playerContainer, playerNoFavoriteReminders, playerNoFavoriteRemindersGroup,
                    playerNoFavoriteRemindersIv, playerNoFavoritesGroup, playerNoFavoritesIv,
                    playerNoFavoritesTv, playerNoHistoryReminders, playerNoHistoryRemindersGroup,
                    playerNoHistoryRemindersIv, playerProgramRecyclerView,
                    playerRemindersRecyclerView, playerTvBg, playerTvClose, playerTvGroupBack,
                    playerTvGroupChannels, playerTvHead, playerTvRecyclerView,
                    playerTvRemindersFavoriteButton, playerTvRemindersFavoriteLabel,
                    playerTvRemindersHistoryButton, playerTvRemindersHistoryLabel,
                    playerTvScreenBg, popup, popupBack, popupBackWb, popupClose, popupCloseWb,
                    popupFb, popupGroup, popupGroupWb, popupIv, popupIvWb, popupMessage,
                    popupMessageWb, popupPadding, popupPaddingWb, popupSb, popupWb, portraitSeek, progress,
                    recyclerCategories, recyclerCategoriesPlayer, recyclerChannels,
                    recyclerFavoriteReminders, recyclerHistory, recyclerPrograms, seekBarline,
                    settingsContainerEpg, tvProgramsLandscape, tvReminderFavoritesTitle,
                    tvReminderHistoryTitle, tvTabReminderTitle);
        }
        // Reached only through a break. getResourceName turns the last id tried into its full name
        // in the form package:type/entry; for example, when popup_sb is the first view not found,
        // the name ends in id/popup_sb.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so every caller either gets a complete
        // binding with all fields set or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
