/*
 * Registers VideoAssetTvSeriesFragment for member injection.
 * VideoAssetTvSeriesFragmentSubcomponent's factory is bound under that fragment class in the
 * injector-factory map, and injecting the fragment builds a new subcomponent that fills its fields
 * from the installing component's bindings.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.video_tv_series.VideoAssetTvSeriesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment.VideoAssetTvSeriesFragmentSubcomponent.class
)
public abstract class VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment {
  private VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment() {}

  /**
   * Matched against the fragment's exact runtime class; a second binding for this class in the
   * same component fails the build as a duplicate key.
   */
  @Binds
  @IntoMap
  @ClassKey(VideoAssetTvSeriesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VideoAssetTvSeriesFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VideoAssetTvSeriesFragmentSubcomponent extends AndroidInjector<VideoAssetTvSeriesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoAssetTvSeriesFragment> {}
  }
}
