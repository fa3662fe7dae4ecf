/*
 * Declares a public class with no fields and no methods beyond the default constructor.
 */
package com.zallerix.vi.utils;

public class AnimationHandler {

}
