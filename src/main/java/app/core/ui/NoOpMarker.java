/*
 * Shared Action singleton that declares no members of its own.
 */
package app.core.ui;

import app.core.util.function.Action;

public final class NoOpMarker implements Action {
	
	public static final NoOpMarker INSTANCE = new NoOpMarker();
}
