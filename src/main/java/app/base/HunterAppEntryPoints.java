/*
 * Combines MainActivityComponent with Hilt's activity-level entry points for default view model
 * factories and for building fragment components.
 */
package app.base;

import app.inject.MainActivityComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class HunterAppEntryPoints implements MainActivityComponent,
			DefaultViewModelFactories.ActivityEntryPoint,
			FragmentComponentManager.FragmentComponentBuilderEntryPoint,
			GeneratedComponent {}
