/*
 * Registers VideoAssetFragment for field injection. The factory of VideoAssetFragmentSubcomponent
 * is entered in the injector-factory map under the fragment's class, so each injection request for
 * the fragment creates its own subcomponent and fills the fragment's fields through it.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.video_asset.VideoAssetFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = VideoAssetModule_ContributeVideoAssetFragment.VideoAssetFragmentSubcomponent.class
)
public abstract class VideoAssetModule_ContributeVideoAssetFragment {
  private VideoAssetModule_ContributeVideoAssetFragment() {}

  /**
   * The key must be exactly VideoAssetFragment; instances of subclasses are looked up under their
   * own class and would miss this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(VideoAssetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VideoAssetFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VideoAssetFragmentSubcomponent extends AndroidInjector<VideoAssetFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoAssetFragment> {}
  }
}
