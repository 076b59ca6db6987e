/*
 * Shows the account profile screen: for a signed-in user it loads balance, bonus and contract
 * number through ProfileViewModel, and for a guest it offers login and registration instead. Row
 * taps go through clickHandler, which matches the tapped view's resource id name and then logs an
 * analytics event, opens a PIN dialog, or pushes another screen onto the activity's
 * fragmentContainer. Payment and subscription rows request a token from the view model, and the
 * webViewToken observer then opens the web view. Observers registered once in onCreate against the
 * fragment lifecycle drive the view from LiveData. A click-blocking overlay, hidden one second
 * after each navigation tap, stops repeated taps.
 */
package com.pelratra.v2.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.pelratra.managers.AccountsManager;
import com.pelratra.managers.LanguageManager;
import com.pelratra.v2.repository.content.common.EventManager;
import com.pelratra.v2.repository.content.requests.profile.GeneralInfoResponse;
import com.pelratra.v2.repository.content.requests.seostat.Event;
import com.pelratra.v2.ui.common.ApiError;
import com.pelratra.v2.ui.common.OneButtonDialog;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.v2.ui.error.ErrorDialogFragment;
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment;
import com.pelratra.v2.ui.pin.PinCodeSetDialogFragment;
import com.pelratra.v2.ui.profile.events.SettingsChangedEvent;
import com.pelratra.v2.ui.profile.events.stream.SettingsChangedEventsStream;
import com.pelratra.v2.ui.profile.personaldata.PersonalDataFragment;
import com.pelratra.v2.ui.recovery.RecoveryFragment;
import com.pelratra.v2.ui.tabs.TabsActivity;
import com.pelratra.v2.ui.views.ProgressView;
import com.pelratra.v2.utils.DeeplinkUtils;
import com.pelratra.v2.utils.ExtensionsKt;
import com.pelratra.v2.utils.PreferenceUtil;
import com.pelratra.voliatv.R;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.android.support.AndroidSupportInjection;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class ProfileFragment extends Fragment implements PinCodeSetDialogFragment.PinCodeSetListener, PinCodeEnterDialogFragment.PinCodeEnterListener, OneButtonDialog.Callback {

    /**
     * Argument key for an optional deep-link tag. initUi reads it once and removes it.
     */
    private static final String EXTRA_TAG = "tag";

    /**
     * Supplied by AndroidSupportInjection in onCreate, so it is null before super.onCreate has
     * run.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Shared stream of settings events. onViewCreated watches it to rebuild the view when the UI
     * language changes.
     */
    @Inject
    SettingsChangedEventsStream settingsChangedEventsStream;

    private ProfileViewModel mViewModel;

    /**
     * Read once when the instance is constructed and fixed for its lifetime. refreshFragment
     * detaches and reattaches this same instance, so a rebuild does not read it again.
     */
    private final boolean isAuthorized = PreferenceUtil.INSTANCE.isPrivate();
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. It
     * only delays clickBlockerCallback.
     */
    private final Handler handler = new Handler();
    /**
     * Hides the tap-blocking overlay after the delay. The null check covers a callback that runs
     * before initUi has assigned the view.
     */
    private final Runnable clickBlockerCallback = new Runnable() {
        @Override
        public void run() {
            if (clickBlocker != null) {
                clickBlocker.setVisibility(View.GONE);
            }
        }
    };

    private ConstraintLayout constraintLayout;
    private TextView loginTv;
    private TextView logout;
    private TextView replenish;
    private TextView subscrSettings;
    private TextView parentControl;
    private TextView settings;
    private TextView publicAgreement;
    private TextView support;
    private TextView promo;
    private TextView socialAccountsData;

    private ScrollView svMainContainer;
    private ProgressView prfProgressPv;

    private TextView faq;

    private TextView nameHolder;
    private TextView contractNumberField;
    private TextView balanceField;
    private TextView bonusField;

    private TextView profile_label;
    private TextView appVersion;
    private TextView personalData;

    private TextView contractNumberLabel;
    private TextView balanceLabel;

    private TextView registerBtn;

    /**
     * Tells the web view screen whether it opens for replenishing (true) or for managing
     * subscriptions (false). clickHandler sets it before the asynchronous token request, and
     * openView reads it once the token arrives.
     */
    private boolean add = false;
    private int clickCounter;
    /**
     * The last PIN set or entered in a dialog. openSettingsParentalAccess passes it on to the
     * parental control screen.
     */
    private String currentPinCode;

    private View clickBlocker;
    private boolean isKeyboardVisible = false;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * The tag acts like a tap on the matching row as soon as the view is built. For example, the
     * PROFILE_SUPPORT tag runs the same code as tapping support.
     */
    public static ProfileFragment newInstance(String extraTag) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TAG, extraTag);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidSupportInjection.inject(this);
        // Scoped to this fragment, so the view model and its LiveData outlive view rebuilds caused
        // by refreshFragment or configuration changes.
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(ProfileViewModel.class);
        // Observers are bound to the fragment itself, not the view lifecycle, so they stay
        // registered across view rebuilds. They act on whichever view fields initUi assigned last.
        initObservers();

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.profile_fragment, container, false);
        initUi(view);
        initListeners();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setKeyboardVisibilityListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setKeyboardVisibilityListener();
        // LiveData delivers its current value to each new observer. The event is therefore reset
        // to Default before refreshing, or the rebuilt view would observe the same language event
        // again and refresh in a loop.
        settingsChangedEventsStream.getEvents().observe(getViewLifecycleOwner(), event -> {
            if (!(event instanceof SettingsChangedEvent.Default)
                    && event instanceof SettingsChangedEvent.UiLanguageChangedEvent) {
                settingsChangedEventsStream.getEvents().setValue(SettingsChangedEvent.Default.INSTANCE);
                refreshFragment();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears an overlay that may still be showing from a tap made just before leaving the
        // screen, because onPause drops the pending hide callback.
        clickBlocker.setVisibility(View.GONE);

        String lang = LanguageManager.getInstance(getActivity()).getLocale();

        mViewModel.flowSavedTabs(lang);

        // For a signed-in user the content stays hidden until the loadingLdProfile observer
        // reports that general info has finished loading. A guest sees it at once because nothing
        // is fetched.
        if (isAuthorized) {
            svMainContainer.setVisibility(View.GONE);
            mViewModel.getGeneralInfo(lang);
        } else {
            svMainContainer.setVisibility(View.VISIBLE);

        }

        // Runs on every resume, so a language chosen on another screen appears when the user
        // returns.
        updateUILang();

        // Paired with endTimer in onPause, so the "profile" timer covers the time the screen is in
        // the foreground.
        EventManager.INSTANCE.startTimer("profile", System.currentTimeMillis());
    }

    /**
     * Builds a context whose locale is the language chosen in the app, not the system one, and
     * reads the labels from it. For example, a language set to "uk" gives labels from the
     * Ukrainian resources even on an English device.
     */
    private void updateUILang() {
        Configuration overrideConfiguration = new Configuration(getResources().getConfiguration());
        overrideConfiguration.setLocale(new Locale(LanguageManager.getInstance(getContext()).getLocale()));
        Context uiContext = getContext().createConfigurationContext(overrideConfiguration);

        contractNumberLabel.setText(uiContext.getText(R.string.profile_contract_number));
        balanceLabel.setText(uiContext.getText(R.string.profile_balance));
        replenish.setText(uiContext.getText(R.string.profile_replenish));
        subscrSettings.setText(uiContext.getText(R.string.profile_subscr_settings));
        promo.setText(uiContext.getText(R.string.profile_enter_promo));
        parentControl.setText(uiContext.getText(R.string.profile_parent_control));
        settings.setText(uiContext.getText(R.string.profile_settings));
        publicAgreement.setText(uiContext.getText(R.string.profile_public_agreement));
        support.setText(uiContext.getText(R.string.profile_support));
        logout.setText(uiContext.getText(R.string.profile_logout));
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewModel.clearLd();
        // Drops a pending overlay-hide so it cannot run while the fragment is paused. onResume
        // hides the overlay directly instead.
        handler.removeCallbacks(clickBlockerCallback);
        EventManager.INSTANCE.endTimer("profile", System.currentTimeMillis());
    }

    private void setKeyboardVisibilityListener() {
        // Keeps isKeyboardVisible current for hideKeyboard. The listener is tied to the view
        // lifecycle, so it is removed when the view is destroyed.
        KeyboardVisibilityEvent.setEventListener(getActivity(), getViewLifecycleOwner(), isOpen -> isKeyboardVisible = isOpen);
    }

    /**
     * toggleSoftInput flips the keyboard state, so it is called only when the keyboard is tracked
     * as open. Otherwise it would open the keyboard instead of closing it.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isKeyboardVisible) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initObservers() {

        // Clears earlier observers of this owner so a second call does not add duplicates.
        mViewModel.generalInfoResponse.removeObservers(this);
        mViewModel.isPinSet.removeObservers(this);
        mViewModel.isPinAdded.removeObservers(this);

        mViewModel.generalInfoResponse.observe(this, new Observer<GeneralInfoResponse>() {
            @Override
            public void onChanged(GeneralInfoResponse response) {
                try {
                    // Any null in the chain response.data.message or response.data.payload throws
                    // and is handled in the catch below, instead of crashing the observer.
                    if (response.data.message.equals("Success")) {
                        // The balance is built as amount, a space, then currency: currentBalance
                        // 150 and currency "USD" give "150 USD". The contract number comes from
                        // preferences, not from the response.
                        setInfo("Name_TODO",
                                PreferenceUtil.INSTANCE.getContractNumber(),
                                response.data.payload.currentBalance + " " + response.data.payload.currency,
                                response.data.payload.bonusAmount);
                    } else {
                        openErrorDialog(response.data.message);
                    }
                } catch (NullPointerException e) {
                    // Records a non-fatal report tagged with the contract number. An error dialog
                    // is shown only when the response carries an error object; otherwise nothing
                    // visible happens.
                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException("GetGeneralInfo internal error - " + PreferenceUtil.INSTANCE.getContractNumber()));
                    if (response.error != null) {
                        openErrorDialog(response.error.message);
                    }
                }
            }
        });

        mViewModel.profileTitle.observe(this, title -> {
            profile_label.setText(title);
        });

        // Fires after setPin, called from onPinCodeSet, reports that the PIN was added.
        // currentPinCode is already stored by then, so the parental control screen receives it.
        mViewModel.isPinAdded.observe(this, isSet -> {
            if (isSet) {
                openSettingsParentalAccess();
            }
        });

        // Responses with no data or no token are ignored, so nothing opens when the token request
        // yields none.
        mViewModel.webViewToken.observe(this, response -> {
            if (response.getData() != null && response.getData().getToken() != null) {
                openView(response.getData().getToken());
            }
        });

        mViewModel.loadingLd.observe(this, isLoading -> {
            handleProgress(isLoading);
        });

        // The end of profile loading is the moment the content hidden in onResume is shown.
        mViewModel.loadingLdProfile.observe(this, isLoading -> {
            handleProgress(isLoading);
            if (!isLoading) {
                svMainContainer.setVisibility(View.VISIBLE);
            }
        });

        mViewModel.apiErrorLd.observe(this, error -> {
            // A 403 response sets the auto-login error flag, starts StartActivity and finishes the
            // current activity, which leaves the tabbed screens.
            if (error == ApiError.API_403) {
                PreferenceUtil.INSTANCE.setAutoLoginError(true);
                FragmentActivity fa = requireActivity();
                StartActivity.Companion.start(fa);
                fa.finish();
            } else {
                // Connection and unknown-host errors show the lost-connection popup, and timeouts
                // or generic errors show the any-error dialog. Both dialogs call back into
                // obdFirstButtonClick, which retries. Any other error value is ignored.
                if (error == ApiError.API_CONNECT_EXCEPTION || error == ApiError.API_UNKNOWN_HOST_EXCEPTION) {
                    showLostConnectionPopup();
                } else if (error == ApiError.API_SOCKET_TIMEOUT_EXCEPTION || error == ApiError.API_ANY_ERROR) {
                    showAnyErrorDialog();
                }
            }
        });
    }

    /**
     * Detaching and attaching the same instance destroys and recreates its view, so initUi and
     * updateUILang run again with the new language. The argument tag was already removed, so the
     * deep-link action does not run again.
     */
    private void refreshFragment() {
        if (getActivity() != null) {
            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
    }

    /**
     * One second after a navigation tap, clickBlockerCallback hides the overlay again. This is
     * enough time for the next screen to take over without leaving the profile blocked.
     */
    private void clickBlockerGoneTimer() {
        handler.postDelayed(clickBlockerCallback, 1000);
    }

    private void showAnyErrorDialog() {
        ExtensionsKt.showOneButtonDialog(
                this,
                this,
                R.string.obd_any_error_message,
                R.string.obd_lost_internet_repeat,
                R.drawable.bg_obd_button_orange,
                null,
                null,
                true,
                true,
                false
        );
    }

    private void showLostConnectionPopup() {
        ExtensionsKt.showOneButtonDialog(
                this,
                this,
                R.string.obd_lost_internet_message,
                R.string.obd_lost_internet_repeat,
                R.drawable.bg_obd_button_orange,
                null,
                null,
                true,
                false,
                false
        );
    }

    private void handleProgress(boolean isShow) {
        if (isShow) {
            prfProgressPv.setVisibility(View.VISIBLE);
            prfProgressPv.showProgress();
        } else {
            prfProgressPv.setVisibility(View.GONE);
            prfProgressPv.hideProgress();
        }
    }

    /**
     * Assumes the host is TabsActivity. The web view screen is added on top of the profile, not in
     * place of it, and goes on the back stack, so back returns here. The "PROFILE_WEB" tag lets it
     * be found later through the activity's fragment manager.
     */
    private void openView(String token) {
        ((TabsActivity) getActivity()).showPreloader(true, null);
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .add(R.id.fragmentContainer, ProfileWebViewFragment.newInstance(token,add,null,null), "PROFILE_WEB")
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opened either after a successful parental PIN entry or when isPinAdded turns true. It
     * receives currentPinCode from whichever path set it.
     */
    private void openSettingsParentalAccess() {
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .add(R.id.fragmentContainer, ProfileParentalControlFragment.Companion.newInstance(currentPinCode))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Shown through the child fragment manager, so the dialog belongs to this fragment and is
     * removed with it.
     */
    private void openErrorDialog(String e) {
        ErrorDialogFragment errorDialog = ErrorDialogFragment.Companion.newInstance(e);
        FragmentManager fm = getChildFragmentManager();
        errorDialog.show(fm.beginTransaction(), "error_dialog");
    }

    private void initUi(@NonNull View view) {

        clickBlocker = view.findViewById(R.id.clickBlocker);
        svMainContainer = view.findViewById(R.id.svMainContainer);
        prfProgressPv = view.findViewById(R.id.prfProgressPv);

        constraintLayout = view.findViewById(R.id.constraint_internal);

        nameHolder = view.findViewById(R.id.name_holder);
        contractNumberField = view.findViewById(R.id.contract_number_field);
        balanceField = view.findViewById(R.id.balance_field);
        bonusField = view.findViewById(R.id.bonus_field);
        logout = view.findViewById(R.id.logout);
        replenish = view.findViewById(R.id.replenish);
        subscrSettings = view.findViewById(R.id.subscr_settings);
        parentControl = view.findViewById(R.id.parent_control);
        settings = view.findViewById(R.id.settings);
        personalData = view.findViewById(R.id.personal_data);
        promo = view.findViewById(R.id.promo_code);
        socialAccountsData = view.findViewById(R.id.social_accounts_data);
        publicAgreement = view.findViewById(R.id.public_agreement);
        support = view.findViewById(R.id.support);

        profile_label = view.findViewById(R.id.profile_label);

        loginTv = view.findViewById(R.id.is_login);

        contractNumberLabel = view.findViewById(R.id.contract_number_label);
        balanceLabel = view.findViewById(R.id.balance_label);

        appVersion = view.findViewById(R.id.app_version);

        registerBtn = view.findViewById(R.id.tvRegisterBtn);

        // Underlined so it reads as a link. Tapping it asks TabsActivity to show the device info.
        appVersion.setText(getString(R.string.version_placeholder, "3.14"));
        appVersion.setPaintFlags(appVersion.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // If User is authorized and have contract ID, show it
        if (isAuthorized) {
            showAuthorizedUi();
            setContractIDIfExist();
        } else {
            showNonAuthorizedUi();
        }

        // Applied after the signed-in or guest visibility above, so these rows stay hidden even
        // for a signed-in user.
        if (PreferenceUtil.INSTANCE.isWa()) {
            replenish.setVisibility(View.GONE);
            subscrSettings.setVisibility(View.GONE);
            promo.setVisibility(View.GONE);

            registerBtn.setVisibility(View.GONE);
        }

        // The tag is removed from the arguments once handled, so the deep-link action does not
        // run again on a view rebuild, including after refreshFragment.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(EXTRA_TAG)) {
                String s = args.getString(EXTRA_TAG);
                if (s != null) {
                    args.remove(EXTRA_TAG);
                    handleTag(s);
                }
            }
        }

    }

    /**
     * An empty or null contract number leaves the field with its layout text, and the value is
     * otherwise later replaced by setInfo.
     */
    private void setContractIDIfExist() {
        String contractID = PreferenceUtil.INSTANCE.getContractNumber();

        if (!TextUtils.isEmpty(contractID))
            contractNumberField.setText(contractID);
    }

    /**
     * Signs the user out of every social provider the app may have used: Google, Firebase and
     * Facebook login, then clears the stored provider. The Google client needs options to be
     * created, so it is built with the same id-token and email request as sign-in. Each sign-out
     * is started without waiting for it to finish.
     */
    private void socialSignOut() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso);
        mGoogleSignInClient.signOut();
        FirebaseAuth.getInstance().signOut();
        LoginManager.getInstance().logOut();
        PreferenceUtil.INSTANCE.setSocialAuthProvider(null);
    }

    private void initListeners() {

        // All of these rows share clickHandler, which dispatches on the view's resource id name.
        // An id with no matching case, such as name_holder or personal_data, falls through the
        // switch and does nothing.
        List<TextView> views = Arrays.asList(
                nameHolder,
                replenish,
                subscrSettings,
                parentControl,
                settings,
                personalData,
                promo,
                socialAccountsData,
                publicAgreement,
                support
        );

        for (int i = 0; i < views.size(); i++) {
            views.get(i).setOnClickListener(v -> {
                clickHandler(v);
            });
        }

        // The stored username and password are emptied before the view model logout and the social
        // sign-outs. Then the tab activity restarts with a cleared task, so no screen from the
        // signed-in session stays on the back stack.
        logout.setOnClickListener(v -> {
            AccountsManager accountsManager = new AccountsManager(requireContext());
            accountsManager.setUsername("");
            accountsManager.setPassword("");

            mViewModel.logout();
            socialSignOut();
            clearTaskAndStart();
        });

        loginTv.setOnClickListener(v -> {

            EventManager.INSTANCE.saveEvent(Event.PROFILE_SIGN_IN);
            clickBlocker.setVisibility(View.VISIBLE);
            clickBlockerGoneTimer();
            openLogin();
        });

        // setOnClickListener replaces the listener the loop above gave promo, so promo taps run
        // this handler, which also logs the promo event, and not clickHandler.
        promo.setOnClickListener(v -> {
            clickBlocker.setVisibility(View.VISIBLE);
            clickBlockerGoneTimer();
            openPromoCode();

            EventManager.INSTANCE.saveEvent(Event.PROFILE_PROMO);

        });

        appVersion.setOnClickListener(v -> {
            FragmentActivity tabActivity = getActivity();
            if(tabActivity instanceof TabsActivity) {
                ((TabsActivity) tabActivity).showPhoneInfo();
            }
        });

        // Opens StartActivity in registration mode, where loginTv opens it for sign-in.
        registerBtn.setOnClickListener(v -> {
            clickBlocker.setVisibility(View.VISIBLE);
            clickBlockerGoneTimer();
            openRegistration();
        });
    }

    private void openPromoCode(){
        FragmentActivity tabActivity = getActivity();
        if(tabActivity instanceof TabsActivity) {
            ((TabsActivity) tabActivity).openPromoCode();
        }
    }

    /**
     * Shows everything a signed-in user can use and hides the guest login and registration
     * buttons.
     */
    private void showAuthorizedUi() {
        contractNumberLabel.setVisibility(View.VISIBLE);
        contractNumberField.setVisibility(View.VISIBLE);
        balanceLabel.setVisibility(View.VISIBLE);
        balanceField.setVisibility(View.VISIBLE);
        logout.setVisibility(View.VISIBLE);
        replenish.setVisibility(View.VISIBLE);
        subscrSettings.setVisibility(View.VISIBLE);
        promo.setVisibility(View.VISIBLE);

        loginTv.setVisibility(View.GONE);
        registerBtn.setVisibility(View.GONE);
        socialAccountsData.setVisibility(View.VISIBLE);
    }

    /**
     * Hides account fields and actions for a guest. The promo row keeps whatever visibility it
     * had.
     */
    private void showNonAuthorizedUi() {
        contractNumberLabel.setVisibility(View.GONE);
        contractNumberField.setVisibility(View.GONE);
        balanceLabel.setVisibility(View.GONE);
        balanceField.setVisibility(View.GONE);
        logout.setVisibility(View.GONE);
        replenish.setVisibility(View.GONE);
        subscrSettings.setVisibility(View.GONE);

        loginTv.setVisibility(View.VISIBLE);
        registerBtn.setVisibility(View.VISIBLE);
        socialAccountsData.setVisibility(View.GONE);
    }

    /**
     * Maps a deep-link tag to the same action as tapping the matching row. Tags not listed here
     * are ignored.
     */
    private void handleTag(String tag) {
        if (tag.equals(DeeplinkUtils.DeeplinkDashboardTagInfo.PROFILE_PAYMENT.getTag())) {
            clickHandler(replenish);
        } else if (tag.equals(DeeplinkUtils.DeeplinkDashboardTagInfo.PROFILE_MANAGE_SUBSCRIBE.getTag())) {
            clickHandler(subscrSettings);
        } else if (tag.equals(DeeplinkUtils.DeeplinkDashboardTagInfo.PROFILE_PARENTAL_CONTROL.getTag())) {
            clickHandler(parentControl);
        } else if (tag.equals(DeeplinkUtils.DeeplinkDashboardTagInfo.PROFILE_SETTINGS.getTag())) {
            clickHandler(settings);
        } else if (tag.equals(DeeplinkUtils.DeeplinkDashboardTagInfo.PROFILE_SUPPORT.getTag())) {
            clickHandler(support);
        }
    }

    private void clickHandler(View v) {
        // Looks up the short resource name of the view id. R.id.parent_control gives
        // "parent_control", which is what the cases below compare against.
        String viewName = getResources().getResourceEntryName(v.getId());
        switch (viewName) {
            case "faq":
                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://forum.example/t5/Tsifrove-telebachennya/bd-p/financial"));
                startActivity(i);
                break;
            case "support":
                EventManager.INSTANCE.saveEvent(Event.PROFILE_SUPPORT);
                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer();
                ((TabsActivity) getActivity()).showSupport();
                break;
            case "public_agreement":
                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer();
                ((TabsActivity) getActivity()).showPublicAgreement();
                break;
            case "settings":
                EventManager.INSTANCE.saveEvent(Event.PROFILE_SETTINGS);
                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer();
                requireActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                        .add(R.id.fragmentContainer, ProfileSettingsFragment.Companion.newInstance())
                        .addToBackStack(null)
                        .commit();
                break;
            case "parent_control":
                EventManager.INSTANCE.saveEvent(Event.PROFILE_PARENTAL_CONTROL);
                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer();
                // A signed-in user must first pass the parental PIN dialog, whose own listener
                // opens the parental control screen. A guest is sent to login instead.
                if (isAuthorized) {
                    EventManager.INSTANCE.saveEvent(Event.NOTIFICATION_PR_PARENTAL_CONTROL);
                    openPinEnter();
                } else {
                    openLogin();
                }
                break;
            case "subscr_settings":
                EventManager.INSTANCE.saveEvent(Event.PROFILE_MANAGE_SUBSCRIPTION);
                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer();
                // This branch and replenish set add first, because the web view opens later,
                // either after the PIN dialog succeeds or when the token arrives.
                add = false;
                // With purchase protection on, the PIN dialog reports to this fragment's
                // onPinCodeEnterSuccess, which then requests the token. Otherwise the token is
                // requested at once.
                if (PreferenceUtil.INSTANCE.isParentalControlPinDuringPurchase()) {
                    EventManager.INSTANCE.saveEvent(Event.NOTIFICATION_PR_PURCHASE_PROTECTION);
                    openPurchaseProtectionPinCodeEnterDialog();
                } else
                    prepareWebView();
                break;
            case "replenish":
                EventManager.INSTANCE.saveEvent(Event.PROFILE_REPLENISH_ACCOUNT);
                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer();
                add = true;
                if (PreferenceUtil.INSTANCE.isParentalControlPinDuringPurchase()) {
                    EventManager.INSTANCE.saveEvent(Event.NOTIFICATION_PR_PURCHASE_PROTECTION);
                    openPurchaseProtectionPinCodeEnterDialog();
                } else
                    prepareWebView();
                break;
            case "promo_code": {
                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer();
                openPromoCode();
            }
            break;
            case "social_accounts_data":
                clickBlocker.setVisibility(View.VISIBLE);
                clickBlockerGoneTimer();
                // With the personal-data PIN enabled, the personal data screen opens only after
                // the PIN dialog succeeds.
                if (PreferenceUtil.INSTANCE.isPersonalDataPinEnabled()) {
                    EventManager.INSTANCE.saveEvent(Event.NOTIFICATION_PR_PERSONAL_DATA);
                    showPersonalDataPinDialog();
                } else {
                    openPersonalDataFragment();
                }
                break;
        }
    }

    private void openPersonalDataFragment() {
        requireActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .add(R.id.fragmentContainer, PersonalDataFragment.Companion.newInstance())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Only starts the token request. openView runs later from the webViewToken observer, which
     * needs a non-null token.
     */
    private void prepareWebView() {
        mViewModel.getToken();
    }

    private void setInfo(String nameHolder, String contractNumber,
                         String balance, String bonus) {
        this.nameHolder.setText(nameHolder);
        this.contractNumberField.setText(contractNumber);
        this.balanceField.setText(balance);
        this.bonusField.setText(bonus);
    }

    /**
     * The PIN is stored before the view model call, so it is ready when the isPinAdded observer
     * opens the parental control screen.
     */
    @Override
    public void onPinCodeSet(String pinCode) {
        currentPinCode = pinCode;
        mViewModel.setPin(pinCode);
    }

    /**
     * false is passed through to TabsActivity unchanged, and the cleared task removes the current
     * activity stack.
     */
    private void clearTaskAndStart() {
        FragmentActivity fa = requireActivity();
        TabsActivity.Companion.startWithClearTask(fa, false);
    }

    @Override
    public void onPinCodeDialogDismissed() {
        hideKeyboard();
    }

    /**
     * Reached only from dialogs that use this fragment as listener, such as purchase protection.
     * Success leads to the token request and then to the web view.
     */
    @Override
    public void onPinCodeEnterSuccess(@Nullable String pinCode) {
        prepareWebView();
    }

    @Override
    public void onOpenRecoveryPassword() {
        openRecoveryPassword();
    }

    private void openRecoveryPassword() {
        replaceRecoveryFragment();
    }

    /**
     * Marks that recovery was opened from a PIN dialog before adding the recovery screen on top.
     * The named back stack entry lets it be popped by that name.
     */
    private void replaceRecoveryFragment() {
        PreferenceUtil.INSTANCE.setRecoveryModeOpen("open_from_pin");
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .add(R.id.fragmentContainer, RecoveryFragment.Companion.newInstance())
                .addToBackStack("recovery_backstack")
                .commit();
    }

    /**
     * Unlike openPinEnter, this dialog reports to this fragment's own listener methods, so a
     * correct PIN leads to prepareWebView and not to the parental control screen.
     */
    private void openParentalControlPinCodeEnterDialog() {
        PinCodeEnterDialogFragment dialog = PinCodeEnterDialogFragment.Companion.newInstance(PinCodeEnterDialogFragment.PinViewState.ParentalControl.INSTANCE);
        dialog.setPinCodeEnterListener(this);
        dialog.show(getChildFragmentManager().beginTransaction(), "dialog");
    }

    private void openPurchaseProtectionPinCodeEnterDialog() {
        PinCodeEnterDialogFragment dialog = PinCodeEnterDialogFragment.Companion.newInstance(PinCodeEnterDialogFragment.PinViewState.Subscribe.INSTANCE);
        dialog.setPinCodeEnterListener(this);
        dialog.show(getChildFragmentManager().beginTransaction(), "dialog");
    }

    private void openLogin() {
        StartActivity.Companion.start(requireActivity());
    }

    private void openRegistration() {
        StartActivity.Companion.start(requireActivity(), true);
    }

    /**
     * Uses its own listener, so a correct PIN is stored and opens the parental control screen,
     * while dismissal and password recovery behave as in this fragment's own callbacks.
     */
    private void openPinEnter() {
        PinCodeEnterDialogFragment dialog = PinCodeEnterDialogFragment.Companion.newInstance(PinCodeEnterDialogFragment.PinViewState.ParentalControl.INSTANCE);
        dialog.setPinCodeEnterListener(new PinCodeEnterDialogFragment.PinCodeEnterListener() {

            @Override
            public void onPinCodeDialogDismissed() {
                hideKeyboard();
            }

            @Override
            public void onOpenRecoveryPassword() {
                openRecoveryPassword();
            }

            @Override
            public void onPinCodeEnterSuccess(@Nullable String pinCode) {
                ProfileFragment.this.currentPinCode = pinCode;
                ProfileFragment.this.openSettingsParentalAccess();
            }
        });
        dialog.show(getChildFragmentManager().beginTransaction(), "dialog");
    }

    /**
     * A correct PIN here opens the personal data screen. The PIN is stored in currentPinCode the
     * same way as for parental control.
     */
    private void showPersonalDataPinDialog() {
        PinCodeEnterDialogFragment dialog = PinCodeEnterDialogFragment.Companion.newInstance(PinCodeEnterDialogFragment.PinViewState.PersonalData.INSTANCE);
        dialog.setPinCodeEnterListener(new PinCodeEnterDialogFragment.PinCodeEnterListener() {
            @Override
            public void onPinCodeDialogDismissed() {
                hideKeyboard();
            }

            @Override
            public void onOpenRecoveryPassword() {
                openRecoveryPassword();
            }

            @Override
            public void onPinCodeEnterSuccess(@Nullable String pinCode) {
                ProfileFragment.this.currentPinCode = pinCode;
                ProfileFragment.this.openPersonalDataFragment();
            }
        });
        dialog.show(getChildFragmentManager().beginTransaction(), "dialog");
    }

    /**
     * The single button of both error dialogs retries the data load through the view model.
     */
    @Override
    public void obdFirstButtonClick() {
        mViewModel.updateData();
    }
}
