/*
 * Wires the app's object graph with the Dagger library. The builder takes the Application, and the
 * private constructor fills every provider field once, in a fixed order. inject then gives the
 * application a dispatching injector keyed by fragment class. Each fragment class maps to a
 * provider of a small factory that makes a per-fragment subcomponent, and that subcomponent's
 * inject writes the shared view-model factory and, for some screens, one of three shared event
 * streams into the fragment. The repository, its service and DAO, the view-model factory and the
 * three streams are cached per component instance, so all fragments injected by one component see
 * the same objects.
 */
package com.pelratra.v2.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.pelratra.VoliaTvApplication;
import com.pelratra.v2.di.modules.BookmarkItemsEventsStreamModule_ProvideItemEventStreamFactory;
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
import com.pelratra.v2.di.modules.Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment;
import com.pelratra.v2.di.modules.ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment;
import com.pelratra.v2.di.modules.SearchModule_ContributesMainFragment;
import com.pelratra.v2.di.modules.SmsModule_ContributesSmsFragment;
import com.pelratra.v2.di.modules.SubscribesModule_ContributesSubscribesFragment;
import com.pelratra.v2.di.modules.VideoAssetModule_ContributeVideoAssetFragment;
import com.pelratra.v2.di.modules.VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment;
import com.pelratra.v2.di.modules.VodModule_ContributesVodFragment;
import com.pelratra.v2.di.modules.VoliaRepositoryModule;
import com.pelratra.v2.di.modules.VoliaRepositoryModule_ProvideMoviesDaoFactory;
import com.pelratra.v2.di.modules.VoliaRepositoryModule_ProvideMoviesServiceFactory;
import com.pelratra.v2.di.modules.VoliaRepositoryModule_ProvideSiteSpecsRepositoryFactory;
import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.repository.api.MoviesService;
import com.pelratra.v2.repository.db.MoviesDao;
import com.pelratra.v2.ui.contract.ContractFragment;
import com.pelratra.v2.ui.contract.ContractFragment_MembersInjector;
import com.pelratra.v2.ui.contract.ContractViewModel;
import com.pelratra.v2.ui.contract.ContractViewModel_Factory;
import com.pelratra.v2.ui.entrance.EntranceFragmentOld;
import com.pelratra.v2.ui.entrance.EntranceFragmentOld_MembersInjector;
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
 * Final implementation of VoliaAppComponent that can only be obtained through builder(), because
 * the constructor is private. The suppressed unchecked and raw-type warnings come from the raw
 * Provider casts. Those casts put providers of many different concrete types into the two
 * class-keyed maps, whose value types are common supertypes.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerVoliaAppComponent implements VoliaAppComponent {
  // There is one provider per injectable fragment class, and each returns a new subcomponent
  // factory on every get. These fields become the values of the fragment-class map in
  // getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf. A fragment added there therefore also
  // needs a field here and an assignment in initialize; otherwise the map would hold a null
  // provider.
  private Provider<OldLoginModule_ContributesOldLoginFragment.OldLoginFragmentSubcomponent.Factory> oldLoginFragmentSubcomponentFactoryProvider;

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

  // Cached after the first get, so every later get returns the same MoviesService for the life of
  // this component. It is one of the two inputs of the repository provider.
  private Provider<MoviesService> provideMoviesServiceProvider;

  // Cached the same way as the service, and needed by the repository provider. Both must be
  // assigned before the repository line in initialize reads them.
  private Provider<MoviesDao> provideMoviesDaoProvider;

  // The single DataRepository of this component. All view-model providers built from it, every
  // entry except ProfileViewModel, ProfilePromoCodeViewModel and VideoAssetViewModel, receive this
  // same cached instance through their factories.
  private Provider<DataRepository> provideSiteSpecsRepositoryProvider;

  // These view-model providers are factories that are not wrapped in DoubleCheck, so this
  // component does not cache what they return. Only their inputs (the repository, or the item
  // event stream) are shared. They are put into the view-model map and are not handed to fragments
  // directly.
  private Provider<OldLoginViewModel> oldLoginViewModelProvider;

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

  private Provider<VideoAssetViewModel> videoAssetViewModelProvider;

  private Provider<VodViewModel> vodViewModelProvider;

  // Maps each of twenty view-model classes to its provider. It is the only argument passed to
  // DaggerViewModelFactory_Factory.create, so a view-model class absent from this map is not
  // available from that factory through this component.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // Cached, so every fragment that receives a view-model factory from this component gets the same
  // object, built once from the view-model map.
  private Provider<DaggerViewModelFactory> daggerViewModelFactoryProvider;

  // A single VideoAssetScreenEventsStream, because it is cached. VideoAssetViewModel and the
  // History, Favorites, Epg, Search, Main, VideoAsset and Vod fragments all receive this one
  // object rather than separate copies.
  private Provider<VideoAssetScreenEventsStream> provideItemEventStreamProvider;

  // A single RecoveryScreenEventsStreamImpl, handed to both RecoveryFragment and EpgFragment.
  // Because it is cached, the two screens hold the same object.
  private Provider<RecoveryScreenEventsStreamImpl> recoveryScreenEventsStreamImplProvider;

  // A single SettingsChangedEventsStream, handed to both ProfileFragment and
  // ProfileSettingsFragment. Because it is cached, the two screens hold the same object.
  private Provider<SettingsChangedEventsStream> provideSettingsEventsStreamProvider;

  // Only the builder calls this constructor. All wiring finishes inside it, so no provider field
  // is still null once builder().build() returns.
  private DaggerVoliaAppComponent(VoliaRepositoryModule voliaRepositoryModuleParam,
      Application applicationParam) {

    // Has to complete before inject is used. inject reads the subcomponent-factory fields, and the
    // inner subcomponents read the cached view-model factory and stream fields.
    initialize(voliaRepositoryModuleParam, applicationParam);

  }

  // Entry point. Call application(...) and then build(); build throws if no Application was
  // supplied.
  public static VoliaAppComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new immutable map from each of the 21 fragment classes to its subcomponent-factory
  // provider, every time it is called. The raw Provider casts are needed because each field has
  // its own factory type, while the map value type is Provider<AndroidInjector.Factory<?>>.
  // Guava's builder throws IllegalArgumentException at build() on a repeated key, so listing one
  // fragment class twice would fail here rather than silently overwrite.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // The expected size of 21 matches the number of put calls. It only presizes the builder and
    // does not cap the number of entries.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(21).put(OldLoginFragment.class, (Provider) oldLoginFragmentSubcomponentFactoryProvider).put(RecoveryFragment.class, (Provider) recoveryFragmentSubcomponentFactoryProvider).put(ContractFragment.class, (Provider) contractFragmentSubcomponentFactoryProvider).put(SmsFragment.class, (Provider) smsFragmentSubcomponentFactoryProvider).put(ProfileFragment.class, (Provider) profileFragmentSubcomponentFactoryProvider).put(EntranceFragmentOld.class, (Provider) entranceFragmentOldSubcomponentFactoryProvider).put(VideoAssetTvSeriesFragment.class, (Provider) videoAssetTvSeriesFragmentSubcomponentFactoryProvider).put(ProfileParentalControlFragment.class, (Provider) profileParentalControlFragmentSubcomponentFactoryProvider).put(PinCodeEnterDialogFragment.class, (Provider) pinCodeEnterDialogFragmentSubcomponentFactoryProvider).put(SubscribesFragment.class, (Provider) subscribesFragmentSubcomponentFactoryProvider).put(HistoryFragment.class, (Provider) historyFragmentSubcomponentFactoryProvider).put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentFactoryProvider).put(ReminderStartEpgDialogFragment.class, (Provider) reminderStartEpgDialogFragmentSubcomponentFactoryProvider).put(Reminder5MinutesEpgDialogFragment.class, (Provider) reminder5MinutesEpgDialogFragmentSubcomponentFactoryProvider).put(EpgFragment.class, (Provider) epgFragmentSubcomponentFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider).put(MainFragment.class, (Provider) mainFragmentSubcomponentFactoryProvider).put(VideoAssetFragment.class, (Provider) videoAssetFragmentSubcomponentFactoryProvider).put(ProfilePromoCodeFragment.class, (Provider) profilePromoCodeFragmentSubcomponentFactoryProvider).put(ProfileSettingsFragment.class, (Provider) profileSettingsFragmentSubcomponentFactoryProvider).put(VodFragment.class, (Provider) vodFragmentSubcomponentFactoryProvider).build();
  }

  // Pairs the class-keyed map with an empty string-keyed map to construct a
  // DispatchingAndroidInjector. That injector finds a fragment's factory by the fragment's class,
  // so only the 21 classes listed above have an entry. A new injector, with a new map, is produced
  // on each call.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject(
      ) {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  // Assigns every provider field in dependency order. Each create call reads the current value of
  // the fields passed to it, so a provider has to be assigned before any line that passes it on.
  // For example, the repository line needs the service and DAO fields set just above it, and the
  // view-model map needs all view-model fields set. Moving one of them below its user would hand a
  // factory a null provider that fails only when it is first used.
  @SuppressWarnings("unchecked")
  private void initialize(final VoliaRepositoryModule voliaRepositoryModuleParam,
      final Application applicationParam) {
    // Each anonymous provider constructs a new subcomponent factory on every get and caches
    // nothing. The factories are inner classes of this component, so the subcomponents they create
    // can later reach this component's cached providers.
    this.oldLoginFragmentSubcomponentFactoryProvider = new Provider<OldLoginModule_ContributesOldLoginFragment.OldLoginFragmentSubcomponent.Factory>() {
      @Override
      public OldLoginModule_ContributesOldLoginFragment.OldLoginFragmentSubcomponent.Factory get() {
        return new OldLoginFragmentSubcomponentFactory();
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
      public HistoryModule_ContributesHistoryFragment.HistoryFragmentSubcomponent.Factory get() {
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
    // DoubleCheck.provider memoizes the module's result. The first get creates the MoviesService,
    // and later gets from any thread return that same object.
    this.provideMoviesServiceProvider = DoubleCheck.provider(VoliaRepositoryModule_ProvideMoviesServiceFactory.create(voliaRepositoryModuleParam));
    // Assigned before the repository line below, because that line passes this field to its
    // factory.
    this.provideMoviesDaoProvider = DoubleCheck.provider(VoliaRepositoryModule_ProvideMoviesDaoFactory.create(voliaRepositoryModuleParam));
    // The repository factory is given the module plus the two cached providers, not their values.
    // The service and DAO are requested from those providers when the repository is provided, and
    // the cached repository itself is created on its first get.
    this.provideSiteSpecsRepositoryProvider = DoubleCheck.provider(VoliaRepositoryModule_ProvideSiteSpecsRepositoryFactory.create(voliaRepositoryModuleParam, provideMoviesServiceProvider, provideMoviesDaoProvider));
    // This and the following repository-based factories all wrap the one cached repository
    // provider. Every view model they produce is therefore built with the same DataRepository.
    this.oldLoginViewModelProvider = OldLoginViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.recoveryViewModelProvider = RecoveryViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.contractViewModelProvider = ContractViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    this.smsViewModelProvider = SmsViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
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
    // Must be assigned before videoAssetViewModelProvider on the next line, which takes this
    // provider as its argument. VideoAssetViewModel is the one view model here built from the item
    // event stream instead of the repository.
    this.provideItemEventStreamProvider = DoubleCheck.provider(BookmarkItemsEventsStreamModule_ProvideItemEventStreamFactory.create());
    this.videoAssetViewModelProvider = VideoAssetViewModel_Factory.create(provideItemEventStreamProvider);
    this.vodViewModelProvider = VodViewModel_Factory.create(provideSiteSpecsRepositoryProvider);
    // Twenty entries, matching the builder size of 20. ProfileViewModel and
    // ProfilePromoCodeViewModel go in through factories created inline with no arguments, so they
    // have no provider fields. The raw casts let each typed provider sit under the shared
    // Provider<ViewModel> value type. A class added here needs its provider assigned above this
    // line.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(20).put(OldLoginViewModel.class, (Provider) oldLoginViewModelProvider).put(RecoveryViewModel.class, (Provider) recoveryViewModelProvider).put(ContractViewModel.class, (Provider) contractViewModelProvider).put(SmsViewModel.class, (Provider) smsViewModelProvider).put(ProfileViewModel.class, (Provider) ProfileViewModel_Factory.create()).put(EntranceViewModel.class, (Provider) entranceViewModelProvider).put(VideoAssetTvSeriesViewModel.class, (Provider) videoAssetTvSeriesViewModelProvider).put(ProfileParentalControlViewModel.class, (Provider) profileParentalControlViewModelProvider).put(PinCodeEnterViewModel.class, (Provider) pinCodeEnterViewModelProvider).put(SubscribesViewModel.class, (Provider) subscribesViewModelProvider).put(HistoryViewModel.class, (Provider) historyViewModelProvider).put(FavoritesViewModel.class, (Provider) favoritesViewModelProvider).put(ReminderStartEpgViewModel.class, (Provider) reminderStartEpgViewModelProvider).put(Reminder5MinutesEpgViewModel.class, (Provider) reminder5MinutesEpgViewModelProvider).put(EpgViewModel.class, (Provider) epgViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(MainViewModel.class, (Provider) mainViewModelProvider).put(VideoAssetViewModel.class, (Provider) videoAssetViewModelProvider).put(ProfilePromoCodeViewModel.class, (Provider) ProfilePromoCodeViewModel_Factory.create()).put(VodViewModel.class, (Provider) vodViewModelProvider).build();
    // Built only after the map above exists, because its factory takes the map provider as its
    // sole input. Caching it gives every fragment the same view-model factory object.
    this.daggerViewModelFactoryProvider = DoubleCheck.provider(DaggerViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Cached and made from the implementation class's own factory rather than a module method. It
    // is first created when RecoveryFragment or EpgFragment is injected, whichever comes first.
    this.recoveryScreenEventsStreamImplProvider = DoubleCheck.provider(RecoveryScreenEventsStreamImpl_Factory.create());
    // Cached settings stream from the module's factory. Whichever of ProfileFragment or
    // ProfileSettingsFragment is injected first creates it, and the other receives the same
    // object.
    this.provideSettingsEventsStreamProvider = DoubleCheck.provider(ProfileSettingsEventsModule_ProvideSettingsEventsStreamFactory.create());
  }

  // The only injection method this component exposes. It passes the application to
  // injectVoliaTvApplication, which installs the dispatching injector that fragment injection then
  // goes through.
  @Override
  public void inject(VoliaTvApplication application) {
    injectVoliaTvApplication(application);
  }

  // Writes a newly built DispatchingAndroidInjector into the instance's DaggerApplication injector
  // field and returns the same instance. Calling inject again replaces that injector with one over
  // a freshly built map, while the cached providers beneath it stay the same.
  private VoliaTvApplication injectVoliaTvApplication(VoliaTvApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  // Factory for OldLoginFragment subcomponents. A null fragment is rejected by checkNotNull with a
  // NullPointerException; otherwise it returns a new subcomponent. The factories for the other
  // fragment types below follow the same two steps.
  private final class OldLoginFragmentSubcomponentFactory implements OldLoginModule_ContributesOldLoginFragment.OldLoginFragmentSubcomponent.Factory {
    @Override
    public OldLoginModule_ContributesOldLoginFragment.OldLoginFragmentSubcomponent create(
        OldLoginFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OldLoginFragmentSubcomponentImpl(arg0);
    }
  }

  // The recovery factory does the same null check, then creates the RecoveryFragment subcomponent
  // that receives both the view-model factory and the recovery stream.
  private final class RecoveryFragmentSubcomponentFactory implements RecoveryModule_ContributesRecoveryFragment.RecoveryFragmentSubcomponent.Factory {
    @Override
    public RecoveryModule_ContributesRecoveryFragment.RecoveryFragmentSubcomponent create(
        RecoveryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RecoveryFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ContractFragmentSubcomponentFactory implements ContractModule_ContributesContractFragment.ContractFragmentSubcomponent.Factory {
    @Override
    public ContractModule_ContributesContractFragment.ContractFragmentSubcomponent create(
        ContractFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ContractFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SmsFragmentSubcomponentFactory implements SmsModule_ContributesSmsFragment.SmsFragmentSubcomponent.Factory {
    @Override
    public SmsModule_ContributesSmsFragment.SmsFragmentSubcomponent create(SmsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SmsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ProfileFragmentSubcomponentFactory implements ProfileModule_ContributesProfileFragment.ProfileFragmentSubcomponent.Factory {
    @Override
    public ProfileModule_ContributesProfileFragment.ProfileFragmentSubcomponent create(
        ProfileFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileFragmentSubcomponentImpl(arg0);
    }
  }

  private final class EntranceFragmentOldSubcomponentFactory implements EntranceModule_ContributesEntranceFragment.EntranceFragmentOldSubcomponent.Factory {
    @Override
    public EntranceModule_ContributesEntranceFragment.EntranceFragmentOldSubcomponent create(
        EntranceFragmentOld arg0) {
      Preconditions.checkNotNull(arg0);
      return new EntranceFragmentOldSubcomponentImpl(arg0);
    }
  }

  private final class VideoAssetTvSeriesFragmentSubcomponentFactory implements VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment.VideoAssetTvSeriesFragmentSubcomponent.Factory {
    @Override
    public VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment.VideoAssetTvSeriesFragmentSubcomponent create(
        VideoAssetTvSeriesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new VideoAssetTvSeriesFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ProfileParentalControlFragmentSubcomponentFactory implements ProfileParentalControlModule_ContributesProfileParentalControlFragment.ProfileParentalControlFragmentSubcomponent.Factory {
    @Override
    public ProfileParentalControlModule_ContributesProfileParentalControlFragment.ProfileParentalControlFragmentSubcomponent create(
        ProfileParentalControlFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileParentalControlFragmentSubcomponentImpl(arg0);
    }
  }

  private final class PinCodeEnterDialogFragmentSubcomponentFactory implements PinCodeEnterModule_ContributesPinCodeEnterDialogFragment.PinCodeEnterDialogFragmentSubcomponent.Factory {
    @Override
    public PinCodeEnterModule_ContributesPinCodeEnterDialogFragment.PinCodeEnterDialogFragmentSubcomponent create(
        PinCodeEnterDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PinCodeEnterDialogFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SubscribesFragmentSubcomponentFactory implements SubscribesModule_ContributesSubscribesFragment.SubscribesFragmentSubcomponent.Factory {
    @Override
    public SubscribesModule_ContributesSubscribesFragment.SubscribesFragmentSubcomponent create(
        SubscribesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SubscribesFragmentSubcomponentImpl(arg0);
    }
  }

  private final class HistoryFragmentSubcomponentFactory implements HistoryModule_ContributesHistoryFragment.HistoryFragmentSubcomponent.Factory {
    @Override
    public HistoryModule_ContributesHistoryFragment.HistoryFragmentSubcomponent create(
        HistoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HistoryFragmentSubcomponentImpl(arg0);
    }
  }

  private final class FavoritesFragmentSubcomponentFactory implements FavoritesModule_ContributesFavoritesFragment.FavoritesFragmentSubcomponent.Factory {
    @Override
    public FavoritesModule_ContributesFavoritesFragment.FavoritesFragmentSubcomponent create(
        FavoritesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FavoritesFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ReminderStartEpgDialogFragmentSubcomponentFactory implements ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment.ReminderStartEpgDialogFragmentSubcomponent.Factory {
    @Override
    public ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment.ReminderStartEpgDialogFragmentSubcomponent create(
        ReminderStartEpgDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReminderStartEpgDialogFragmentSubcomponentImpl(arg0);
    }
  }

  private final class Reminder5MinutesEpgDialogFragmentSubcomponentFactory implements Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment.Reminder5MinutesEpgDialogFragmentSubcomponent.Factory {
    @Override
    public Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment.Reminder5MinutesEpgDialogFragmentSubcomponent create(
        Reminder5MinutesEpgDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new Reminder5MinutesEpgDialogFragmentSubcomponentImpl(arg0);
    }
  }

  // The EPG factory builds the subcomponent whose inject sets the most fields of any here: the
  // view-model factory and two streams.
  private final class EpgFragmentSubcomponentFactory implements EpgModule_ContributesEpgFragment.EpgFragmentSubcomponent.Factory {
    @Override
    public EpgModule_ContributesEpgFragment.EpgFragmentSubcomponent create(EpgFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new EpgFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SearchFragmentSubcomponentFactory implements SearchModule_ContributesMainFragment.SearchFragmentSubcomponent.Factory {
    @Override
    public SearchModule_ContributesMainFragment.SearchFragmentSubcomponent create(
        SearchFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SearchFragmentSubcomponentImpl(arg0);
    }
  }

  private final class MainFragmentSubcomponentFactory implements MainModule_ContributesMainFragment.MainFragmentSubcomponent.Factory {
    @Override
    public MainModule_ContributesMainFragment.MainFragmentSubcomponent create(MainFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainFragmentSubcomponentImpl(arg0);
    }
  }

  private final class VideoAssetFragmentSubcomponentFactory implements VideoAssetModule_ContributeVideoAssetFragment.VideoAssetFragmentSubcomponent.Factory {
    @Override
    public VideoAssetModule_ContributeVideoAssetFragment.VideoAssetFragmentSubcomponent create(
        VideoAssetFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new VideoAssetFragmentSubcomponentImpl(arg0);
    }
  }

  // The promo-code factory still returns a subcomponent, even though that subcomponent injects
  // nothing, so dispatch for ProfilePromoCodeFragment finds an entry.
  private final class ProfilePromoCodeFragmentSubcomponentFactory implements PromoCodeModule_ContributesEpgFragment.ProfilePromoCodeFragmentSubcomponent.Factory {
    @Override
    public PromoCodeModule_ContributesEpgFragment.ProfilePromoCodeFragmentSubcomponent create(
        ProfilePromoCodeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfilePromoCodeFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ProfileSettingsFragmentSubcomponentFactory implements ProfileSettingsModule_ContributesSettingsFragment.ProfileSettingsFragmentSubcomponent.Factory {
    @Override
    public ProfileSettingsModule_ContributesSettingsFragment.ProfileSettingsFragmentSubcomponent create(
        ProfileSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileSettingsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class VodFragmentSubcomponentFactory implements VodModule_ContributesVodFragment.VodFragmentSubcomponent.Factory {
    @Override
    public VodModule_ContributesVodFragment.VodFragmentSubcomponent create(VodFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new VodFragmentSubcomponentImpl(arg0);
    }
  }

  // Subcomponent for one OldLoginFragment injection. The fragment given to the constructor is not
  // stored, and inject works only on the fragment passed to it. As an inner class, it reads the
  // cached providers through DaggerVoliaAppComponent.this.
  private final class OldLoginFragmentSubcomponentImpl implements OldLoginModule_ContributesOldLoginFragment.OldLoginFragmentSubcomponent {
    private OldLoginFragmentSubcomponentImpl(OldLoginFragment arg0) {
    }

    @Override
    public void inject(OldLoginFragment arg0) {
      injectOldLoginFragment(arg0);
    }

    private OldLoginFragment injectOldLoginFragment(OldLoginFragment instance) {
      // Fetches the cached view-model factory, so this fragment gets the same object as every
      // other fragment that receives one from this component.
      OldLoginFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // RecoveryFragment subcomponent, which fills two fields: the view-model factory and the recovery
  // events stream.
  private final class RecoveryFragmentSubcomponentImpl implements RecoveryModule_ContributesRecoveryFragment.RecoveryFragmentSubcomponent {
    private RecoveryFragmentSubcomponentImpl(RecoveryFragment arg0) {
    }

    @Override
    public void inject(RecoveryFragment arg0) {
      injectRecoveryFragment(arg0);
    }

    private RecoveryFragment injectRecoveryFragment(RecoveryFragment instance) {
      // Sets the view-model factory through OldLoginFragment's member injector rather than a
      // RecoveryFragment one. A change to that injector therefore also changes how
      // RecoveryFragment is filled.
      OldLoginFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      // The same cached stream object that EpgFragment receives during its own injection.
      RecoveryFragment_MembersInjector.injectRecoveryScreenEventsStream(instance, DaggerVoliaAppComponent.this.recoveryScreenEventsStreamImplProvider.get());
      return instance;
    }
  }

  // ContractFragment subcomponent, which sets only the shared view-model factory.
  private final class ContractFragmentSubcomponentImpl implements ContractModule_ContributesContractFragment.ContractFragmentSubcomponent {
    private ContractFragmentSubcomponentImpl(ContractFragment arg0) {
    }

    @Override
    public void inject(ContractFragment arg0) {
      injectContractFragment(arg0);
    }

    private ContractFragment injectContractFragment(ContractFragment instance) {
      ContractFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // SmsFragment subcomponent, which sets only the shared view-model factory.
  private final class SmsFragmentSubcomponentImpl implements SmsModule_ContributesSmsFragment.SmsFragmentSubcomponent {
    private SmsFragmentSubcomponentImpl(SmsFragment arg0) {
    }

    @Override
    public void inject(SmsFragment arg0) {
      injectSmsFragment(arg0);
    }

    private SmsFragment injectSmsFragment(SmsFragment instance) {
      SmsFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // ProfileFragment subcomponent, which sets the view-model factory and the settings stream.
  private final class ProfileFragmentSubcomponentImpl implements ProfileModule_ContributesProfileFragment.ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragment arg0) {
    }

    @Override
    public void inject(ProfileFragment arg0) {
      injectProfileFragment(arg0);
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      // The same cached settings stream that ProfileSettingsFragment receives, so both fragments
      // hold one object.
      ProfileFragment_MembersInjector.injectSettingsChangedEventsStream(instance, DaggerVoliaAppComponent.this.provideSettingsEventsStreamProvider.get());
      return instance;
    }
  }

  // Subcomponent for EntranceFragmentOld, the fragment class registered for entrance; it sets only
  // the shared view-model factory.
  private final class EntranceFragmentOldSubcomponentImpl implements EntranceModule_ContributesEntranceFragment.EntranceFragmentOldSubcomponent {
    private EntranceFragmentOldSubcomponentImpl(EntranceFragmentOld arg0) {
    }

    @Override
    public void inject(EntranceFragmentOld arg0) {
      injectEntranceFragmentOld(arg0);
    }

    private EntranceFragmentOld injectEntranceFragmentOld(EntranceFragmentOld instance) {
      EntranceFragmentOld_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // VideoAssetTvSeriesFragment subcomponent, which sets only the view-model factory. Unlike
  // VideoAssetFragment, it receives no item event stream.
  private final class VideoAssetTvSeriesFragmentSubcomponentImpl implements VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment.VideoAssetTvSeriesFragmentSubcomponent {
    private VideoAssetTvSeriesFragmentSubcomponentImpl(VideoAssetTvSeriesFragment arg0) {
    }

    @Override
    public void inject(VideoAssetTvSeriesFragment arg0) {
      injectVideoAssetTvSeriesFragment(arg0);
    }

    private VideoAssetTvSeriesFragment injectVideoAssetTvSeriesFragment(
        VideoAssetTvSeriesFragment instance) {
      VideoAssetTvSeriesFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // ProfileParentalControlFragment subcomponent, which sets only the shared view-model factory.
  private final class ProfileParentalControlFragmentSubcomponentImpl implements ProfileParentalControlModule_ContributesProfileParentalControlFragment.ProfileParentalControlFragmentSubcomponent {
    private ProfileParentalControlFragmentSubcomponentImpl(
        ProfileParentalControlFragment arg0) {
    }

    @Override
    public void inject(ProfileParentalControlFragment arg0) {
      injectProfileParentalControlFragment(arg0);
    }

    private ProfileParentalControlFragment injectProfileParentalControlFragment(
        ProfileParentalControlFragment instance) {
      ProfileParentalControlFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // PinCodeEnterDialogFragment subcomponent, which sets only the shared view-model factory.
  private final class PinCodeEnterDialogFragmentSubcomponentImpl implements PinCodeEnterModule_ContributesPinCodeEnterDialogFragment.PinCodeEnterDialogFragmentSubcomponent {
    private PinCodeEnterDialogFragmentSubcomponentImpl(PinCodeEnterDialogFragment arg0) {
    }

    @Override
    public void inject(PinCodeEnterDialogFragment arg0) {
      injectPinCodeEnterDialogFragment(arg0);
    }

    private PinCodeEnterDialogFragment injectPinCodeEnterDialogFragment(
        PinCodeEnterDialogFragment instance) {
      PinCodeEnterDialogFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // SubscribesFragment subcomponent, which sets only the shared view-model factory.
  private final class SubscribesFragmentSubcomponentImpl implements SubscribesModule_ContributesSubscribesFragment.SubscribesFragmentSubcomponent {
    private SubscribesFragmentSubcomponentImpl(SubscribesFragment arg0) {
    }

    @Override
    public void inject(SubscribesFragment arg0) {
      injectSubscribesFragment(arg0);
    }

    private SubscribesFragment injectSubscribesFragment(SubscribesFragment instance) {
      SubscribesFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // HistoryFragment subcomponent, which sets the view-model factory and the shared item event
  // stream.
  private final class HistoryFragmentSubcomponentImpl implements HistoryModule_ContributesHistoryFragment.HistoryFragmentSubcomponent {
    private HistoryFragmentSubcomponentImpl(HistoryFragment arg0) {
    }

    @Override
    public void inject(HistoryFragment arg0) {
      injectHistoryFragment(arg0);
    }

    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      HistoryFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      // The same cached item stream given to the Favorites, Epg, Search, Main, VideoAsset and Vod
      // fragments and to VideoAssetViewModel.
      HistoryFragment_MembersInjector.injectEventsStream(instance, DaggerVoliaAppComponent.this.provideItemEventStreamProvider.get());
      return instance;
    }
  }

  // FavoritesFragment subcomponent, which sets the view-model factory and the shared item event
  // stream.
  private final class FavoritesFragmentSubcomponentImpl implements FavoritesModule_ContributesFavoritesFragment.FavoritesFragmentSubcomponent {
    private FavoritesFragmentSubcomponentImpl(FavoritesFragment arg0) {
    }

    @Override
    public void inject(FavoritesFragment arg0) {
      injectFavoritesFragment(arg0);
    }

    private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      FavoritesFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      FavoritesFragment_MembersInjector.injectEventsStream(instance, DaggerVoliaAppComponent.this.provideItemEventStreamProvider.get());
      return instance;
    }
  }

  // ReminderStartEpgDialogFragment subcomponent, which sets only the shared view-model factory.
  private final class ReminderStartEpgDialogFragmentSubcomponentImpl implements ReminderStartEpgModule_ContributesReminderStartEpgDialogFragment.ReminderStartEpgDialogFragmentSubcomponent {
    private ReminderStartEpgDialogFragmentSubcomponentImpl(
        ReminderStartEpgDialogFragment arg0) {
    }

    @Override
    public void inject(ReminderStartEpgDialogFragment arg0) {
      injectReminderStartEpgDialogFragment(arg0);
    }

    private ReminderStartEpgDialogFragment injectReminderStartEpgDialogFragment(
        ReminderStartEpgDialogFragment instance) {
      ReminderStartEpgDialogFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Reminder5MinutesEpgDialogFragment subcomponent, which sets only the shared view-model factory.
  private final class Reminder5MinutesEpgDialogFragmentSubcomponentImpl implements Reminder5MinutesEpgModule_ContributesReminder5MinutesEpgDialogFragment.Reminder5MinutesEpgDialogFragmentSubcomponent {
    private Reminder5MinutesEpgDialogFragmentSubcomponentImpl(
        Reminder5MinutesEpgDialogFragment arg0) {
    }

    @Override
    public void inject(Reminder5MinutesEpgDialogFragment arg0) {
      injectReminder5MinutesEpgDialogFragment(arg0);
    }

    private Reminder5MinutesEpgDialogFragment injectReminder5MinutesEpgDialogFragment(
        Reminder5MinutesEpgDialogFragment instance) {
      Reminder5MinutesEpgDialogFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // EpgFragment subcomponent, the only one here that sets three fields: the view-model factory,
  // the recovery stream and the item stream.
  private final class EpgFragmentSubcomponentImpl implements EpgModule_ContributesEpgFragment.EpgFragmentSubcomponent {
    private EpgFragmentSubcomponentImpl(EpgFragment arg0) {
    }

    @Override
    public void inject(EpgFragment arg0) {
      injectEpgFragment(arg0);
    }

    private EpgFragment injectEpgFragment(EpgFragment instance) {
      EpgFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      // The recovery stream object shared with RecoveryFragment.
      EpgFragment_MembersInjector.injectRecoveryScreenEventsStream(instance, DaggerVoliaAppComponent.this.recoveryScreenEventsStreamImplProvider.get());
      // The item stream object shared with the other list and asset fragments.
      EpgFragment_MembersInjector.injectEventsStream(instance, DaggerVoliaAppComponent.this.provideItemEventStreamProvider.get());
      return instance;
    }
  }

  // SearchFragment subcomponent, which sets the view-model factory and the shared item event
  // stream.
  private final class SearchFragmentSubcomponentImpl implements SearchModule_ContributesMainFragment.SearchFragmentSubcomponent {
    private SearchFragmentSubcomponentImpl(SearchFragment arg0) {
    }

    @Override
    public void inject(SearchFragment arg0) {
      injectSearchFragment(arg0);
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      SearchFragment_MembersInjector.injectEventsStream(instance, DaggerVoliaAppComponent.this.provideItemEventStreamProvider.get());
      return instance;
    }
  }

  // MainFragment subcomponent, which sets the shared item event stream and the view-model factory.
  private final class MainFragmentSubcomponentImpl implements MainModule_ContributesMainFragment.MainFragmentSubcomponent {
    private MainFragmentSubcomponentImpl(MainFragment arg0) {
    }

    @Override
    public void inject(MainFragment arg0) {
      injectMainFragment(arg0);
    }

    private MainFragment injectMainFragment(MainFragment instance) {
      // The stream is set before the factory here. The two setters take values from separate
      // providers, so their order does not change the result.
      MainFragment_MembersInjector.injectEventsStream(instance, DaggerVoliaAppComponent.this.provideItemEventStreamProvider.get());
      MainFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // VideoAssetFragment subcomponent, which sets the item stream and the view-model factory. Its
  // view model is built from that same cached stream.
  private final class VideoAssetFragmentSubcomponentImpl implements VideoAssetModule_ContributeVideoAssetFragment.VideoAssetFragmentSubcomponent {
    private VideoAssetFragmentSubcomponentImpl(VideoAssetFragment arg0) {
    }

    @Override
    public void inject(VideoAssetFragment arg0) {
      injectVideoAssetFragment(arg0);
    }

    private VideoAssetFragment injectVideoAssetFragment(VideoAssetFragment instance) {
      VideoAssetFragment_MembersInjector.injectEventsStream(instance, DaggerVoliaAppComponent.this.provideItemEventStreamProvider.get());
      VideoAssetFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Subcomponent whose inject sets no fields, so ProfilePromoCodeFragment receives nothing from
  // this component. Because the fragment is still listed in the class map, dispatching it reaches
  // this subcomponent and returns without changes.
  private final class ProfilePromoCodeFragmentSubcomponentImpl implements PromoCodeModule_ContributesEpgFragment.ProfilePromoCodeFragmentSubcomponent {
    private ProfilePromoCodeFragmentSubcomponentImpl(ProfilePromoCodeFragment arg0) {
    }

    @Override
    public void inject(ProfilePromoCodeFragment arg0) {
    }
  }

  // ProfileSettingsFragment subcomponent, the only one that sets no view-model factory; it
  // receives just the settings stream.
  private final class ProfileSettingsFragmentSubcomponentImpl implements ProfileSettingsModule_ContributesSettingsFragment.ProfileSettingsFragmentSubcomponent {
    private ProfileSettingsFragmentSubcomponentImpl(ProfileSettingsFragment arg0) {
    }

    @Override
    public void inject(ProfileSettingsFragment arg0) {
      injectProfileSettingsFragment(arg0);
    }

    private ProfileSettingsFragment injectProfileSettingsFragment(
        ProfileSettingsFragment instance) {
      // The same cached settings stream object that ProfileFragment receives.
      ProfileSettingsFragment_MembersInjector.injectEventsStream(instance, DaggerVoliaAppComponent.this.provideSettingsEventsStreamProvider.get());
      return instance;
    }
  }

  // VodFragment subcomponent, which sets the item stream and the view-model factory. Like Main and
  // VideoAsset, it sets the stream first, and that order has no effect.
  private final class VodFragmentSubcomponentImpl implements VodModule_ContributesVodFragment.VodFragmentSubcomponent {
    private VodFragmentSubcomponentImpl(VodFragment arg0) {
    }

    @Override
    public void inject(VodFragment arg0) {
      injectVodFragment(arg0);
    }

    private VodFragment injectVodFragment(VodFragment instance) {
      VodFragment_MembersInjector.injectEventsStream(instance, DaggerVoliaAppComponent.this.provideItemEventStreamProvider.get());
      VodFragment_MembersInjector.injectViewModelFactory(instance, DaggerVoliaAppComponent.this.daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Collects the one required input. There is no module setter, because build creates a new
  // VoliaRepositoryModule itself.
  private static final class Builder implements VoliaAppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application arg0) {
      // A null argument is rejected at once with NullPointerException. Calling this more than once
      // keeps the last Application passed.
      this.application = Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public VoliaAppComponent build() {
      // Throws IllegalStateException if application(...) was never called, so no component is
      // built without an Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build makes a separate component with its own module, and therefore its own cached
      // service, DAO, repository, view-model factory and streams. Two components built this way
      // share none of these objects.
      return new DaggerVoliaAppComponent(new VoliaRepositoryModule(), application);
    }
  }
}
