/*
 * Dagger factory that builds HistoryViewModel instances. get() calls the no-argument constructor
 * and then sets the repository through the base view model's member injector, asking the provider
 * for a repository on every call.
 */
package history;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public HistoryViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryViewModel get() {
    // The repository is injected after construction, so the constructor itself cannot use it.
    HistoryViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static HistoryViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new HistoryViewModel_Factory(repositoryProvider);
  }

  public static HistoryViewModel newInstance() {
    return new HistoryViewModel();
  }
}
