/*
 * Literal integer constants under abc_ names, shaped like Android generated resource IDs. Nothing
 * computes them, so any lookup through them depends on these exact values matching the resources
 * in the built app.
 */
package unnamed;

public final class CompatResourceIds {
    public static final int abc_action_bar_embed_tabs = 2131296259;
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131296257;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131296261;
    public static final int abc_allow_stacked_button_bar = 2131296256;
    public static final int abc_config_actionMenuItemAllCaps = 2131296262;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131296258;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131296263;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131296264;
}
