/*
 * Marker type passed to views when they register event listeners; it declares no methods.
 */
package com.syrivel.domain.event;

public interface IEventListenerRegister {
}
