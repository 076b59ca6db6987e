/*
 * Dagger member injector that fills the repository of an existing HistoryViewModel. It delegates
 * to the base view model's injector.
 */
package history;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryViewModel_MembersInjector implements MembersInjector<HistoryViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public HistoryViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<HistoryViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new HistoryViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(HistoryViewModel instance) {
    // The provider is asked for a repository each time injectMembers is called.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}
