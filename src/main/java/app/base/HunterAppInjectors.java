/*
 * Joins ApplicationInjector, which HunterApplicationBase.onCreate casts to, with the entry point
 * for building activity-retained components.
 */
package app.base;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class HunterAppInjectors implements ApplicationInjector,
			HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
			GeneratedComponent {}
