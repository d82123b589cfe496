/*
 * Declares an empty final class with no fields or methods.
 */
package dev.b3nedikt.app_locale;

public final class a_2 {
}
