/*
 * Checks the rows that OptionsView's adapter builds from a Builder, for single- and
 * multiple-choice lists. Rows come straight from getView with no view to recycle, and the tests
 * read their children by position. With END alignment a single-choice row holds the title first
 * and the RadioButton second. A multiple-choice row with default alignment holds the CheckBox
 * first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionsViewTest {

    /**
     * Returns a new builder on every call, so tests share no state; the multiple-choice test calls
     * it again only to read the labels.
     */
    private static OptionsView.Builder threeItems() {
        OptionsView.Builder builder = new OptionsView.Builder(RuntimeEnvironment.getApplication());
        builder.items = new CharSequence[]{"Red", "Green", "Blue"};
        builder.itemColor = Color.RED;
        return builder;
    }

    private static ViewGroup row(OptionsView view, int position) {
        return (ViewGroup) view.getAdapter().getView(position, null, view);
    }

    @Test
    public void singleChoiceChecksTheSelectedIndexAndEndAlignmentMovesTheControl() {
        OptionsView.Builder builder = threeItems();
        builder.selectedIndex = 1;
        builder.itemsAlignment = Alignment.END;
        // Row ids are taken from itemIds by position, giving 11, 12 and 13.
        builder.itemIds = new int[]{11, 12, 13};
        OptionsView view = new OptionsView(builder, OptionsView.ListType.SINGLE);
        for (int i = 0; i < 3; i++) {
            ViewGroup row = row(view, i);
            TextView title = (TextView) row.getChildAt(0);
            assertEquals(builder.items[i], title.getText().toString());
            assertEquals(Color.RED, title.getCurrentTextColor());
            assertEquals(i == 1, ((RadioButton) row.getChildAt(1)).isChecked());
            assertEquals(11 + i, row.getId());
        }
    }

    @Test
    public void multipleChoiceChecksTheSelectedIndicesAtTheStart() {
        OptionsView view = new OptionsView(threeItems(), OptionsView.ListType.MULTI);
        // Indices added after construction still show up, because selectedIndices is read each
        // time a row is built.
        view.selectedIndices.add(0);
        view.selectedIndices.add(2);
        boolean[] checked = {true, false, true};
        for (int i = 0; i < 3; i++) {
            ViewGroup row = row(view, i);
            // Expects rows 0 and 2 checked and row 1 unchecked, matching the indices added above.
            assertEquals(checked[i], ((CheckBox) row.getChildAt(0)).isChecked());
            assertEquals(threeItems().items[i], ((TextView) row.getChildAt(1)).getText().toString());
        }
    }
}
