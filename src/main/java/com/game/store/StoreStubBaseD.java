/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.game.store;

public abstract class StoreStubBaseD {
}
