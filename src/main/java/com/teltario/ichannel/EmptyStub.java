/*
 * Empty final class with no fields, constructors or methods.
 */
package com.teltario.ichannel;

public final class EmptyStub {
}
