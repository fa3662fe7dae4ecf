/*
 * Declares an empty class with no fields or methods.
 */
package com.zallerix.vi.emoji;

public class MyDefEmoticons {
}
