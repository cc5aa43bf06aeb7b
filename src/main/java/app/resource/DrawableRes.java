/*
 * Holds a flat table of named int constants, each with its own integer value, so a lookup by name
 * yields one identifier. Most fields get a literal in their declaration and are compile-time
 * constants, which javac copies into any class that reads them. The rest are blank finals set in
 * the static initializer, so readers fetch them at run time, and loading the class runs that block
 * first. The class declares no methods, and nothing changes after initialization because every
 * field is final.
 */
package app.resource;

/**
 * Declared final with only static members, so it can't be subclassed; with no constructor
 * declared, javac adds a public no-argument one, but an instance carries no state of its own.
 */
public final class DrawableRes {
    /**
     * Blank final: this field and the others here without an initializer get their value only in
     * the static block below, exactly once. Because they are not constant expressions, they cannot
     * serve as switch case labels, and another class reads their value at run time rather than
     * holding a copy made when it was compiled. For example, v5_edit_icon_beat reads as 2131165390
     * only after that block has run.
     */
    public static final int v5_edit_icon_beat;
    public static final int v5_edit_icon_beat_selected;
    public static final int v5_edit_icon_coins;
    /**
     * The trailing underscore is part of the name as written, so callers must spell it
     * v5_edit_icon_effect_ exactly; no field named v5_edit_icon_effect exists in this class.
     */
    public static final int v5_edit_icon_effect_;
    public static final int v5_edit_icon_effect_selected;
    public static final int v5_edit_icon_music;
    public static final int v5_edit_icon_music_selected;
    public static final int v5_edit_icon_vip;
    /**
     * These three have literals and so stay compile-time constants even though they sit among
     * blank finals. Their values, 2131165398 to 2131165400, follow directly after
     * v5_edit_icon_vip's 2131165397 from the static block.
     */
    public static final int v5_edit_nav_back = 2131165398;
    public static final int v5_edit_nav_close = 2131165399;
    public static final int v5_edit_nav_sure = 2131165400;
    public static final int fade_dialog_bg;
    public static final int fade_edit_mask_2;
    public static final int v5_home_icon_coins;
    public static final int v5_home_icon_vip;
    public static final int v5_popup_icon_coins;
    public static final int v5_popup_icon_unlock;
    public static final int v5_vip_banner1;
    public static final int v5_vip_banner1_pic;
    public static final int v5_vip_banner2;
    public static final int v5_vip_banner2_pic;
    public static final int v5_vip_banner3;
    public static final int v5_vip_banner3_pic;
    /**
     * From here the values climb by one per line, from 2131165190 up to 2131165287 at
     * btn_radio_on_to_off_mtrl_animation. A field added inside this run needs a value not already
     * used, since two fields with equal values could not be told apart by value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    public static final int abc_vector_test = 2131165275;
    public static final int avd_hide_password = 2131165276;
    public static final int avd_show_password = 2131165277;
    public static final int brvah_sample_footer_loading = 2131165278;
    public static final int brvah_sample_footer_loading_progress = 2131165279;
    public static final int btn_checkbox_checked_mtrl = 2131165280;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165281;
    public static final int btn_checkbox_unchecked_mtrl = 2131165282;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165283;
    public static final int btn_radio_off_mtrl = 2131165284;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165285;
    public static final int btn_radio_on_mtrl = 2131165286;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165287;
    /**
     * After 2131165287 the next value is 2131165330, so values are not contiguous across the
     * class, and code must not assume a field's value is the one on the line above plus one.
     */
    public static final int design_bottom_navigation_item_background = 2131165330;
    public static final int design_fab_background = 2131165331;
    public static final int design_ic_visibility = 2131165332;
    public static final int design_ic_visibility_off = 2131165333;
    public static final int design_password_eye = 2131165334;
    public static final int design_snackbar_background = 2131165335;
    /**
     * fade_edit_mask at 2131165337 sits between two blank finals set in the static block,
     * fade_dialog_bg at 2131165336 and fade_edit_mask_2 at 2131165338. Other classes inline this
     * literal but read those two at run time.
     */
    public static final int fade_edit_mask = 2131165337;
    public static final int fade_guide_button = 2131165339;
    public static final int fade_mask = 2131165340;
    public static final int fade_setting_button = 2131165341;
    public static final int fade_vip_bottom_bg = 2131165342;
    /**
     * Another jump, from fade_vip_bottom_bg's 2131165342 to 2131165345, starts a one-per-line run
     * that ends at 2131165355.
     */
    public static final int ic_calendar_black_24dp = 2131165345;
    public static final int ic_clear_black_24dp = 2131165346;
    public static final int ic_edit_black_24dp = 2131165347;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131165348;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131165349;
    public static final int ic_menu_arrow_down_black_24dp = 2131165350;
    public static final int ic_menu_arrow_up_black_24dp = 2131165351;
    public static final int ic_mtrl_checked_circle = 2131165352;
    public static final int ic_mtrl_chip_checked_black = 2131165353;
    public static final int ic_mtrl_chip_checked_circle = 2131165354;
    public static final int ic_mtrl_chip_close_circle = 2131165355;
    /**
     * The values resume at 2131165365 and rise by one per line to 2131165389 at
     * tooltip_frame_light, one below v5_edit_icon_beat's 2131165390.
     */
    public static final int mtrl_dialog_background = 2131165365;
    public static final int mtrl_dropdown_arrow = 2131165366;
    public static final int mtrl_ic_arrow_drop_down = 2131165367;
    public static final int mtrl_ic_arrow_drop_up = 2131165368;
    public static final int mtrl_ic_cancel = 2131165369;
    public static final int mtrl_ic_error = 2131165370;
    public static final int mtrl_popupmenu_background = 2131165371;
    public static final int mtrl_popupmenu_background_dark = 2131165372;
    public static final int mtrl_tabs_default_indicator = 2131165373;
    public static final int navigation_empty_icon = 2131165374;
    public static final int notification_action_background = 2131165375;
    public static final int notification_bg = 2131165376;
    public static final int notification_bg_low = 2131165377;
    public static final int notification_bg_low_normal = 2131165378;
    public static final int notification_bg_low_pressed = 2131165379;
    public static final int notification_bg_normal = 2131165380;
    public static final int notification_bg_normal_pressed = 2131165381;
    public static final int notification_icon_background = 2131165382;
    public static final int notification_template_icon_bg = 2131165383;
    public static final int notification_template_icon_low_bg = 2131165384;
    public static final int notification_tile_bg = 2131165385;
    public static final int notify_panel_notification_icon_bg = 2131165386;
    public static final int test_custom_background = 2131165387;
    public static final int tooltip_frame_dark = 2131165388;
    public static final int tooltip_frame_light = 2131165389;
    /**
     * Values 2131165401 to 2131165405 follow straight after v5_edit_nav_sure's 2131165400.
     * v5_home_icon_ is a name ending in an underscore and is a separate field from
     * v5_home_icon_selected and its neighbours.
     */
    public static final int v5_edit_v5_edit__selected = 2131165401;
    public static final int v5_guide = 2131165402;
    public static final int v5_home_icon_ = 2131165403;
    public static final int v5_home_icon_album = 2131165404;
    public static final int v5_home_icon_camera = 2131165405;
    /**
     * 2131165406 is skipped here because v5_home_icon_coins takes it in the static block; likewise
     * 2131165411, between store and nav settings, goes to v5_home_icon_vip.
     */
    public static final int v5_home_icon_history = 2131165407;
    public static final int v5_home_icon_pro = 2131165408;
    public static final int v5_home_icon_selected = 2131165409;
    public static final int v5_home_icon_store = 2131165410;
    public static final int v5_home_nav_icon_settings = 2131165412;
    /**
     * 2131165413 and 2131165414, between nav settings at 2131165412 and this field at 2131165415,
     * belong to the two popup icons set in the static block.
     */
    public static final int v5_settings_icon_pic = 2131165415;
    public static final int v5_share_icon = 2131165416;
    public static final int v5_share_icon_facebook = 2131165417;
    public static final int v5_share_icon_instagram = 2131165418;
    public static final int v5_share_icon_more = 2131165419;
    public static final int v5_share_icon_tiktok = 2131165420;
    public static final int v5_share_nav_icon_home = 2131165421;
    public static final int v5_signin_icon_logout = 2131165422;
    public static final int v5_signin_icon_privacy = 2131165423;
    public static final int v5_signin_icon_tell = 2131165424;
    public static final int v5_signin_icon_term = 2131165425;
    public static final int v5_signin_popup_apple = 2131165426;
    public static final int v5_signin_popup_facebook = 2131165427;
    /**
     * This run ends at 2131165431. Values 2131165432 through 2131165437 go to the six banner
     * fields in the static block, and the cards resume at 2131165438.
     */
    public static final int v5_store_card_available = 2131165428;
    public static final int v5_store_card_coins = 2131165429;
    public static final int v5_store_coins = 2131165430;
    public static final int v5_store_icon_close = 2131165431;
    public static final int v5_vip_card1 = 2131165438;
    public static final int v5_vip_card2 = 2131165439;
    public static final int v5_vip_card3 = 2131165440;
    /**
     * At 2131165441 this holds the highest value of any field in the class.
     */
    public static final int v5_vip_icon = 2131165441;

    static {
        // Runs once, when the JVM initializes the class and before other code can read these
        // fields. Each line fills one blank final, and leaving any out would stop the class from
        // compiling, since a blank static final must be definitely assigned. The order of these
        // lines has no effect because none of them reads another field.
        fade_dialog_bg = 2131165336;
        fade_edit_mask_2 = 2131165338;
        // The eight edit icons take consecutive values, 2131165390 through 2131165397, between
        // tooltip_frame_light at 2131165389 and v5_edit_nav_back at 2131165398.
        v5_edit_icon_beat = 2131165390;
        v5_edit_icon_beat_selected = 2131165391;
        v5_edit_icon_coins = 2131165392;
        v5_edit_icon_effect_ = 2131165393;
        v5_edit_icon_effect_selected = 2131165394;
        v5_edit_icon_music = 2131165395;
        v5_edit_icon_music_selected = 2131165396;
        v5_edit_icon_vip = 2131165397;
        // Two single values fill gaps in the literal run: 2131165406 between v5_home_icon_camera
        // and v5_home_icon_history, and 2131165411 between v5_home_icon_store and
        // v5_home_nav_icon_settings.
        v5_home_icon_coins = 2131165406;
        v5_home_icon_vip = 2131165411;
        v5_popup_icon_coins = 2131165413;
        v5_popup_icon_unlock = 2131165414;
        // Plain and _pic names alternate here, so each banner's pic value is its banner value plus
        // one. For example, v5_vip_banner2 is 2131165434 and v5_vip_banner2_pic is 2131165435.
        v5_vip_banner1 = 2131165432;
        v5_vip_banner1_pic = 2131165433;
        v5_vip_banner2 = 2131165434;
        v5_vip_banner2_pic = 2131165435;
        v5_vip_banner3 = 2131165436;
        v5_vip_banner3_pic = 2131165437;
    }
}
