package app.base;

import g.b.b.GeneratedComponent;

/**
 * Application injectors, including the one HunterApplicationBase casts its component to.
 */
public abstract class HunterAppInjectors implements ApplicationInjector,
			g.b.a.c.c.c.a,
			GeneratedComponent {}
