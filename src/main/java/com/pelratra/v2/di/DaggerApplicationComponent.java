/*
 * Builds the app's object graph by hand. The Builder takes the Application, and the constructor
 * runs initialize once, which wires every Provider field in dependency order. The repository
 * pieces, the view-model factory and the three event streams are wrapped in DoubleCheck, so each
 * exists once per component. View models and the 31 per-screen factory providers hand out new
 * objects on every get(). inject(PelratraApplication) installs a DispatchingAndroidInjector built
 * from a class-to-factory map. After that, each fragment or the messaging service is looked up by
 * its class, a small subcomponent is created for it, and that subcomponent's inject() copies the
 * shared singletons into the target's fields.
 */
package com.pelratra.v2.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.pelratra.PelratraApplication;
import com.pelratra.services.VoliaTvMessagingService;
import com.pelratra.services.VoliaTvMessagingService_MembersInjector;
import com.pelratra.v2.di.modules.AuthModule_ContributesAuthFragment;
import com.pelratra.v2.di.modules.AuthModule_ContributesLoginFragment;
import com.pelratra.v2.di.modules.AuthModule_ContributesRecoveryPassFragment;
import com.pelratra.v2.di.modules.AuthModule_ContributesRegistrationFragment;
import com.pelratra.v2.di.modules.BookmarkItemsEventsStreamModule_ProvideItemEventStreamFactory;
import com.pelratra.v2.di.modules.CarouselVerticalModule_ContributeCarouselVertical;
import com.pelratra.v2.di.modules.ContractModule_ContributesContractFragment;
import com.pelratra.v2.di.modules.DaggerViewModelFactory;
import com.pelratra.v2.di.modules.DaggerViewModelFactory_Factory;
import com.pelratra.v2.di.modules.EntranceModule_ContributesEntranceFragment;
import com.pelratra.v2.di.modules.EpgModule_ContributesEpgFragment;
import com.pelratra.v2.di.modules.FavoritesModule_ContributesFavoritesFragment;
import com.pelratra.v2.di.modules.HistoryModule_ContributesHistoryFragment;
import com.pelratra.v2.di.modules.MainModule_ContributesMainFragment;
import com.pelratra.v2.di.modules.OldLoginModule_ContributesOldLoginFragment;
import com.pelratra.v2.di.modules.PinCodeEnterModule_ContributesPinCodeEnterDialogFragment;
import com.pelratra.v2.di.modules.ProfileModule_ContributesProfileFragment;
import com.pelratra.v2.di.modules.ProfileParentalControlModule_ContributesProfileParentalControlFragment;
import com.pelratra.v2.di.modules.ProfileSettingsEventsModule_ProvideSettingsEventsStreamFactory;
import com.pelratra.v2.di.modules.ProfileSettingsModule_ContributesSettingsFragment;
import com.pelratra.v2.di.modules.PromoCodeModule_ContributesEpgFragment;
import com.pelratra.v2.di.modules.RecoveryModule_ContributesRecoveryFragment;
import com.pelratra.v2.di.modules.RegistrationModule_ContributeEntranceFragment;
import com.pelratra.v2.di.modules.RegistrationModule_ContributeOldRegistrationFragment;
import com.pelratra.v2.di.modules.Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment;
import com.pelratra.v2.di.modules.ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment;
import com.pelratra.v2.di.modules.RepositoryModule;
import com.pelratra.v2.di.modules.RepositoryModule_ProvideMoviesDaoFactory;
import com.pelratra.v2.di.modules.RepositoryModule_ProvideMoviesServiceFactory;
import com.pelratra.v2.di.modules.RepositoryModule_ProvideSiteSpecsRepositoryFactory;
import com.pelratra.v2.di.modules.SearchModule_ContributesMainFragment;
import com.pelratra.v2.di.modules.ServicesModule_ContributeFirebaseMessagingService;
import com.pelratra.v2.di.modules.SmsModule_ContributesSmsFragment;
import com.pelratra.v2.di.modules.SubscribesModule_ContributesSubscribesFragment;
import com.pelratra.v2.di.modules.TvodModule_ContributeVodOrderFragment;
import com.pelratra.v2.di.modules.VideoAssetModule_ContributeVideoAssetFragment;
import com.pelratra.v2.di.modules.VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment;
import com.pelratra.v2.di.modules.VodModule_ContributesVodFragment;
import com.pelratra.v2.di.modules.WebViewFragmentModule_ContributeWebViewFragment;
import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.repository.api.MoviesService;
import com.pelratra.v2.repository.db.MoviesDao;
import com.pelratra.v2.ui.auth.AuthFragment;
import com.pelratra.v2.ui.auth.AuthFragment_MembersInjector;
import com.pelratra.v2.ui.auth.AuthViewModel;
import com.pelratra.v2.ui.auth.AuthViewModel_Factory;
import com.pelratra.v2.ui.auth.login.LoginFragment;
import com.pelratra.v2.ui.auth.login.LoginFragment_MembersInjector;
import com.pelratra.v2.ui.auth.login.LoginViewModel;
import com.pelratra.v2.ui.auth.login.LoginViewModel_Factory;
import com.pelratra.v2.ui.auth.recovery_password.RecoveryPassFragment;
import com.pelratra.v2.ui.auth.recovery_password.RecoveryPassFragment_MembersInjector;
import com.pelratra.v2.ui.auth.recovery_password.RecoveryPassViewModel;
import com.pelratra.v2.ui.auth.recovery_password.RecoveryPassViewModel_Factory;
import com.pelratra.v2.ui.auth.registration.RegistrationFragment;
import com.pelratra.v2.ui.auth.registration.RegistrationFragment_MembersInjector;
import com.pelratra.v2.ui.auth.registration.RegistrationViewModel;
import com.pelratra.v2.ui.auth.registration.RegistrationViewModel_Factory;
import com.pelratra.v2.ui.carousellvertical.CarousellVerticalFragment;
import com.pelratra.v2.ui.carousellvertical.CarousellVerticalFragment_MembersInjector;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;
import com.pelratra.v2.ui.contract.ContractFragment;
import com.pelratra.v2.ui.contract.ContractFragment_MembersInjector;
import com.pelratra.v2.ui.contract.ContractViewModel;
import com.pelratra.v2.ui.contract.ContractViewModel_Factory;
import com.pelratra.v2.ui.entrance.EntranceFragment;
import com.pelratra.v2.ui.entrance.EntranceFragmentOld;
import com.pelratra.v2.ui.entrance.EntranceFragmentOld_MembersInjector;
import com.pelratra.v2.ui.entrance.EntranceFragment_MembersInjector;
import com.pelratra.v2.ui.entrance.EntranceViewModel;
import com.pelratra.v2.ui.entrance.EntranceViewModel_Factory;
import com.pelratra.v2.ui.epg.EpgFragment;
import com.pelratra.v2.ui.epg.EpgFragment_MembersInjector;
import com.pelratra.v2.ui.epg.EpgViewModel;
import com.pelratra.v2.ui.epg.EpgViewModel_Factory;
import com.pelratra.v2.ui.login.OldLoginFragment;
import com.pelratra.v2.ui.login.OldLoginFragment_MembersInjector;
import com.pelratra.v2.ui.login.OldLoginViewModel;
import com.pelratra.v2.ui.login.OldLoginViewModel_Factory;
import com.pelratra.v2.ui.main.MainFragment;
import com.pelratra.v2.ui.main.MainFragment_MembersInjector;
import com.pelratra.v2.ui.main.MainViewModel;
import com.pelratra.v2.ui.main.MainViewModel_Factory;
import com.pelratra.v2.ui.main.favorites.FavoritesFragment;
import com.pelratra.v2.ui.main.favorites.FavoritesFragment_MembersInjector;
import com.pelratra.v2.ui.main.favorites.FavoritesViewModel;
import com.pelratra.v2.ui.main.favorites.FavoritesViewModel_Factory;
import com.pelratra.v2.ui.main.history.HistoryFragment;
import com.pelratra.v2.ui.main.history.HistoryFragment_MembersInjector;
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment;
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment_MembersInjector;
import com.pelratra.v2.ui.pin.PinCodeEnterViewModel;
import com.pelratra.v2.ui.pin.PinCodeEnterViewModel_Factory;
import com.pelratra.v2.ui.profile.ProfileFragment;
import com.pelratra.v2.ui.profile.ProfileFragment_MembersInjector;
import com.pelratra.v2.ui.profile.ProfileParentalControlFragment;
import com.pelratra.v2.ui.profile.ProfileParentalControlFragment_MembersInjector;
import com.pelratra.v2.ui.profile.ProfileParentalControlViewModel;
import com.pelratra.v2.ui.profile.ProfileParentalControlViewModel_Factory;
import com.pelratra.v2.ui.profile.ProfileSettingsFragment;
import com.pelratra.v2.ui.profile.ProfileWebViewFragment;
import com.pelratra.v2.ui.profile.ProfileWebViewFragment_MembersInjector;
import com.pelratra.v2.ui.profile.ProfileSettingsFragment_MembersInjector;
import com.pelratra.v2.ui.profile.ProfileViewModel;
import com.pelratra.v2.ui.profile.ProfileViewModel_Factory;
import com.pelratra.v2.ui.profile.events.stream.SettingsChangedEventsStream;
import com.pelratra.v2.ui.profile.promocode.ProfilePromoCodeFragment;
import com.pelratra.v2.ui.profile.promocode.ProfilePromoCodeViewModel;
import com.pelratra.v2.ui.profile.promocode.ProfilePromoCodeViewModel_Factory;
import com.pelratra.v2.ui.recovery.RecoveryFragment;
import com.pelratra.v2.ui.recovery.RecoveryFragment_MembersInjector;
import com.pelratra.v2.ui.recovery.RecoveryViewModel;
import com.pelratra.v2.ui.recovery.RecoveryViewModel_Factory;
import com.pelratra.v2.ui.recovery.events.RecoveryScreenEventsStreamImpl;
import com.pelratra.v2.ui.recovery.events.RecoveryScreenEventsStreamImpl_Factory;
import com.pelratra.v2.ui.registration.OldRegistrationFragment;
import com.pelratra.v2.ui.registration.OldRegistrationFragment_MembersInjector;
import com.pelratra.v2.ui.registration.OldRegistrationViewModel;
import com.pelratra.v2.ui.registration.OldRegistrationViewModel_Factory;
import com.pelratra.v2.ui.reminder.ReminderStartEpgDialogFragment;
import com.pelratra.v2.ui.reminder.ReminderStartEpgDialogFragment_MembersInjector;
import com.pelratra.v2.ui.reminder.ReminderStartEpgViewModel;
import com.pelratra.v2.ui.reminder.ReminderStartEpgViewModel_Factory;
import com.pelratra.v2.ui.reminder.reminder5minutes.Reminder5MinutesEpgDialogFragment;
import com.pelratra.v2.ui.reminder.reminder5minutes.Reminder5MinutesEpgDialogFragment_MembersInjector;
import com.pelratra.v2.ui.reminder.reminder5minutes.Reminder5MinutesEpgViewModel;
import com.pelratra.v2.ui.reminder.reminder5minutes.Reminder5MinutesEpgViewModel_Factory;
import com.pelratra.v2.ui.search.SearchFragment;
import com.pelratra.v2.ui.search.SearchFragment_MembersInjector;
import com.pelratra.v2.ui.search.SearchViewModel;
import com.pelratra.v2.ui.search.SearchViewModel_Factory;
import com.pelratra.v2.ui.smspassword.SmsFragment;
import com.pelratra.v2.ui.smspassword.SmsFragment_MembersInjector;
import com.pelratra.v2.ui.smspassword.SmsViewModel;
import com.pelratra.v2.ui.smspassword.SmsViewModel_Factory;
import com.pelratra.v2.ui.subscribes.SubscribesFragment;
import com.pelratra.v2.ui.subscribes.SubscribesFragment_MembersInjector;
import com.pelratra.v2.ui.subscribes.SubscribesViewModel;
import com.pelratra.v2.ui.subscribes.SubscribesViewModel_Factory;
import com.pelratra.v2.ui.video_asset.VideoAssetFragment;
import com.pelratra.v2.ui.video_asset.VideoAssetFragment_MembersInjector;
import com.pelratra.v2.ui.video_asset.VideoAssetViewModel;
import com.pelratra.v2.ui.video_asset.VideoAssetViewModel_Factory;
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;
import com.pelratra.v2.ui.video_asset.order.VodOrderFragment;
import com.pelratra.v2.ui.video_asset.order.VodOrderFragment_MembersInjector;
import com.pelratra.v2.ui.video_tv_series.VideoAssetTvSeriesFragment;
import com.pelratra.v2.ui.video_tv_series.VideoAssetTvSeriesFragment_MembersInjector;
import com.pelratra.v2.ui.video_tv_series.VideoAssetTvSeriesViewModel;
import com.pelratra.v2.ui.video_tv_series.VideoAssetTvSeriesViewModel_Factory;
import com.pelratra.v2.ui.vod.VodFragment;
import com.pelratra.v2.ui.vod.VodFragment_MembersInjector;
import com.pelratra.v2.ui.vod.VodViewModel;
import com.pelratra.v2.ui.vod.VodViewModel_Factory;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import history.HistoryViewModel;
import history.HistoryViewModel_Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * The unchecked and rawtypes suppressions cover the raw Provider casts used when filling the two
 * class-keyed maps, where each field's precise generic type has to be widened to the map's value
 * type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // One field per injectable screen or service, 31 in all, each matching one key of the class map.
  // Each holds an anonymous Provider assigned in initialize whose get() returns a new, stateless
  // factory object. All of them are null until the constructor has finished running initialize.
  private Provider<OldLoginModule_ContributesOldLoginFragment.OldLoginFragmentSubcomponent.Factory> oldLoginFragmentSubcomponentFactoryProvider;

  private Provider<AuthModule_ContributesAuthFragment.AuthFragmentSubcomponent.Factory> authFragmentSubcomponentFactoryProvider;

  private Provider<AuthModule_ContributesLoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

  private Provider<AuthModule_ContributesRegistrationFragment.RegistrationFragmentSubcomponent.Factory> registrationFragmentSubcomponentFactoryProvider;

  private Provider<AuthModule_ContributesRecoveryPassFragment.RecoveryPassFragmentSubcomponent.Factory> recoveryPassFragmentSubcomponentFactoryProvider;

  private Provider<RecoveryModule_ContributesRecoveryFragment.RecoveryFragmentSubcomponent.Factory> recoveryFragmentSubcomponentFactoryProvider;

  private Provider<ContractModule_ContributesContractFragment.ContractFragmentSubcomponent.Factory> contractFragmentSubcomponentFactoryProvider;

  private Provider<SmsModule_ContributesSmsFragment.SmsFragmentSubcomponent.Factory> smsFragmentSubcomponentFactoryProvider;

  private Provider<ProfileModule_ContributesProfileFragment.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;

  private Provider<EntranceModule_ContributesEntranceFragment.EntranceFragmentOldSubcomponent.Factory> entranceFragmentOldSubcomponentFactoryProvider;

  private Provider<VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment.VideoAssetTvSeriesFragmentSubcomponent.Factory> videoAssetTvSeriesFragmentSubcomponentFactoryProvider;

  private Provider<ProfileParentalControlModule_ContributesProfileParentalControlFragment.ProfileParentalControlFragmentSubcomponent.Factory> profileParentalControlFragmentSubcomponentFactoryProvider;

  private Provider<PinCodeEnterModule_ContributesPinCodeEnterDialogFragment.PinCodeEnterDialogFragmentSubcomponent.Factory> pinCodeEnterDialogFragmentSubcomponentFactoryProvider;

  private Provider<SubscribesModule_ContributesSubscribesFragment.SubscribesFragmentSubcomponent.Factory> subscribesFragmentSubcomponentFactoryProvider;

  private Provider<HistoryModule_ContributesHistoryFragment.HistoryFragmentSubcomponent.Factory> historyFragmentSubcomponentFactoryProvider;

  private Provider<FavoritesModule_ContributesFavoritesFragment.FavoritesFragmentSubcomponent.Factory> favoritesFragmentSubcomponentFactoryProvider;

  private Provider<ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment.ReminderStartEpgDialogFragmentSubcomponent.Factory> reminderStartEpgDialogFragmentSubcomponentFactoryProvider;

  private Provider<Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment.Reminder5MinutesEpgDialogFragmentSubcomponent.Factory> reminder5MinutesEpgDialogFragmentSubcomponentFactoryProvider;

  private Provider<EpgModule_ContributesEpgFragment.EpgFragmentSubcomponent.Factory> epgFragmentSubcomponentFactoryProvider;

  private Provider<SearchModule_ContributesMainFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

  private Provider<MainModule_ContributesMainFragment.MainFragmentSubcomponent.Factory> mainFragmentSubcomponentFactoryProvider;

  private Provider<VideoAssetModule_ContributeVideoAssetFragment.VideoAssetFragmentSubcomponent.Factory> videoAssetFragmentSubcomponentFactoryProvider;

  private Provider<PromoCodeModule_ContributesEpgFragment.ProfilePromoCodeFragmentSubcomponent.Factory> profilePromoCodeFragmentSubcomponentFactoryProvider;

  private Provider<ProfileSettingsModule_ContributesSettingsFragment.ProfileSettingsFragmentSubcomponent.Factory> profileSettingsFragmentSubcomponentFactoryProvider;

  private Provider<VodModule_ContributesVodFragment.VodFragmentSubcomponent.Factory> vodFragmentSubcomponentFactoryProvider;

  // The only one of these 31 factory providers that serves an Android Service rather than a
  // fragment. Lookup and injection still go through the same class map and dispatching injector.
  private Provider<ServicesModule_ContributeFirebaseMessagingService.VoliaTvMessagingServiceSubcomponent.Factory> voliaTvMessagingServiceSubcomponentFactoryProvider;

  private Provider<TvodModule_ContributeVodOrderFragment.VodOrderFragmentSubcomponent.Factory> vodOrderFragmentSubcomponentFactoryProvider;

  private Provider<WebViewFragmentModule_ContributeWebViewFragment.ProfileWebViewFragmentSubcomponent.Factory> profileWebViewFragmentSubcomponentFactoryProvider;

  private Provider<CarouselVerticalModule_ContributeCarouselVertical.CarousellVerticalFragmentSubcomponent.Factory> carousellVerticalFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationModule_ContributeOldRegistrationFragment.OldRegistrationFragmentSubcomponent.Factory> oldRegistrationFragmentSubcomponentFactoryProvider;

  private Provider<RegistrationModule_ContributeEntranceFragment.EntranceFragmentSubcomponent.Factory> entranceFragmentSubcomponentFactoryProvider;

  // After initialize this is a DoubleCheck wrapper, so the first get() asks RepositoryModule for
  // the MoviesService and later calls return that same object.
  private Provider<MoviesService> provideMoviesServiceProvider;

  // Also memoized by DoubleCheck, so one MoviesDao is shared by everything that reaches it through
  // the repository provider below.
  private Provider<MoviesDao> provideMoviesDaoProvider;

  // The single DataRepository that every repository-based view model and each BaseViewModel member
  // injection receives. It is built from the two providers above, so it must be assigned after
  // them.
  private Provider<DataRepository> provideSiteSpecsRepositoryProvider;

  // The view-model providers from here on are plain factories with no DoubleCheck wrapper, so each
  // get() produces a new view model that holds the shared repository.
  private Provider<OldLoginViewModel> oldLoginViewModelProvider;

  private Provider<AuthViewModel> authViewModelProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<RegistrationViewModel> registrationViewModelProvider;

  private Provider<RecoveryPassViewModel> recoveryPassViewModelProvider;

  private Provider<RecoveryViewModel> recoveryViewModelProvider;

  private Provider<ContractViewModel> contractViewModelProvider;

  private Provider<SmsViewModel> smsViewModelProvider;

  private Provider<EntranceViewModel> entranceViewModelProvider;

  private Provider<VideoAssetTvSeriesViewModel> videoAssetTvSeriesViewModelProvider;

  private Provider<ProfileParentalControlViewModel> profileParentalControlViewModelProvider;

  private Provider<PinCodeEnterViewModel> pinCodeEnterViewModelProvider;

  private Provider<SubscribesViewModel> subscribesViewModelProvider;

  private Provider<HistoryViewModel> historyViewModelProvider;

  private Provider<FavoritesViewModel> favoritesViewModelProvider;

  private Provider<ReminderStartEpgViewModel> reminderStartEpgViewModelProvider;

  private Provider<Reminder5MinutesEpgViewModel> reminder5MinutesEpgViewModelProvider;

  private Provider<EpgViewModel> epgViewModelProvider;

  private Provider<SearchViewModel> searchViewModelProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  // This one takes the item event stream rather than the repository, so it shares state with the
  // fragments that receive that same stream.
  private Provider<VideoAssetViewModel> videoAssetViewModelProvider;

  // Keyed by view-model class. The values are providers, not instances, so looking up a class
  // creates nothing until that provider's get() runs. It holds the 25 entries registered in
  // initialize.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // A DoubleCheck singleton. Most fragment subcomponents hand this one object to their screen, so
  // those screens share one factory and one map.
  private Provider<DaggerViewModelFactory> daggerViewModelFactoryProvider;

  private Provider<VodViewModel> vodViewModelProvider;

  // A single instance per component, received by both RecoveryFragment and EpgFragment.
  private Provider<RecoveryScreenEventsStreamImpl> recoveryScreenEventsStreamImplProvider;

  // A single stream per component. It is handed to the History, Favorites, Epg, Search, Main,
  // VideoAsset, Vod, VodOrder, ProfileWebView and CarousellVertical fragments, to the messaging
  // service and to VideoAssetViewModel.
  private Provider<VideoAssetScreenEventsStream> provideItemEventStreamProvider;

  // A single instance per component, received by ProfileFragment and ProfileSettingsFragment.
  private Provider<SettingsChangedEventsStream> provideSettingsEventsStreamProvider;

  // Private, so only Builder.build can create a component. Every instance therefore has its fields
  // wired before anyone can call inject.
  private DaggerApplicationComponent(RepositoryModule repositoryModuleParam,
      Application applicationParam) {

    // All wiring happens in this one call. Once the constructor returns, no Provider field is null
    // and nothing reassigns them afterwards.
    initialize(repositoryModuleParam, applicationParam);

  }

  // Callers must pass the Application through application(...) before calling build(), or build()
  // throws.
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // The keys are the concrete classes that AndroidInjection looks up. A fragment or service
    // missing from this map gets no injector and the lookup fails at injection time. Guava's
    // ImmutableMap builder throws IllegalArgumentException on a repeated key, so each class may
    // appear once. The size hint of 31 matches the 31 entries. The raw Provider casts are needed
    // because each field has its own Factory subtype while the map wants
    // AndroidInjector.Factory<?>. The map is rebuilt on every call.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(31).put(OldLoginFragment.class, (Provider) oldLoginFragmentSubcomponentFactoryProvider).put(AuthFragment.class, (Provider) authFragmentSubcomponentFactoryProvider).put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).put(RegistrationFragment.class, (Provider) registrationFragmentSubcomponentFactoryProvider).put(RecoveryPassFragment.class, (Provider) recoveryPassFragmentSubcomponentFactoryProvider).put(RecoveryFragment.class, (Provider) recoveryFragmentSubcomponentFactoryProvider).put(ContractFragment.class, (Provider) contractFragmentSubcomponentFactoryProvider).put(SmsFragment.class, (Provider) smsFragmentSubcomponentFactoryProvider).put(ProfileFragment.class, (Provider) profileFragmentSubcomponentFactoryProvider).put(EntranceFragmentOld.class, (Provider) entranceFragmentOldSubcomponentFactoryProvider).put(VideoAssetTvSeriesFragment.class, (Provider) videoAssetTvSeriesFragmentSubcomponentFactoryProvider).put(ProfileParentalControlFragment.class, (Provider) profileParentalControlFragmentSubcomponentFactoryProvider).put(PinCodeEnterDialogFragment.class, (Provider) pinCodeEnterDialogFragmentSubcomponentFactoryProvider).put(SubscribesFragment.class, (Provider) subscribesFragmentSubcomponentFactoryProvider).put(HistoryFragment.class, (Provider) historyFragmentSubcomponentFactoryProvider).put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentFactoryProvider).put(ReminderStartEpgDialogFragment.class, (Provider) reminderStartEpgDialogFragmentSubcomponentFactoryProvider).put(Reminder5MinutesEpgDialogFragment.class, (Provider) reminder5MinutesEpgDialogFragmentSubcomponentFactoryProvider).put(EpgFragment.class, (Provider) epgFragmentSubcomponentFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider).put(MainFragment.class, (Provider) mainFragmentSubcomponentFactoryProvider).put(VideoAssetFragment.class, (Provider) videoAssetFragmentSubcomponentFactoryProvider).put(ProfilePromoCodeFragment.class, (Provider) profilePromoCodeFragmentSubcomponentFactoryProvider).put(ProfileSettingsFragment.class, (Provider) profileSettingsFragmentSubcomponentFactoryProvider).put(VodFragment.class, (Provider) vodFragmentSubcomponentFactoryProvider).put(VoliaTvMessagingService.class, (Provider) voliaTvMessagingServiceSubcomponentFactoryProvider).put(VodOrderFragment.class, (Provider) vodOrderFragmentSubcomponentFactoryProvider).put(CarousellVerticalFragment.class, (Provider) carousellVerticalFragmentSubcomponentFactoryProvider).put(OldRegistrationFragment.class, (Provider) oldRegistrationFragmentSubcomponentFactoryProvider).put(EntranceFragment.class, (Provider) entranceFragmentSubcomponentFactoryProvider).put(ProfileWebViewFragment.class, (Provider) profileWebViewFragmentSubcomponentFactoryProvider).build();
  }

  // Wraps the 31-entry class map into the injector that the application stores. The second
  // argument is the string-keyed map, which is empty here, so lookups work only by Class. Each
  // call builds a new injector over a new map.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  // Produces a RegistrationViewModel outside the view-model map. newInstance() uses the
  // no-argument constructor, and the repository is then set as a member through
  // BaseViewModel_MembersInjector. Each call returns a new object, separate from any instance the
  // map's registrationViewModelProvider would create.
  private RegistrationViewModel getRegistrationViewModel() {
    return injectRegistrationViewModel(RegistrationViewModel_Factory.newInstance());
  }

  // Same path as getRegistrationViewModel but for EntranceViewModel: no-argument construction,
  // then member injection of the shared repository. This differs from entranceViewModelProvider,
  // which passes the repository to the factory's create().
  private EntranceViewModel getEntranceViewModel() {
    return injectEntranceViewModel(EntranceViewModel_Factory.newInstance());
  }

  // Assigns every Provider field. Order matters wherever one field is passed into another, because
  // Java reads the field's value at the moment of the call, so a field read before its assignment
  // would be captured as null. That is why the repository chain comes first, then the view-model
  // providers, then the map that holds them and finally the factory over that map.
  @SuppressWarnings("unchecked")
  private void initialize(final RepositoryModule repositoryModuleParam,
      final Application applicationParam) {
    // Each anonymous Provider returns a new factory on every get(). The factory keeps no data; it
    // only reaches the enclosing component's fields when its subcomponent injects. Nothing here
    // reads another field, so these 31 assignments may run in any order.
    this.oldLoginFragmentSubcomponentFactoryProvider = new Provider<OldLoginModule_ContributesOldLoginFragment.OldLoginFragmentSubcomponent.Factory>() {
      @Override
      public OldLoginModule_ContributesOldLoginFragment.OldLoginFragmentSubcomponent.Factory get(

          ) {
        return new OldLoginFragmentSubcomponentFactory();
      }
    };
    this.authFragmentSubcomponentFactoryProvider = new Provider<AuthModule_ContributesAuthFragment.AuthFragmentSubcomponent.Factory>() {
      @Override
      public AuthModule_ContributesAuthFragment.AuthFragmentSubcomponent.Factory get() {
        return new AuthFragmentSubcomponentFactory();
      }
    };
    this.loginFragmentSubcomponentFactoryProvider = new Provider<AuthModule_ContributesLoginFragment.LoginFragmentSubcomponent.Factory>() {
      @Override
      public AuthModule_ContributesLoginFragment.LoginFragmentSubcomponent.Factory get() {
        return new LoginFragmentSubcomponentFactory();
      }
    };
    this.registrationFragmentSubcomponentFactoryProvider = new Provider<AuthModule_ContributesRegistrationFragment.RegistrationFragmentSubcomponent.Factory>() {
      @Override
      public AuthModule_ContributesRegistrationFragment.RegistrationFragmentSubcomponent.Factory get(
          ) {
        return new RegistrationFragmentSubcomponentFactory();
      }
    };
    this.recoveryPassFragmentSubcomponentFactoryProvider = new Provider<AuthModule_ContributesRecoveryPassFragment.RecoveryPassFragmentSubcomponent.Factory>() {
      @Override
      public AuthModule_ContributesRecoveryPassFragment.RecoveryPassFragmentSubcomponent.Factory get(
          ) {
        return new RecoveryPassFragmentSubcomponentFactory();
      }
    };
    this.recoveryFragmentSubcomponentFactoryProvider = new Provider<RecoveryModule_ContributesRecoveryFragment.RecoveryFragmentSubcomponent.Factory>() {
      @Override
      public RecoveryModule_ContributesRecoveryFragment.RecoveryFragmentSubcomponent.Factory get(
          ) {
        return new RecoveryFragmentSubcomponentFactory();
      }
    };
    this.contractFragmentSubcomponentFactoryProvider = new Provider<ContractModule_ContributesContractFragment.ContractFragmentSubcomponent.Factory>() {
      @Override
      public ContractModule_ContributesContractFragment.ContractFragmentSubcomponent.Factory get(
          ) {
        return new ContractFragmentSubcomponentFactory();
      }
    };
    this.smsFragmentSubcomponentFactoryProvider = new Provider<SmsModule_ContributesSmsFragment.SmsFragmentSubcomponent.Factory>() {
      @Override
      public SmsModule_ContributesSmsFragment.SmsFragmentSubcomponent.Factory get() {
        return new SmsFragmentSubcomponentFactory();
      }
    };
    this.profileFragmentSubcomponentFactoryProvider = new Provider<ProfileModule_ContributesProfileFragment.ProfileFragmentSubcomponent.Factory>() {
      @Override
      public ProfileModule_ContributesProfileFragment.ProfileFragmentSubcomponent.Factory get() {
        return new ProfileFragmentSubcomponentFactory();
      }
    };
    this.entranceFragmentOldSubcomponentFactoryProvider = new Provider<EntranceModule_ContributesEntranceFragment.EntranceFragmentOldSubcomponent.Factory>() {
      @Override
      public EntranceModule_ContributesEntranceFragment.EntranceFragmentOldSubcomponent.Factory get(
          ) {
        return new EntranceFragmentOldSubcomponentFactory();
      }
    };
    this.videoAssetTvSeriesFragmentSubcomponentFactoryProvider = new Provider<VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment.VideoAssetTvSeriesFragmentSubcomponent.Factory>() {
      @Override
      public VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment.VideoAssetTvSeriesFragmentSubcomponent.Factory get(
          ) {
        return new VideoAssetTvSeriesFragmentSubcomponentFactory();
      }
    };
    this.profileParentalControlFragmentSubcomponentFactoryProvider = new Provider<ProfileParentalControlModule_ContributesProfileParentalControlFragment.ProfileParentalControlFragmentSubcomponent.Factory>() {
      @Override
      public ProfileParentalControlModule_ContributesProfileParentalControlFragment.ProfileParentalControlFragmentSubcomponent.Factory get(
          ) {
        return new ProfileParentalControlFragmentSubcomponentFactory();
      }
    };
    this.pinCodeEnterDialogFragmentSubcomponentFactoryProvider = new Provider<PinCodeEnterModule_ContributesPinCodeEnterDialogFragment.PinCodeEnterDialogFragmentSubcomponent.Factory>() {
      @Override
      public PinCodeEnterModule_ContributesPinCodeEnterDialogFragment.PinCodeEnterDialogFragmentSubcomponent.Factory get(
          ) {
        return new PinCodeEnterDialogFragmentSubcomponentFactory();
      }
    };
    this.subscribesFragmentSubcomponentFactoryProvider = new Provider<SubscribesModule_ContributesSubscribesFragment.SubscribesFragmentSubcomponent.Factory>() {
      @Override
      public SubscribesModule_ContributesSubscribesFragment.SubscribesFragmentSubcomponent.Factory get(
          ) {
        return new SubscribesFragmentSubcomponentFactory();
      }
    };
    this.historyFragmentSubcomponentFactoryProvider = new Provider<HistoryModule_ContributesHistoryFragment.HistoryFragmentSubcomponent.Factory>() {
      @Override
      public HistoryModule_ContributesHistoryFragment.HistoryFragmentSubcomponent.Factory get(
          ) {
        return new HistoryFragmentSubcomponentFactory();
      }
    };
    this.favoritesFragmentSubcomponentFactoryProvider = new Provider<FavoritesModule_ContributesFavoritesFragment.FavoritesFragmentSubcomponent.Factory>() {
      @Override
      public FavoritesModule_ContributesFavoritesFragment.FavoritesFragmentSubcomponent.Factory get(
          ) {
        return new FavoritesFragmentSubcomponentFactory();
      }
    };
    this.reminderStartEpgDialogFragmentSubcomponentFactoryProvider = new Provider<ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment.ReminderStartEpgDialogFragmentSubcomponent.Factory>() {
      @Override
      public ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment.ReminderStartEpgDialogFragmentSubcomponent.Factory get(
          ) {
        return new ReminderStartEpgDialogFragmentSubcomponentFactory();
      }
    };
    this.reminder5MinutesEpgDialogFragmentSubcomponentFactoryProvider = new Provider<Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment.Reminder5MinutesEpgDialogFragmentSubcomponent.Factory>() {
      @Override
      public Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment.Reminder5MinutesEpgDialogFragmentSubcomponent.Factory get(
          ) {
        return new Reminder5MinutesEpgDialogFragmentSubcomponentFactory();
      }
    };
    this.epgFragmentSubcomponentFactoryProvider = new Provider<EpgModule_ContributesEpgFragment.EpgFragmentSubcomponent.Factory>() {
      @Override
      public EpgModule_ContributesEpgFragment.EpgFragmentSubcomponent.Factory get() {
        return new EpgFragmentSubcomponentFactory();
      }
    };
    // The SearchModule_ContributesMainFragment type supplies the SearchFragment subcomponent, and
    // the class map keys it under SearchFragment.class.
    this.searchFragmentSubcomponentFactoryProvider = new Provider<SearchModule_ContributesMainFragment.SearchFragmentSubcomponent.Factory>() {
      @Override
      public SearchModule_ContributesMainFragment.SearchFragmentSubcomponent.Factory get() {
        return new SearchFragmentSubcomponentFactory();
      }
    };
    this.mainFragmentSubcomponentFactoryProvider = new Provider<MainModule_ContributesMainFragment.MainFragmentSubcomponent.Factory>() {
      @Override
      public MainModule_ContributesMainFragment.MainFragmentSubcomponent.Factory get() {
        return new MainFragmentSubcomponentFactory();
      }
    };
    this.videoAssetFragmentSubcomponentFactoryProvider = new Provider<VideoAssetModule_ContributeVideoAssetFragment.VideoAssetFragmentSubcomponent.Factory>() {
      @Override
      public VideoAssetModule_ContributeVideoAssetFragment.VideoAssetFragmentSubcomponent.Factory get(
          ) {
        return new VideoAssetFragmentSubcomponentFactory();
      }
    };
    // The PromoCodeModule_ContributesEpgFragment type supplies the ProfilePromoCodeFragment
    // subcomponent, and the class map keys it under ProfilePromoCodeFragment.class.
    this.profilePromoCodeFragmentSubcomponentFactoryProvider = new Provider<PromoCodeModule_ContributesEpgFragment.ProfilePromoCodeFragmentSubcomponent.Factory>() {
      @Override
      public PromoCodeModule_ContributesEpgFragment.ProfilePromoCodeFragmentSubcomponent.Factory get(
          ) {
        return new ProfilePromoCodeFragmentSubcomponentFactory();
      }
    };
    this.profileSettingsFragmentSubcomponentFactoryProvider = new Provider<ProfileSettingsModule_ContributesSettingsFragment.ProfileSettingsFragmentSubcomponent.Factory>() {
      @Override
      public ProfileSettingsModule_ContributesSettingsFragment.ProfileSettingsFragmentSubcomponent.Factory get(
          ) {
        return new ProfileSettingsFragmentSubcomponentFactory();
      }
    };
    this.vodFragmentSubcomponentFactoryProvider = new Provider<VodModule_ContributesVodFragment.VodFragmentSubcomponent.Factory>() {
      @Override
      public VodModule_ContributesVodFragment.VodFragmentSubcomponent.Factory get() {
        return new VodFragmentSubcomponentFactory();
      }
    };
    // This is the Service entry of the class map. It is the only one whose target is
    // VoliaTvMessagingService rather than a fragment.
    this.voliaTvMessagingServiceSubcomponentFactoryProvider = new Provider<ServicesModule_ContributeFirebaseMessagingService.VoliaTvMessagingServiceSubcomponent.Factory>() {
      @Override
      public ServicesModule_ContributeFirebaseMessagingService.VoliaTvMessagingServiceSubcomponent.Factory get(
          ) {
        return new VoliaTvMessagingServiceSubcomponentFactory();
      }
    };
    this.vodOrderFragmentSubcomponentFactoryProvider = new Provider<TvodModule_ContributeVodOrderFragment.VodOrderFragmentSubcomponent.Factory>() {
      @Override
      public TvodModule_ContributeVodOrderFragment.VodOrderFragmentSubcomponent.Factory get() {
        return new VodOrderFragmentSubcomponentFactory();
      }
    };
    this.profileWebViewFragmentSubcomponentFactoryProvider = new Provider<WebViewFragmentModule_ContributeWebViewFragment.ProfileWebViewFragmentSubcomponent.Factory>() {
      @Override
      public WebViewFragmentModule_ContributeWebViewFragment.ProfileWebViewFragmentSubcomponent.Factory get() {
        return new ProfileWebViewFragmentSubcomponentFactory();
      }
    };
    this.carousellVerticalFragmentSubcomponentFactoryProvider = new Provider<CarouselVerticalModule_ContributeCarouselVertical.CarousellVerticalFragmentSubcomponent.Factory>() {
      @Override
      public CarouselVerticalModule_ContributeCarouselVertical.CarousellVerticalFragmentSubcomponent.Factory get(
          ) {
        return new CarousellVerticalFragmentSubcomponentFactory();
      }
    };
    this.oldRegistrationFragmentSubcomponentFactoryProvider = new Provider<RegistrationModule_ContributeOldRegistrationFragment.OldRegistrationFragmentSubcomponent.Factory>() {
      @Override
      public RegistrationModule_ContributeOldRegistrationFragment.OldRegistrationFragmentSubcomponent.Factory get(
          ) {
        return new OldRegistrationFragmentSubcomponentFactory();
      }
    };
    // Although the owning module is named RegistrationModule, this factory serves EntranceFragment
    // and is keyed by EntranceFragment.class in the class map.
    this.entranceFragmentSubcomponentFactoryProvider = new Provider<RegistrationModule_ContributeEntranceFragment.EntranceFragmentSubcomponent.Factory>() {
      @Override
      public RegistrationModule_ContributeEntranceFragment.EntranceFragmentSubcomponent.Factory get(
          ) {
        return new EntranceFragmentSubcomponentFactory();
      }
    };
    // RepositoryModule_ProvideMoviesServiceFactory delegates to the module. DoubleCheck is lazy,
    // so no service is built here; it is built on the first get().
    this.provideMoviesServiceProvider = DoubleCheck.provider(RepositoryModule_ProvideMoviesServiceFactory.create(repositoryModuleParam));
    // Built lazily like the service. The DAO is only created once something first asks for the
    // repository.
    this.provideMoviesDaoProvider = DoubleCheck.provider(RepositoryModule_ProvideMoviesDaoFactory.create(repositoryModuleParam));
    // Receives the two wrapped providers rather than instances, so the repository factory always
    // obtains the same service and DAO. Wrapping the result in DoubleCheck again means the
    // repository itself is built only once. For example, the first fragment whose view model needs
    // data triggers creation of all three objects, and the second fragment reuses them.
    this.provideSiteSpecsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSiteSpecsRepositoryFactory.create(repositoryModuleParam, provideMoviesServiceProvider, provideMoviesDaoProvider));
    // Each view-model provider from here on is a plain factory over the repository provider. Two
    // get() calls give two different view models that share the one repository.
    this.oldLoginViewModelProvider = OldLoginViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.authViewModelProvider = AuthViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.loginViewModelProvider = LoginViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.registrationViewModelProvider = RegistrationViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.recoveryPassViewModelProvider = RecoveryPassViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.recoveryViewModelProvider = RecoveryViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.contractViewModelProvider = ContractViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.smsViewModelProvider = SmsViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    // This provider passes the repository to the constructor through create(), unlike
    // getEntranceViewModel, which member-injects it.
    this.entranceViewModelProvider = EntranceViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.videoAssetTvSeriesViewModelProvider = VideoAssetTvSeriesViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.profileParentalControlViewModelProvider = ProfileParentalControlViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.pinCodeEnterViewModelProvider = PinCodeEnterViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.subscribesViewModelProvider = SubscribesViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.historyViewModelProvider = HistoryViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.favoritesViewModelProvider = FavoritesViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.reminderStartEpgViewModelProvider = ReminderStartEpgViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.reminder5MinutesEpgViewModelProvider = Reminder5MinutesEpgViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.epgViewModelProvider = EpgViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.searchViewModelProvider = SearchViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.mainViewModelProvider = MainViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    // Takes no inputs, and DoubleCheck keeps one stream for the component. It must be assigned
    // before videoAssetViewModelProvider, which captures this field's value on the next line.
    this.provideItemEventStreamProvider = DoubleCheck.provider(BookmarkItemsEventsStreamModule_ProvideItemEventStreamFactory.create());
    // VideoAssetViewModel depends only on the item event stream, so it receives the same stream
    // instance that the fragments and the messaging service get.
    this.videoAssetViewModelProvider = VideoAssetViewModel_Factory.create(provideItemEventStreamProvider);
    this.vodViewModelProvider = VodViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    // Registers 25 view-model providers by class for the view-model factory, and the builder's
    // size of 25 matches the 25 put calls. Three entries, for ProfileViewModel,
    // ProfilePromoCodeViewModel and OldRegistrationViewModel, use create() with no arguments, so
    // this component passes nothing to those constructors. A view model missing from this map
    // cannot be obtained through the map.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(25).put(OldLoginViewModel.class, (Provider) oldLoginViewModelProvider).put(AuthViewModel.class, (Provider) authViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(RegistrationViewModel.class, (Provider) registrationViewModelProvider).put(RecoveryPassViewModel.class, (Provider) recoveryPassViewModelProvider).put(RecoveryViewModel.class, (Provider) recoveryViewModelProvider).put(ContractViewModel.class, (Provider) contractViewModelProvider).put(SmsViewModel.class, (Provider) smsViewModelProvider).put(ProfileViewModel.class, (Provider) ProfileViewModel_Factory.create()).put(EntranceViewModel.class, (Provider) entranceViewModelProvider).put(VideoAssetTvSeriesViewModel.class, (Provider) videoAssetTvSeriesViewModelProvider).put(ProfileParentalControlViewModel.class, (Provider) profileParentalControlViewModelProvider).put(PinCodeEnterViewModel.class, (Provider) pinCodeEnterViewModelProvider).put(SubscribesViewModel.class, (Provider) subscribesViewModelProvider).put(HistoryViewModel.class, (Provider) historyViewModelProvider).put(FavoritesViewModel.class, (Provider) favoritesViewModelProvider).put(ReminderStartEpgViewModel.class, (Provider) reminderStartEpgViewModelProvider).put(Reminder5MinutesEpgViewModel.class, (Provider) reminder5MinutesEpgViewModelProvider).put(EpgViewModel.class, (Provider) epgViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(MainViewModel.class, (Provider) mainViewModelProvider).put(VideoAssetViewModel.class, (Provider) videoAssetViewModelProvider).put(ProfilePromoCodeViewModel.class, (Provider) ProfilePromoCodeViewModel_Factory.create()).put(VodViewModel.class, (Provider) vodViewModelProvider).put(OldRegistrationViewModel.class, (Provider) OldRegistrationViewModel_Factory.create()).build();
    // The factory captures the map provider. DoubleCheck makes one DaggerViewModelFactory, so
    // every fragment that receives it works from the same 25 entries.
    this.daggerViewModelFactoryProvider = DoubleCheck.provider(DaggerViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // One RecoveryScreenEventsStreamImpl per component, created on first use.
    this.recoveryScreenEventsStreamImplProvider = DoubleCheck.provider(RecoveryScreenEventsStreamImpl_Factory.create());
    // The settings stream, created on first use and then reused.
    this.provideSettingsEventsStreamProvider = DoubleCheck.provider(ProfileSettingsEventsModule_ProvideSettingsEventsStreamFactory.create());
  }

  // The application's Android injector field is set only through this method. Fragments and the
  // messaging service can be injected only after it has run.
  @Override
  public void inject(PelratraApplication pelratraApplication) {
    injectPelratraApplication(pelratraApplication);
  }

  // Returns the same instance it received, after setting its Android injector.
  private PelratraApplication injectPelratraApplication(PelratraApplication instance) {
    // DaggerApplication_MembersInjector writes into the injector field declared by
    // DaggerApplication. The value is a new DispatchingAndroidInjector over a new 31-entry map.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  private RegistrationViewModel injectRegistrationViewModel(RegistrationViewModel instance) {
    // Sets the repository singleton as a member after construction. Both of these private member
    // injectors pass the same DataRepository instance.
    BaseViewModel_MembersInjector.injectRepository(instance, provideSiteSpecsRepositoryProvider.get());
    return instance;
  }

  // Mirrors injectRegistrationViewModel for EntranceViewModel.
  private EntranceViewModel injectEntranceViewModel(EntranceViewModel instance) {
    BaseViewModel_MembersInjector.injectRepository(instance, provideSiteSpecsRepositoryProvider.get());
    return instance;
  }

  // Every per-screen factory follows this pattern. Preconditions.checkNotNull throws
  // NullPointerException on a null target, and a new subcomponent is returned. The target is not
  // stored, because inject() receives it again as its argument. For example, the dispatching
  // injector finds OldLoginFragment.class in the map, takes this factory, creates a subcomponent
  // and then calls inject on the same fragment.
  private final class OldLoginFragmentSubcomponentFactory implements OldLoginModule_ContributesOldLoginFragment.OldLoginFragmentSubcomponent.Factory {
    @Override
    public OldLoginModule_ContributesOldLoginFragment.OldLoginFragmentSubcomponent create(
        OldLoginFragment oldLoginFragment) {
      Preconditions.checkNotNull(oldLoginFragment);
      return new OldLoginFragmentSubcomponentImpl(oldLoginFragment);
    }
  }

  // Same shape for AuthFragment. Injecting one fragment twice creates two subcomponents, but the
  // fragment gets the same singletons both times.
  private final class AuthFragmentSubcomponentFactory implements AuthModule_ContributesAuthFragment.AuthFragmentSubcomponent.Factory {
    @Override
    public AuthModule_ContributesAuthFragment.AuthFragmentSubcomponent create(
        AuthFragment authFragment) {
      Preconditions.checkNotNull(authFragment);
      return new AuthFragmentSubcomponentImpl(authFragment);
    }
  }

  private final class LoginFragmentSubcomponentFactory implements AuthModule_ContributesLoginFragment.LoginFragmentSubcomponent.Factory {
    @Override
    public AuthModule_ContributesLoginFragment.LoginFragmentSubcomponent create(
        LoginFragment loginFragment) {
      Preconditions.checkNotNull(loginFragment);
      return new LoginFragmentSubcomponentImpl(loginFragment);
    }
  }

  // RegistrationFragment's subcomponent is the one that hands over two ready view models instead
  // of the factory.
  private final class RegistrationFragmentSubcomponentFactory implements AuthModule_ContributesRegistrationFragment.RegistrationFragmentSubcomponent.Factory {
    @Override
    public AuthModule_ContributesRegistrationFragment.RegistrationFragmentSubcomponent create(
        RegistrationFragment registrationFragment) {
      Preconditions.checkNotNull(registrationFragment);
      return new RegistrationFragmentSubcomponentImpl(registrationFragment);
    }
  }

  private final class RecoveryPassFragmentSubcomponentFactory implements AuthModule_ContributesRecoveryPassFragment.RecoveryPassFragmentSubcomponent.Factory {
    @Override
    public AuthModule_ContributesRecoveryPassFragment.RecoveryPassFragmentSubcomponent create(
        RecoveryPassFragment recoveryPassFragment) {
      Preconditions.checkNotNull(recoveryPassFragment);
      return new RecoveryPassFragmentSubcomponentImpl(recoveryPassFragment);
    }
  }

  // The RecoveryFragment subcomponent created here sets two members, the factory and the recovery
  // stream.
  private final class RecoveryFragmentSubcomponentFactory implements RecoveryModule_ContributesRecoveryFragment.RecoveryFragmentSubcomponent.Factory {
    @Override
    public RecoveryModule_ContributesRecoveryFragment.RecoveryFragmentSubcomponent create(
        RecoveryFragment recoveryFragment) {
      Preconditions.checkNotNull(recoveryFragment);
      return new RecoveryFragmentSubcomponentImpl(recoveryFragment);
    }
  }

  private final class ContractFragmentSubcomponentFactory implements ContractModule_ContributesContractFragment.ContractFragmentSubcomponent.Factory {
    @Override
    public ContractModule_ContributesContractFragment.ContractFragmentSubcomponent create(
        ContractFragment contractFragment) {
      Preconditions.checkNotNull(contractFragment);
      return new ContractFragmentSubcomponentImpl(contractFragment);
    }
  }

  private final class SmsFragmentSubcomponentFactory implements SmsModule_ContributesSmsFragment.SmsFragmentSubcomponent.Factory {
    @Override
    public SmsModule_ContributesSmsFragment.SmsFragmentSubcomponent create(
        SmsFragment smsFragment) {
      Preconditions.checkNotNull(smsFragment);
      return new SmsFragmentSubcomponentImpl(smsFragment);
    }
  }

  private final class ProfileFragmentSubcomponentFactory implements ProfileModule_ContributesProfileFragment.ProfileFragmentSubcomponent.Factory {
    @Override
    public ProfileModule_ContributesProfileFragment.ProfileFragmentSubcomponent create(
        ProfileFragment profileFragment) {
      Preconditions.checkNotNull(profileFragment);
      return new ProfileFragmentSubcomponentImpl(profileFragment);
    }
  }

  // Keyed by EntranceFragmentOld.class. The separate EntranceFragment factory further down serves
  // the other class.
  private final class EntranceFragmentOldSubcomponentFactory implements EntranceModule_ContributesEntranceFragment.EntranceFragmentOldSubcomponent.Factory {
    @Override
    public EntranceModule_ContributesEntranceFragment.EntranceFragmentOldSubcomponent create(
        EntranceFragmentOld entranceFragmentOld) {
      Preconditions.checkNotNull(entranceFragmentOld);
      return new EntranceFragmentOldSubcomponentImpl(entranceFragmentOld);
    }
  }

  private final class VideoAssetTvSeriesFragmentSubcomponentFactory implements VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment.VideoAssetTvSeriesFragmentSubcomponent.Factory {
    @Override
    public VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment.VideoAssetTvSeriesFragmentSubcomponent create(
        VideoAssetTvSeriesFragment videoAssetTvSeriesFragment) {
      Preconditions.checkNotNull(videoAssetTvSeriesFragment);
      return new VideoAssetTvSeriesFragmentSubcomponentImpl(videoAssetTvSeriesFragment);
    }
  }

  private final class ProfileParentalControlFragmentSubcomponentFactory implements ProfileParentalControlModule_ContributesProfileParentalControlFragment.ProfileParentalControlFragmentSubcomponent.Factory {
    @Override
    public ProfileParentalControlModule_ContributesProfileParentalControlFragment.ProfileParentalControlFragmentSubcomponent create(
        ProfileParentalControlFragment profileParentalControlFragment) {
      Preconditions.checkNotNull(profileParentalControlFragment);
      return new ProfileParentalControlFragmentSubcomponentImpl(profileParentalControlFragment);
    }
  }

  private final class PinCodeEnterDialogFragmentSubcomponentFactory implements PinCodeEnterModule_ContributesPinCodeEnterDialogFragment.PinCodeEnterDialogFragmentSubcomponent.Factory {
    @Override
    public PinCodeEnterModule_ContributesPinCodeEnterDialogFragment.PinCodeEnterDialogFragmentSubcomponent create(
        PinCodeEnterDialogFragment pinCodeEnterDialogFragment) {
      Preconditions.checkNotNull(pinCodeEnterDialogFragment);
      return new PinCodeEnterDialogFragmentSubcomponentImpl(pinCodeEnterDialogFragment);
    }
  }

  private final class SubscribesFragmentSubcomponentFactory implements SubscribesModule_ContributesSubscribesFragment.SubscribesFragmentSubcomponent.Factory {
    @Override
    public SubscribesModule_ContributesSubscribesFragment.SubscribesFragmentSubcomponent create(
        SubscribesFragment subscribesFragment) {
      Preconditions.checkNotNull(subscribesFragment);
      return new SubscribesFragmentSubcomponentImpl(subscribesFragment);
    }
  }

  private final class HistoryFragmentSubcomponentFactory implements HistoryModule_ContributesHistoryFragment.HistoryFragmentSubcomponent.Factory {
    @Override
    public HistoryModule_ContributesHistoryFragment.HistoryFragmentSubcomponent create(
        HistoryFragment historyFragment) {
      Preconditions.checkNotNull(historyFragment);
      return new HistoryFragmentSubcomponentImpl(historyFragment);
    }
  }

  private final class FavoritesFragmentSubcomponentFactory implements FavoritesModule_ContributesFavoritesFragment.FavoritesFragmentSubcomponent.Factory {
    @Override
    public FavoritesModule_ContributesFavoritesFragment.FavoritesFragmentSubcomponent create(
        FavoritesFragment favoritesFragment) {
      Preconditions.checkNotNull(favoritesFragment);
      return new FavoritesFragmentSubcomponentImpl(favoritesFragment);
    }
  }

  private final class ReminderStartEpgDialogFragmentSubcomponentFactory implements ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment.ReminderStartEpgDialogFragmentSubcomponent.Factory {
    @Override
    public ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment.ReminderStartEpgDialogFragmentSubcomponent create(
        ReminderStartEpgDialogFragment reminderStartEpgDialogFragment) {
      Preconditions.checkNotNull(reminderStartEpgDialogFragment);
      return new ReminderStartEpgDialogFragmentSubcomponentImpl(reminderStartEpgDialogFragment);
    }
  }

  private final class Reminder5MinutesEpgDialogFragmentSubcomponentFactory implements Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment.Reminder5MinutesEpgDialogFragmentSubcomponent.Factory {
    @Override
    public Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment.Reminder5MinutesEpgDialogFragmentSubcomponent create(
        Reminder5MinutesEpgDialogFragment reminder5MinutesEpgDialogFragment) {
      Preconditions.checkNotNull(reminder5MinutesEpgDialogFragment);
      return new Reminder5MinutesEpgDialogFragmentSubcomponentImpl(reminder5MinutesEpgDialogFragment);
    }
  }

  // EpgFragment's subcomponent sets three members, the most of any subcomponent in this component.
  private final class EpgFragmentSubcomponentFactory implements EpgModule_ContributesEpgFragment.EpgFragmentSubcomponent.Factory {
    @Override
    public EpgModule_ContributesEpgFragment.EpgFragmentSubcomponent create(EpgFragment epgFragment) {
      Preconditions.checkNotNull(epgFragment);
      return new EpgFragmentSubcomponentImpl(epgFragment);
    }
  }

  private final class SearchFragmentSubcomponentFactory implements SearchModule_ContributesMainFragment.SearchFragmentSubcomponent.Factory {
    @Override
    public SearchModule_ContributesMainFragment.SearchFragmentSubcomponent create(
        SearchFragment searchFragment) {
      Preconditions.checkNotNull(searchFragment);
      return new SearchFragmentSubcomponentImpl(searchFragment);
    }
  }

  private final class MainFragmentSubcomponentFactory implements MainModule_ContributesMainFragment.MainFragmentSubcomponent.Factory {
    @Override
    public MainModule_ContributesMainFragment.MainFragmentSubcomponent create(
        MainFragment mainFragment) {
      Preconditions.checkNotNull(mainFragment);
      return new MainFragmentSubcomponentImpl(mainFragment);
    }
  }

  private final class VideoAssetFragmentSubcomponentFactory implements VideoAssetModule_ContributeVideoAssetFragment.VideoAssetFragmentSubcomponent.Factory {
    @Override
    public VideoAssetModule_ContributeVideoAssetFragment.VideoAssetFragmentSubcomponent create(
        VideoAssetFragment videoAssetFragment) {
      Preconditions.checkNotNull(videoAssetFragment);
      return new VideoAssetFragmentSubcomponentImpl(videoAssetFragment);
    }
  }

  private final class ProfilePromoCodeFragmentSubcomponentFactory implements PromoCodeModule_ContributesEpgFragment.ProfilePromoCodeFragmentSubcomponent.Factory {
    @Override
    public PromoCodeModule_ContributesEpgFragment.ProfilePromoCodeFragmentSubcomponent create(
        ProfilePromoCodeFragment profilePromoCodeFragment) {
      Preconditions.checkNotNull(profilePromoCodeFragment);
      return new ProfilePromoCodeFragmentSubcomponentImpl(profilePromoCodeFragment);
    }
  }

  private final class ProfileSettingsFragmentSubcomponentFactory implements ProfileSettingsModule_ContributesSettingsFragment.ProfileSettingsFragmentSubcomponent.Factory {
    @Override
    public ProfileSettingsModule_ContributesSettingsFragment.ProfileSettingsFragmentSubcomponent create(
        ProfileSettingsFragment profileSettingsFragment) {
      Preconditions.checkNotNull(profileSettingsFragment);
      return new ProfileSettingsFragmentSubcomponentImpl(profileSettingsFragment);
    }
  }

  private final class VodFragmentSubcomponentFactory implements VodModule_ContributesVodFragment.VodFragmentSubcomponent.Factory {
    @Override
    public VodModule_ContributesVodFragment.VodFragmentSubcomponent create(VodFragment vodFragment) {
      Preconditions.checkNotNull(vodFragment);
      return new VodFragmentSubcomponentImpl(vodFragment);
    }
  }

  // Creates the subcomponent for the messaging service. The null check applies to the service
  // instance, just as the other factories check their fragment.
  private final class VoliaTvMessagingServiceSubcomponentFactory implements ServicesModule_ContributeFirebaseMessagingService.VoliaTvMessagingServiceSubcomponent.Factory {
    @Override
    public ServicesModule_ContributeFirebaseMessagingService.VoliaTvMessagingServiceSubcomponent create(
        VoliaTvMessagingService voliaTvMessagingService) {
      Preconditions.checkNotNull(voliaTvMessagingService);
      return new VoliaTvMessagingServiceSubcomponentImpl(voliaTvMessagingService);
    }
  }

  private final class VodOrderFragmentSubcomponentFactory implements TvodModule_ContributeVodOrderFragment.VodOrderFragmentSubcomponent.Factory {
    @Override
    public TvodModule_ContributeVodOrderFragment.VodOrderFragmentSubcomponent create(
        VodOrderFragment vodOrderFragment) {
      Preconditions.checkNotNull(vodOrderFragment);
      return new VodOrderFragmentSubcomponentImpl(vodOrderFragment);
    }
  }

  private final class ProfileWebViewFragmentSubcomponentFactory implements WebViewFragmentModule_ContributeWebViewFragment.ProfileWebViewFragmentSubcomponent.Factory {
    @Override
    public WebViewFragmentModule_ContributeWebViewFragment.ProfileWebViewFragmentSubcomponent create(
        ProfileWebViewFragment profileWebViewFragment) {
      Preconditions.checkNotNull(profileWebViewFragment);
      return new ProfileWebViewFragmentSubcomponentImpl(profileWebViewFragment);
    }
  }

  private final class CarousellVerticalFragmentSubcomponentFactory implements CarouselVerticalModule_ContributeCarouselVertical.CarousellVerticalFragmentSubcomponent.Factory {
    @Override
    public CarouselVerticalModule_ContributeCarouselVertical.CarousellVerticalFragmentSubcomponent create(
        CarousellVerticalFragment carousellVerticalFragment) {
      Preconditions.checkNotNull(carousellVerticalFragment);
      return new CarousellVerticalFragmentSubcomponentImpl(carousellVerticalFragment);
    }
  }

  // OldRegistrationFragment's subcomponent builds its view model with new, so this factory path
  // never reaches the view-model map.
  private final class OldRegistrationFragmentSubcomponentFactory implements RegistrationModule_ContributeOldRegistrationFragment.OldRegistrationFragmentSubcomponent.Factory {
    @Override
    public RegistrationModule_ContributeOldRegistrationFragment.OldRegistrationFragmentSubcomponent create(
        OldRegistrationFragment oldRegistrationFragment) {
      Preconditions.checkNotNull(oldRegistrationFragment);
      return new OldRegistrationFragmentSubcomponentImpl(oldRegistrationFragment);
    }
  }

  private final class EntranceFragmentSubcomponentFactory implements RegistrationModule_ContributeEntranceFragment.EntranceFragmentSubcomponent.Factory {
    @Override
    public RegistrationModule_ContributeEntranceFragment.EntranceFragmentSubcomponent create(
        EntranceFragment entranceFragment) {
      Preconditions.checkNotNull(entranceFragment);
      return new EntranceFragmentSubcomponentImpl(entranceFragment);
    }
  }

  // Keeps no state. inject reads daggerViewModelFactoryProvider from the enclosing component when
  // called, so the fragment always gets the component-wide factory.
  private final class OldLoginFragmentSubcomponentImpl implements OldLoginModule_ContributesOldLoginFragment.OldLoginFragmentSubcomponent {
    private OldLoginFragmentSubcomponentImpl(OldLoginFragment oldLoginFragmentParam) {

    }

    @Override
    public void inject(OldLoginFragment oldLoginFragment) {
      injectOldLoginFragment(oldLoginFragment);
    }

    private OldLoginFragment injectOldLoginFragment(OldLoginFragment instance) {
      // The value is the DoubleCheck singleton, so this fragment and every other screen given the
      // factory hold one shared object.
      OldLoginFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class AuthFragmentSubcomponentImpl implements AuthModule_ContributesAuthFragment.AuthFragmentSubcomponent {
    private AuthFragmentSubcomponentImpl(AuthFragment authFragmentParam) {

    }

    @Override
    public void inject(AuthFragment authFragment) {
      injectAuthFragment(authFragment);
    }

    /**
     * AuthFragment receives only the shared view-model factory.
     */
    private AuthFragment injectAuthFragment(AuthFragment instance) {
      AuthFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class LoginFragmentSubcomponentImpl implements AuthModule_ContributesLoginFragment.LoginFragmentSubcomponent {
    private LoginFragmentSubcomponentImpl(LoginFragment loginFragmentParam) {

    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class RegistrationFragmentSubcomponentImpl implements AuthModule_ContributesRegistrationFragment.RegistrationFragmentSubcomponent {
    private RegistrationFragmentSubcomponentImpl(RegistrationFragment registrationFragmentParam) {

    }

    @Override
    public void inject(RegistrationFragment registrationFragment) {
      injectRegistrationFragment(registrationFragment);
    }

    /**
     * Each injection creates two new view models instead of passing the factory, so the fragment's
     * view models are not shared with any other screen.
     */
    private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
      // A new RegistrationViewModel per injection, with the repository already set by
      // getRegistrationViewModel.
      RegistrationFragment_MembersInjector.injectViewModel(instance, getRegistrationViewModel());
      // A new EntranceViewModel. The two objects set here share only the repository singleton.
      RegistrationFragment_MembersInjector.injectViewModelEntrance(instance, getEntranceViewModel());
      return instance;
    }
  }

  private final class RecoveryPassFragmentSubcomponentImpl implements AuthModule_ContributesRecoveryPassFragment.RecoveryPassFragmentSubcomponent {
    private RecoveryPassFragmentSubcomponentImpl(RecoveryPassFragment recoveryPassFragmentParam) {

    }

    @Override
    public void inject(RecoveryPassFragment recoveryPassFragment) {
      injectRecoveryPassFragment(recoveryPassFragment);
    }

    private RecoveryPassFragment injectRecoveryPassFragment(RecoveryPassFragment instance) {
      RecoveryPassFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class RecoveryFragmentSubcomponentImpl implements RecoveryModule_ContributesRecoveryFragment.RecoveryFragmentSubcomponent {
    private RecoveryFragmentSubcomponentImpl(RecoveryFragment recoveryFragmentParam) {

    }

    @Override
    public void inject(RecoveryFragment recoveryFragment) {
      injectRecoveryFragment(recoveryFragment);
    }

    private RecoveryFragment injectRecoveryFragment(RecoveryFragment instance) {
      OldLoginFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      // Because the provider is a DoubleCheck singleton, this is the same instance EpgFragment
      // receives.
      RecoveryFragment_MembersInjector.injectRecoveryScreenEventsStream(instance, recoveryScreenEventsStreamImplProvider.get());
      return instance;
    }
  }

  private final class ContractFragmentSubcomponentImpl implements ContractModule_ContributesContractFragment.ContractFragmentSubcomponent {
    private ContractFragmentSubcomponentImpl(ContractFragment contractFragmentParam) {

    }

    @Override
    public void inject(ContractFragment contractFragment) {
      injectContractFragment(contractFragment);
    }

    private ContractFragment injectContractFragment(ContractFragment instance) {
      ContractFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class SmsFragmentSubcomponentImpl implements SmsModule_ContributesSmsFragment.SmsFragmentSubcomponent {
    private SmsFragmentSubcomponentImpl(SmsFragment smsFragmentParam) {

    }

    @Override
    public void inject(SmsFragment smsFragment) {
      injectSmsFragment(smsFragment);
    }

    private SmsFragment injectSmsFragment(SmsFragment instance) {
      SmsFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ProfileFragmentSubcomponentImpl implements ProfileModule_ContributesProfileFragment.ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragment profileFragmentParam) {

    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      // Sets the shared view-model factory, the same singleton the other screens get.
      ProfileFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      // The same settings stream object that ProfileSettingsFragment receives.
      ProfileFragment_MembersInjector.injectSettingsChangedEventsStream(instance, provideSettingsEventsStreamProvider.get());
      return instance;
    }
  }

  private final class EntranceFragmentOldSubcomponentImpl implements EntranceModule_ContributesEntranceFragment.EntranceFragmentOldSubcomponent {
    private EntranceFragmentOldSubcomponentImpl(EntranceFragmentOld entranceFragmentOldParam) {

    }

    @Override
    public void inject(EntranceFragmentOld entranceFragmentOld) {
      injectEntranceFragmentOld(entranceFragmentOld);
    }

    private EntranceFragmentOld injectEntranceFragmentOld(EntranceFragmentOld instance) {
      // EntranceFragmentOld gets the shared factory, like EntranceFragment does through its own
      // subcomponent.
      EntranceFragmentOld_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class VideoAssetTvSeriesFragmentSubcomponentImpl implements VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment.VideoAssetTvSeriesFragmentSubcomponent {
    private VideoAssetTvSeriesFragmentSubcomponentImpl(
        VideoAssetTvSeriesFragment videoAssetTvSeriesFragmentParam) {

    }

    @Override
    public void inject(VideoAssetTvSeriesFragment videoAssetTvSeriesFragment) {
      injectVideoAssetTvSeriesFragment(videoAssetTvSeriesFragment);
    }

    private VideoAssetTvSeriesFragment injectVideoAssetTvSeriesFragment(
        VideoAssetTvSeriesFragment instance) {
      VideoAssetTvSeriesFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ProfileParentalControlFragmentSubcomponentImpl implements ProfileParentalControlModule_ContributesProfileParentalControlFragment.ProfileParentalControlFragmentSubcomponent {
    private ProfileParentalControlFragmentSubcomponentImpl(
        ProfileParentalControlFragment profileParentalControlFragmentParam) {

    }

    @Override
    public void inject(ProfileParentalControlFragment profileParentalControlFragment) {
      injectProfileParentalControlFragment(profileParentalControlFragment);
    }

    private ProfileParentalControlFragment injectProfileParentalControlFragment(
        ProfileParentalControlFragment instance) {
      ProfileParentalControlFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class PinCodeEnterDialogFragmentSubcomponentImpl implements PinCodeEnterModule_ContributesPinCodeEnterDialogFragment.PinCodeEnterDialogFragmentSubcomponent {
    private PinCodeEnterDialogFragmentSubcomponentImpl(
        PinCodeEnterDialogFragment pinCodeEnterDialogFragmentParam) {

    }

    @Override
    public void inject(PinCodeEnterDialogFragment pinCodeEnterDialogFragment) {
      injectPinCodeEnterDialogFragment(pinCodeEnterDialogFragment);
    }

    private PinCodeEnterDialogFragment injectPinCodeEnterDialogFragment(
        PinCodeEnterDialogFragment instance) {
      PinCodeEnterDialogFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class SubscribesFragmentSubcomponentImpl implements SubscribesModule_ContributesSubscribesFragment.SubscribesFragmentSubcomponent {
    private SubscribesFragmentSubcomponentImpl(SubscribesFragment subscribesFragmentParam) {

    }

    @Override
    public void inject(SubscribesFragment subscribesFragment) {
      injectSubscribesFragment(subscribesFragment);
    }

    private SubscribesFragment injectSubscribesFragment(SubscribesFragment instance) {
      SubscribesFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class HistoryFragmentSubcomponentImpl implements HistoryModule_ContributesHistoryFragment.HistoryFragmentSubcomponent {
    private HistoryFragmentSubcomponentImpl(HistoryFragment historyFragmentParam) {

    }

    @Override
    public void inject(HistoryFragment historyFragment) {
      injectHistoryFragment(historyFragment);
    }

    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      // The factory and the item stream are both component singletons, so this fragment shares
      // them with the other stream-using screens.
      HistoryFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      // FavoritesFragment and several other screens get this exact stream object.
      HistoryFragment_MembersInjector.injectEventsStream(instance, provideItemEventStreamProvider.get());
      return instance;
    }
  }

  private final class FavoritesFragmentSubcomponentImpl implements FavoritesModule_ContributesFavoritesFragment.FavoritesFragmentSubcomponent {
    private FavoritesFragmentSubcomponentImpl(FavoritesFragment favoritesFragmentParam) {

    }

    @Override
    public void inject(FavoritesFragment favoritesFragment) {
      injectFavoritesFragment(favoritesFragment);
    }

    private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      FavoritesFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      FavoritesFragment_MembersInjector.injectEventsStream(instance, provideItemEventStreamProvider.get());
      return instance;
    }
  }

  private final class ReminderStartEpgDialogFragmentSubcomponentImpl implements ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment.ReminderStartEpgDialogFragmentSubcomponent {
    private ReminderStartEpgDialogFragmentSubcomponentImpl(
        ReminderStartEpgDialogFragment reminderStartEpgDialogFragmentParam) {

    }

    @Override
    public void inject(ReminderStartEpgDialogFragment reminderStartEpgDialogFragment) {
      injectReminderStartEpgDialogFragment(reminderStartEpgDialogFragment);
    }

    private ReminderStartEpgDialogFragment injectReminderStartEpgDialogFragment(
        ReminderStartEpgDialogFragment instance) {
      ReminderStartEpgDialogFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class Reminder5MinutesEpgDialogFragmentSubcomponentImpl implements Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment.Reminder5MinutesEpgDialogFragmentSubcomponent {
    private Reminder5MinutesEpgDialogFragmentSubcomponentImpl(
        Reminder5MinutesEpgDialogFragment reminder5MinutesEpgDialogFragmentParam) {

    }

    @Override
    public void inject(Reminder5MinutesEpgDialogFragment reminder5MinutesEpgDialogFragment) {
      injectReminder5MinutesEpgDialogFragment(reminder5MinutesEpgDialogFragment);
    }

    private Reminder5MinutesEpgDialogFragment injectReminder5MinutesEpgDialogFragment(
        Reminder5MinutesEpgDialogFragment instance) {
      Reminder5MinutesEpgDialogFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EpgFragmentSubcomponentImpl implements EpgModule_ContributesEpgFragment.EpgFragmentSubcomponent {
    private EpgFragmentSubcomponentImpl(EpgFragment epgFragmentParam) {

    }

    @Override
    public void inject(EpgFragment epgFragment) {
      injectEpgFragment(epgFragment);
    }

    private EpgFragment injectEpgFragment(EpgFragment instance) {
      // EpgFragment takes the shared view-model factory first.
      EpgFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      // The recovery stream, the same instance RecoveryFragment holds.
      EpgFragment_MembersInjector.injectRecoveryScreenEventsStream(instance, recoveryScreenEventsStreamImplProvider.get());
      // The item event stream, shared with the other event-stream screens and with the messaging
      // service.
      EpgFragment_MembersInjector.injectEventsStream(instance, provideItemEventStreamProvider.get());
      return instance;
    }
  }

  private final class SearchFragmentSubcomponentImpl implements SearchModule_ContributesMainFragment.SearchFragmentSubcomponent {
    private SearchFragmentSubcomponentImpl(SearchFragment searchFragmentParam) {

    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      SearchFragment_MembersInjector.injectEventsStream(instance, provideItemEventStreamProvider.get());
      return instance;
    }
  }

  private final class MainFragmentSubcomponentImpl implements MainModule_ContributesMainFragment.MainFragmentSubcomponent {
    private MainFragmentSubcomponentImpl(MainFragment mainFragmentParam) {

    }

    @Override
    public void inject(MainFragment mainFragment) {
      injectMainFragment(mainFragment);
    }

    private MainFragment injectMainFragment(MainFragment instance) {
      // The stream is set before the factory here. The two calls write different fields, so
      // swapping them would not change the injected result.
      MainFragment_MembersInjector.injectEventsStream(instance, provideItemEventStreamProvider.get());
      MainFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class VideoAssetFragmentSubcomponentImpl implements VideoAssetModule_ContributeVideoAssetFragment.VideoAssetFragmentSubcomponent {
    private VideoAssetFragmentSubcomponentImpl(VideoAssetFragment videoAssetFragmentParam) {

    }

    @Override
    public void inject(VideoAssetFragment videoAssetFragment) {
      injectVideoAssetFragment(videoAssetFragment);
    }

    private VideoAssetFragment injectVideoAssetFragment(VideoAssetFragment instance) {
      // The stream set here is the same instance that VideoAssetViewModel receives through its
      // provider.
      VideoAssetFragment_MembersInjector.injectEventsStream(instance, provideItemEventStreamProvider.get());
      VideoAssetFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ProfilePromoCodeFragmentSubcomponentImpl implements PromoCodeModule_ContributesEpgFragment.ProfilePromoCodeFragmentSubcomponent {
    private ProfilePromoCodeFragmentSubcomponentImpl(
        ProfilePromoCodeFragment profilePromoCodeFragmentParam) {

    }

    @Override
    public void inject(ProfilePromoCodeFragment profilePromoCodeFragment) {
    }
  }

  private final class ProfileSettingsFragmentSubcomponentImpl implements ProfileSettingsModule_ContributesSettingsFragment.ProfileSettingsFragmentSubcomponent {
    private ProfileSettingsFragmentSubcomponentImpl(
        ProfileSettingsFragment profileSettingsFragmentParam) {

    }

    @Override
    public void inject(ProfileSettingsFragment profileSettingsFragment) {
      injectProfileSettingsFragment(profileSettingsFragment);
    }

    /**
     * ProfileSettingsFragment receives only the settings stream and no view-model factory.
     */
    private ProfileSettingsFragment injectProfileSettingsFragment(ProfileSettingsFragment instance) {
      // The same settings stream that ProfileFragment receives.
      ProfileSettingsFragment_MembersInjector.injectEventsStream(instance, provideSettingsEventsStreamProvider.get());
      return instance;
    }
  }

  private final class VodFragmentSubcomponentImpl implements VodModule_ContributesVodFragment.VodFragmentSubcomponent {
    private VodFragmentSubcomponentImpl(VodFragment vodFragmentParam) {

    }

    @Override
    public void inject(VodFragment vodFragment) {
      injectVodFragment(vodFragment);
    }

    private VodFragment injectVodFragment(VodFragment instance) {
      // Like MainFragment and VideoAssetFragment, this sets the stream first and then the factory,
      // and the two writes are independent.
      VodFragment_MembersInjector.injectEventsStream(instance, provideItemEventStreamProvider.get());
      VodFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class VoliaTvMessagingServiceSubcomponentImpl implements ServicesModule_ContributeFirebaseMessagingService.VoliaTvMessagingServiceSubcomponent {
    private VoliaTvMessagingServiceSubcomponentImpl(
        VoliaTvMessagingService voliaTvMessagingServiceParam) {

    }

    @Override
    public void inject(VoliaTvMessagingService voliaTvMessagingService) {
      injectVoliaTvMessagingService(voliaTvMessagingService);
    }

    /**
     * The service receives only the item event stream, the same object that the fragments and
     * VideoAssetViewModel get.
     */
    private VoliaTvMessagingService injectVoliaTvMessagingService(VoliaTvMessagingService instance) {
      VoliaTvMessagingService_MembersInjector.injectEventStream(instance, provideItemEventStreamProvider.get());
      return instance;
    }
  }

  private final class VodOrderFragmentSubcomponentImpl implements TvodModule_ContributeVodOrderFragment.VodOrderFragmentSubcomponent {
    private VodOrderFragmentSubcomponentImpl(VodOrderFragment vodOrderFragmentParam) {

    }

    @Override
    public void inject(VodOrderFragment vodOrderFragment) {
      injectVodOrderFragment(vodOrderFragment);
    }

    private VodOrderFragment injectVodOrderFragment(VodOrderFragment instance) {
      // VodOrderFragment receives only the stream, stored through its injectVodEventsStream
      // member.
      VodOrderFragment_MembersInjector.injectVodEventsStream(instance, provideItemEventStreamProvider.get());
      return instance;
    }
  }

  private final class ProfileWebViewFragmentSubcomponentImpl implements WebViewFragmentModule_ContributeWebViewFragment.ProfileWebViewFragmentSubcomponent {
    private ProfileWebViewFragmentSubcomponentImpl(
        ProfileWebViewFragment profileWebViewFragmentParam) {

    }

    @Override
    public void inject(ProfileWebViewFragment profileWebViewFragment) {
      injectProfileWebViewFragment(profileWebViewFragment);
    }

    private ProfileWebViewFragment injectProfileWebViewFragment(ProfileWebViewFragment instance) {
      // ProfileWebViewFragment receives only the stream and no factory.
      ProfileWebViewFragment_MembersInjector.injectEventsStream(instance, provideItemEventStreamProvider.get());
      return instance;
    }
  }

  private final class CarousellVerticalFragmentSubcomponentImpl implements CarouselVerticalModule_ContributeCarouselVertical.CarousellVerticalFragmentSubcomponent {
    private CarousellVerticalFragmentSubcomponentImpl(
        CarousellVerticalFragment carousellVerticalFragmentParam) {

    }

    @Override
    public void inject(CarousellVerticalFragment carousellVerticalFragment) {
      injectCarousellVerticalFragment(carousellVerticalFragment);
    }

    private CarousellVerticalFragment injectCarousellVerticalFragment(
        CarousellVerticalFragment instance) {
      // CarousellVerticalFragment likewise receives only the shared item event stream.
      CarousellVerticalFragment_MembersInjector.injectEventsStream(instance, provideItemEventStreamProvider.get());
      return instance;
    }
  }

  private final class OldRegistrationFragmentSubcomponentImpl implements RegistrationModule_ContributeOldRegistrationFragment.OldRegistrationFragmentSubcomponent {
    private OldRegistrationFragmentSubcomponentImpl(
        OldRegistrationFragment oldRegistrationFragmentParam) {

    }

    @Override
    public void inject(OldRegistrationFragment oldRegistrationFragment) {
      injectOldRegistrationFragment(oldRegistrationFragment);
    }

    private OldRegistrationFragment injectOldRegistrationFragment(OldRegistrationFragment instance) {
      // Creates OldRegistrationViewModel directly with new on each injection. It does not use the
      // map entry for that class, and nothing from this component is passed in.
      OldRegistrationFragment_MembersInjector.injectViewModel(instance, new OldRegistrationViewModel());
      return instance;
    }
  }

  private final class EntranceFragmentSubcomponentImpl implements RegistrationModule_ContributeEntranceFragment.EntranceFragmentSubcomponent {
    private EntranceFragmentSubcomponentImpl(EntranceFragment entranceFragmentParam) {

    }

    @Override
    public void inject(EntranceFragment entranceFragment) {
      injectEntranceFragment(entranceFragment);
    }

    private EntranceFragment injectEntranceFragment(EntranceFragment instance) {
      // EntranceFragment gets the shared factory, unlike RegistrationFragment, which receives an
      // EntranceViewModel directly.
      EntranceFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Collects the single required input. RepositoryModule cannot be supplied by the caller and is
  // always created inside build().
  private static final class Builder implements ApplicationComponent.Builder {
    private Application applicationBuilderInstance;

    @Override
    public Builder application(Application applicationBuilderInstanceParam) {
      // A null value is rejected at once with NullPointerException. Calling the method again
      // replaces the earlier value.
      applicationBuilderInstance = Preconditions.checkNotNull(applicationBuilderInstanceParam);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // If application(...) was never called, this throws IllegalStateException stating that
      // Application must be set.
      Preconditions.checkBuilderRequirement(applicationBuilderInstance, Application.class);
      // Each build() call makes a new component with a new RepositoryModule, so the singletons are
      // per component. Two builds would produce two repositories and two event streams of each
      // kind.
      return new DaggerApplicationComponent(new RepositoryModule(), applicationBuilderInstance);
    }
  }
}
