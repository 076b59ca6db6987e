/*
 * Registers SearchFragment for member injection. The factory of SearchFragmentSubcomponent is
 * bound under SearchFragment.class in the injector-factory map, so injecting a SearchFragment
 * looks up that entry and builds a subcomponent to fill the fragment's fields.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.search.SearchFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = SearchModule_ContributesMainFragment.SearchFragmentSubcomponent.class
)
public abstract class SearchModule_ContributesMainFragment {
  private SearchModule_ContributesMainFragment() {}

  /**
   * The key must be the fragment's exact class; a subclass or a different key leaves
   * SearchFragment with no injector at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(SearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchFragment> {}
  }
}
