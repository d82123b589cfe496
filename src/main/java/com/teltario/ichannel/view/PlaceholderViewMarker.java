/*
 * Empty final class with no members, fields or behavior.
 */
package com.teltario.ichannel.view;

public final class PlaceholderViewMarker {
}
