/*
 * Names six int constants; only arial_bold is set in the static block, so it alone is read at run
 * time, not inlined.
 */
package app.resource;

public final class FontRes {
    public static final int arial = 2131230720;
    public static final int arial_bold;
    public static final int arial_bold_italic = 2131230722;
    public static final int arial_italic = 2131230723;
    public static final int arial_mdm = 2131230724;
    public static final int chuttime_personal_use_only_2 = 2131230725;

    static {
        arial_bold = 2131230721;
    }
}
