/*
 * ListView whose rows OptionsAdapter inflates from one of three layouts, chosen by ListType. The
 * Builder carries the items, colours, typeface, ids and preselected row, and the view keeps it as
 * builder. The set of checked rows for a MULTI list is kept on the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import pelvoza.photo.edit.audioconverter.R;

/**
 * A list of options that OptionsAdapter draws: plain rows, radio buttons (SINGLE) or check boxes
 * (MULTI), set up from a Builder.
 */
public class OptionsView extends ListView {

    public enum ListType { REGULAR, SINGLE, MULTI }

    public static class Builder {
        private final Context context;
        public CharSequence[] items;
        public Alignment itemsAlignment = Alignment.START;
        /**
         * -1 means no row is preselected.
         */
        public int selectedIndex = -1;
        public int widgetColor = Color.DKGRAY;
        public int itemColor = Color.BLACK;
        public Typeface itemTypeface;
        public int[] itemIds;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }

    /**
     * Indexed by ListType.ordinal(), so this order must stay REGULAR, SINGLE, MULTI to match the
     * enum.
     */
    private static final int[] ROW_LAYOUTS = {R.layout.options_row, R.layout.options_row_single, R.layout.options_row_multi};

    final Builder builder;
    final ListType listType;
    // The checked rows of a MULTI list.
    public final Set<Integer> selectedIndices = new HashSet<Integer>();

    public OptionsView(Builder builder, ListType listType) {
        super(builder.getContext());
        this.builder = builder;
        this.listType = listType;
        // The adapter is created last, so builder and listType are already set when it is given
        // this view.
        setAdapter(new OptionsAdapter(this, ROW_LAYOUTS[listType.ordinal()]));
    }

    public Builder getBuilder() {
        return builder;
    }

    void setTypeface(TextView view, Typeface typeface) {
        view.setTypeface(typeface);
    }
}
