/*
 * Constants only; the private constructor stops the class from being instantiated.
 */
package unnamed;

import pelvoza.photo.edit.audioconverter.R;

/**
 * The ids of an OptionsView row's title and control.
 */
final class ViewIds {
    static final int title = R.id.title;
    static final int control = R.id.control;

    private ViewIds() {
    }
}
