/*
 * Maps each row alignment to the Gravity constant an OptionsView row applies; getGravity returns
 * it unchanged.
 */
package unnamed;

import android.view.Gravity;

/**
 * Where an OptionsView row puts its content.
 */
public enum Alignment {
    /**
     * CENTER centres horizontally only.
     */
    START(Gravity.START), CENTER(Gravity.CENTER_HORIZONTAL), END(Gravity.END);

    private final int gravity;

    Alignment(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }
}
