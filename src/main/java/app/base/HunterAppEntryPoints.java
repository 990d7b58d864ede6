package app.base;

import app.inject.MainActivityComponent;

import g.b.a.c.c.FragmentComponentManager;

import g.b.b.GeneratedComponent;

/**
 * Gathers the application-level entry points, including the one used to build fragment components.
 */
public abstract class HunterAppEntryPoints implements MainActivityComponent,
			g.b.a.c.b.a,
			FragmentComponentManager.FragmentComponentBuilderEntryPoint,
			GeneratedComponent {}
