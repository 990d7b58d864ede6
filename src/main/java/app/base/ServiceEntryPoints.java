/*
 * Gives a component type Hilt's ViewModelFactoriesEntryPoint, through which HiltViewModelFactory
 * finds injectable view models.
 */
package app.base;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceEntryPoints implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
			GeneratedComponent {}
