/*
 * Adds ProfileViewModel to the class-keyed ViewModel map and requests a Dagger Android injector
 * for ProfileFragment, which ProfileModule_ContributesProfileFragment supplies.
 */
package com.pelratra.v2.di.modules;

import androidx.lifecycle.ViewModel;

import com.pelratra.v2.ui.profile.ProfileFragment;
import com.pelratra.v2.ui.profile.ProfileViewModel;

import dagger.Binds;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module
public abstract class ProfileModule {
  @ViewModelKey(ProfileViewModel.class)
  @Binds
  @IntoMap
  public abstract ViewModel bindsProfileViewModel(ProfileViewModel profileViewModel);

  @ContributesAndroidInjector
  public abstract ProfileFragment contributesProfileFragment();
}
