package com.zallerix.vi.views;

/** A dialog asking for one value: a title, an input with a default text, and two buttons; InputDialog without its unit choice. */
public class InputDimDialog extends InputDialog {
}
