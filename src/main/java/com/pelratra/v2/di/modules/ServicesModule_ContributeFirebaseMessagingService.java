/*
 * Registers the messaging service class imported above for field injection. Its subcomponent
 * factory is bound under that service class in the injector-factory map, and injecting the service
 * creates a VoliaTvMessagingServiceSubcomponent from this factory.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.services.VoliaTvMessagingService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ServicesModule_ContributeFirebaseMessagingService.VoliaTvMessagingServiceSubcomponent.class
)
public abstract class ServicesModule_ContributeFirebaseMessagingService {
  private ServicesModule_ContributeFirebaseMessagingService() {}

  /**
   * The map is keyed by the service's exact runtime class; a second binding for that class in the
   * same component is a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(VoliaTvMessagingService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VoliaTvMessagingServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface VoliaTvMessagingServiceSubcomponent extends AndroidInjector<VoliaTvMessagingService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VoliaTvMessagingService> {}
  }
}
