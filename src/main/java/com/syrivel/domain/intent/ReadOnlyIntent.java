/*
 * Marker type for an intent exposed only for reading; it declares no methods.
 */
package com.syrivel.domain.intent;

public interface ReadOnlyIntent {
}
