/*
 * Static helper that tints a compound button's check mark with one colour for every state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

final class ColorTints {

    private ColorTints() {
    }

    static void setTint(CompoundButton button, int color) {
        button.setButtonTintList(ColorStateList.valueOf(color));
    }
}
