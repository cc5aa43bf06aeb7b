package app.resource;

/**
 * Layout resource ids, the layout half of ViewIds and DrawableRes: each is the id aapt gives the
 * layout of that name.
 */
public final class LayoutRes {
    public static final int activity_fade_coin = R.layout.activity_fade_coin;
    public static final int activity_fade_edit = R.layout.activity_fade_edit;
    public static final int activity_fade_history = R.layout.activity_fade_history;
    public static final int activity_fade_main = R.layout.activity_fade_main;
    public static final int activity_fade_settings = R.layout.activity_fade_settings;
    public static final int dialog_fade = R.layout.dialog_fade;
    public static final int dialog_fade_loading = R.layout.dialog_fade_loading;
    public static final int item_fade_coin = R.layout.item_fade_coin;
    public static final int item_fade_edit = R.layout.item_fade_edit;
    public static final int item_fade_history = R.layout.item_fade_history;
    public static final int item_fade_sound = R.layout.item_fade_sound;

    private LayoutRes() {
    }
}
