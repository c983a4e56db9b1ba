/*
 * Turns the item array held by an OptionsView's builder into list rows, each a title with an
 * optional radio button or checkbox. getView inflates or reuses layoutRes and reads selection
 * state from the OptionsView: selectedIndex for SINGLE, selectedIndices for MULTI. It then styles
 * the title, tags and ids the row, and calls applyAlignment. applyAlignment uses isRtl to reorder
 * the row's two children so the control sits on the side that the alignment and layout direction
 * ask for. The row layout must be a LinearLayout whose children are found by ViewIds.title and
 * ViewIds.control.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class OptionsAdapter extends BaseAdapter{

    /**
     * Inflated for each new row; its root must be a LinearLayout, because applyAlignment casts it
     * to one.
     */
    private final int layoutRes;
    private final Alignment alignment;

    private final OptionsView ov;

    public OptionsAdapter(OptionsView optionsView, int layoutRes) {
        ov = optionsView;
        this.layoutRes = layoutRes;
        // Read once here, so a later change to builder.itemsAlignment does not reach this adapter.
        alignment = ov.builder.itemsAlignment;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getCount() {
        // A null items array yields an empty list instead of an exception.
        return ov.builder.items != null ? ov.builder.items.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return ov.builder.items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled row is reused as is; a new one is inflated without attaching it, so that the
        // parent supplies its layout params.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(ov.getContext());
            view = inflater.inflate(layoutRes, parent, false);
        }

        TextView title = (TextView) view.findViewById(ViewIds.title);
        CheckBox checkBox = null;
        RadioButton radioButton = null;

        // If listType is neither SINGLE nor MULTI, no control is looked up and both control
        // variables stay null.
        switch (ov.listType) {
            case SINGLE: {
                radioButton = (RadioButton) view.findViewById(ViewIds.control);
                // Only the row at selectedIndex is checked; setting false explicitly clears a
                // recycled row that was checked for another position.
                boolean checked = ov.builder.selectedIndex == position;
                ColorTints.setTint(radioButton, ov.builder.widgetColor);

                radioButton.setChecked(checked);
                break;
            }

            case MULTI: {
                checkBox = (CheckBox) view.findViewById(ViewIds.control);
                boolean checked = ov.selectedIndices.contains(position);
                ColorTints.setTint(checkBox, ov.builder.widgetColor);

                checkBox.setChecked(checked);
                break;
            }
        }

        // Item text, colour, typeface and tag are all reapplied on every call, because a recycled
        // row still carries the values of its previous position.
        title.setText(ov.builder.items[position]);
        title.setTextColor(ov.builder.itemColor);
        ov.setTypeface(title, ov.builder.itemTypeface);

        // Tag joins position and text; for example, the fourth item "Blue" gets "3:Blue".
        view.setTag(position + ":" + ov.builder.items[position]);

        applyAlignment((ViewGroup) view);

        // When itemIds is shorter than items, rows past its end get id -1; with 2 ids and 4 items,
        // rows 2 and 3 get -1.
        if (ov.builder.itemIds != null) {
            if (position < ov.builder.itemIds.length) {
                view.setId(ov.builder.itemIds[position]);
            } else {
                view.setId(-1);
            }
        }
        // From Lollipop on, whichever of the two children is the control has its background
        // cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final ViewGroup group = (ViewGroup) view;
            if (group.getChildCount() == 2) {
                if (group.getChildAt(0) instanceof CompoundButton) {
                    group.getChildAt(0).setBackground(null);
                } else if (group.getChildAt(1) instanceof CompoundButton) {
                    group.getChildAt(1).setBackground(null);
                }
            }
        }

        return view;
    }

    // Puts the control on the side that matches the alignment and layout direction.
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void applyAlignment(ViewGroup parent) {
        ((LinearLayout) parent).setGravity(alignment.getGravity() | Gravity.CENTER_VERTICAL);

        // Only two-child rows, a title plus a control, are reordered.
        if (parent.getChildCount() == 2) {
            // END in left-to-right with the control first: the control is moved after the title,
            // and the title's left and right padding swap so the gap stays between them.
            if (alignment == Alignment.END && !isRtl() && parent.getChildAt(0) instanceof CompoundButton) {
                CompoundButton button = (CompoundButton) parent.getChildAt(0);
                parent.removeView(button);

                // With the button removed, the title is now at index 0.
                TextView title = (TextView) parent.getChildAt(0);
                parent.removeView(title);
                title.setPadding(title.getPaddingRight(), title.getPaddingTop(),
                        title.getPaddingLeft(), title.getPaddingBottom());

                parent.addView(title);
                parent.addView(button);
            } else if (alignment == Alignment.START && isRtl() && parent.getChildAt(1) instanceof CompoundButton) {
                CompoundButton button = (CompoundButton) parent.getChildAt(1);
                parent.removeView(button);

                TextView title = (TextView) parent.getChildAt(0);
                parent.removeView(title);


                title.setPadding(title.getPaddingRight(), title.getPaddingTop(),
                        title.getPaddingLeft(), title.getPaddingBottom());

                // The order of the addView calls sets the final child order, control then title.
                parent.addView(button);
                parent.addView(title);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isRtl() {
        // Layout direction is readable only from API 17; older devices are always treated as
        // left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (ov.getBuilder().getContext().getResources()
                    .getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                return  true;
            }
        }
        return false;
    }


}
