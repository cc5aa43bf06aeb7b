/*
 * Holds one public static final int per name and nothing else: no methods, no instance state and
 * no mutable shared data. Each initializer is a constant expression, so javac copies the number
 * into every class that reads it. Changing a value here therefore reaches callers only after they
 * are recompiled. Names run in case-sensitive character order, all uppercase-led names before any
 * lowercase-led one, and the values rise strictly in that same order, so no two names share a
 * number.
 */
package app.resource;

/**
 * 视图资源 ID 常量
 */
public final class ViewIds {

  /**
   * Smallest value in the class. Any code that maps a number back to a name can rely on each value
   * belonging to exactly one constant, because values strictly increase down the list. A separate
   * lowercase add holds 2131296356, so the two names must not be treated as one.
   */
  public static final int ADD = 2131296256;

  /**
   * Values are not consecutive. ADD is 2131296256 and this is 2131296258, so no constant here
   * holds 2131296257. Code must not compute one identifier by adding an offset to another.
   */
  public static final int BOTTOM_END = 2131296258;

  public static final int BOTTOM_START = 2131296259;

  /**
   * Sorts after BOTTOM_START because names compare by character code and uppercase O comes before
   * lowercase a. The value rises in step, from 2131296259 to 2131296260, so the ascending order
   * holds across mixed-case names.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296260;

  public static final int BaseQuickAdapter_dragging_support = 2131296261;

  public static final int BaseQuickAdapter_swiping_support = 2131296262;

  /**
   * Last of the four BaseQuickAdapter_ names, which take the four consecutive values 2131296260 to
   * 2131296263.
   */
  public static final int BaseQuickAdapter_viewholder_support = 2131296263;

  public static final int CLEAR = 2131296264;

  /**
   * A gap again. CLEAR is 2131296264 and this is 2131296266, so 2131296265 belongs to no name in
   * this class.
   */
  public static final int ChasingDots = 2131296266;

  public static final int Circle = 2131296267;

  public static final int CubeGrid = 2131296268;

  public static final int DARKEN = 2131296269;

  /**
   * DST and the four DST_ names that follow take the consecutive run 2131296270 to 2131296274. The
   * shorter name sorts first because a prefix always precedes its extensions.
   */
  public static final int DST = 2131296270;

  public static final int DST_ATOP = 2131296271;

  public static final int DST_IN = 2131296272;

  public static final int DST_OUT = 2131296273;

  public static final int DST_OVER = 2131296274;

  public static final int DoubleBounce = 2131296275;

  public static final int FadingCircle = 2131296277;

  public static final int FoldingCube = 2131296278;

  public static final int LIGHTEN = 2131296279;

  public static final int MULTIPLY = 2131296281;

  public static final int MultiplePulse = 2131296282;

  public static final int MultiplePulseRing = 2131296283;

  public static final int OVERLAY = 2131296284;

  public static final int Pulse = 2131296285;

  public static final int PulseRing = 2131296286;

  public static final int RotatingCircle = 2131296287;

  public static final int RotatingPlane = 2131296288;

  /**
   * Distinct from the lowercase screen, which holds 2131296609. Passing one where the other is
   * expected compiles without error because both are plain int.
   */
  public static final int SCREEN = 2131296289;

  /**
   * Jumps from SCREEN at 2131296289 to 2131296291, skipping one value.
   */
  public static final int SRC = 2131296291;

  public static final int SRC_ATOP = 2131296292;

  public static final int SRC_IN = 2131296293;

  public static final int SRC_OUT = 2131296294;

  public static final int SRC_OVER = 2131296295;

  public static final int TOP_END = 2131296297;

  public static final int TOP_START = 2131296298;

  public static final int ThreeBounce = 2131296299;

  public static final int WanderingCubes = 2131296300;

  public static final int Wave = 2131296301;

  /**
   * Largest value among the uppercase-led names. Every lowercase-led constant below it is greater,
   * starting at 2131296303.
   */
  public static final int XOR = 2131296302;

  /**
   * First lowercase-led name, so ordering restarts here. Within this group the values keep rising
   * alphabetically rather than by any grouping of purpose.
   */
  public static final int accessibility_action_clickable_span = 2131296303;

  /**
   * The numbered custom actions are ordered as text, not as numbers. Suffix 0 is 2131296304,
   * suffix 1 is 2131296305, and suffix 10 comes next at 2131296306, before suffix 2.
   */
  public static final int accessibility_custom_action_0 = 2131296304;

  public static final int accessibility_custom_action_1 = 2131296305;

  public static final int accessibility_custom_action_10 = 2131296306;

  public static final int accessibility_custom_action_11 = 2131296307;

  public static final int accessibility_custom_action_12 = 2131296308;

  public static final int accessibility_custom_action_13 = 2131296309;

  public static final int accessibility_custom_action_14 = 2131296310;

  public static final int accessibility_custom_action_15 = 2131296311;

  public static final int accessibility_custom_action_16 = 2131296312;

  public static final int accessibility_custom_action_17 = 2131296313;

  public static final int accessibility_custom_action_18 = 2131296314;

  public static final int accessibility_custom_action_19 = 2131296315;

  /**
   * Suffix 2 lands at 2131296316, after suffixes 10 to 19. A loop that builds these identifiers by
   * adding the suffix to the value for suffix 0 would give wrong numbers. Each must be read by its
   * own name.
   */
  public static final int accessibility_custom_action_2 = 2131296316;

  public static final int accessibility_custom_action_20 = 2131296317;

  public static final int accessibility_custom_action_21 = 2131296318;

  public static final int accessibility_custom_action_22 = 2131296319;

  public static final int accessibility_custom_action_23 = 2131296320;

  public static final int accessibility_custom_action_24 = 2131296321;

  public static final int accessibility_custom_action_25 = 2131296322;

  public static final int accessibility_custom_action_26 = 2131296323;

  public static final int accessibility_custom_action_27 = 2131296324;

  public static final int accessibility_custom_action_28 = 2131296325;

  public static final int accessibility_custom_action_29 = 2131296326;

  public static final int accessibility_custom_action_3 = 2131296327;

  public static final int accessibility_custom_action_30 = 2131296328;

  /**
   * Highest numeric suffix in this group, yet suffix 4 follows it at 2131296330. Under text
   * ordering "31" precedes "4".
   */
  public static final int accessibility_custom_action_31 = 2131296329;

  public static final int accessibility_custom_action_4 = 2131296330;

  public static final int accessibility_custom_action_5 = 2131296331;

  public static final int accessibility_custom_action_6 = 2131296332;

  public static final int accessibility_custom_action_7 = 2131296333;

  public static final int accessibility_custom_action_8 = 2131296334;

  /**
   * Ends the 32 custom-action constants, suffixes 0 through 31, which occupy the unbroken run
   * 2131296304 to 2131296335.
   */
  public static final int accessibility_custom_action_9 = 2131296335;

  /**
   * Follows suffix 9 at 2131296335 but skips 2131296336.
   */
  public static final int action_bar = 2131296337;

  public static final int action_bar_activity_content = 2131296338;

  public static final int action_bar_container = 2131296339;

  public static final int action_bar_root = 2131296340;

  public static final int action_bar_spinner = 2131296341;

  public static final int action_bar_subtitle = 2131296342;

  public static final int action_bar_title = 2131296343;

  public static final int action_container = 2131296344;

  public static final int action_context_bar = 2131296345;

  public static final int action_divider = 2131296346;

  public static final int action_image = 2131296347;

  public static final int action_menu_divider = 2131296348;

  public static final int action_menu_presenter = 2131296349;

  public static final int action_mode_bar = 2131296350;

  public static final int action_mode_bar_stub = 2131296351;

  public static final int action_mode_close_button = 2131296352;

  public static final int action_text = 2131296353;

  public static final int actions = 2131296354;

  public static final int activity_chooser_view_content = 2131296355;

  /**
   * Lowercase twin of ADD, holding 2131296356 against ADD's 2131296256. Java names are
   * case-sensitive, so the two are separate constants.
   */
  public static final int add = 2131296356;

  public static final int alertTitle = 2131296359;

  public static final int async = 2131296362;

  public static final int auto = 2131296363;

  public static final int blocking = 2131296367;

  public static final int bottom = 2131296368;

  public static final int buttonPanel = 2131296379;

  public static final int cancel_button = 2131296381;

  /**
   * The four cb_ names take consecutive values 2131296382 to 2131296385.
   */
  public static final int cb_beat = 2131296382;

  public static final int cb_effect = 2131296383;

  public static final int cb_main_tab = 2131296384;

  public static final int cb_music = 2131296385;

  public static final int center = 2131296386;

  public static final int checkbox = 2131296390;

  public static final int checked = 2131296391;

  public static final int chip = 2131296392;

  public static final int chip1 = 2131296393;

  public static final int chip2 = 2131296394;

  public static final int chip3 = 2131296395;

  public static final int chip_group = 2131296396;

  public static final int chronometer = 2131296397;

  /**
   * The cl_ names with numbers sort as text. cl_1 is 2131296398, cl_12 is 2131296399 and cl_6 is
   * 2131296400, so a larger suffix does not mean a larger value.
   */
  public static final int cl_1 = 2131296398;

  public static final int cl_12 = 2131296399;

  public static final int cl_6 = 2131296400;

  public static final int cl_privacy = 2131296401;

  public static final int cl_share = 2131296402;

  public static final int cl_terms = 2131296403;

  public static final int clear_text = 2131296405;

  public static final int confirm_button = 2131296419;

  public static final int container = 2131296421;

  public static final int content = 2131296422;

  public static final int contentPanel = 2131296423;

  public static final int coordinator = 2131296424;

  public static final int custom = 2131296425;

  public static final int customPanel = 2131296426;

  public static final int cut = 2131296427;

  public static final int date_picker_actions = 2131296429;

  public static final int decor_content_parent = 2131296430;

  public static final int default_activity_button = 2131296431;

  public static final int design_bottom_sheet = 2131296432;

  public static final int design_menu_item_action_area = 2131296433;

  public static final int design_menu_item_action_area_stub = 2131296434;

  public static final int design_menu_item_text = 2131296435;

  public static final int design_navigation_view = 2131296436;

  public static final int dialog_button = 2131296437;

  public static final int dropdown_menu = 2131296442;

  public static final int edit_query = 2131296443;

  public static final int end = 2131296444;

  public static final int expand_activities_button = 2131296450;

  public static final int expanded_menu = 2131296451;

  public static final int fade = 2131296452;

  public static final int fill = 2131296453;

  public static final int filled = 2131296456;

  public static final int fixed = 2131296458;

  public static final int forever = 2131296460;

  public static final int fragment_container_view_tag = 2131296461;

  public static final int ghost_view = 2131296462;

  public static final int ghost_view_holder = 2131296463;

  public static final int gone = 2131296464;

  public static final int group_divider = 2131296465;

  public static final int guideline = 2131296467;

  public static final int home = 2131296470;

  public static final int hsv = 2131296472;

  public static final int icon = 2131296473;

  public static final int icon_group = 2131296474;

  public static final int image = 2131296477;

  public static final int imageView = 2131296478;

  /**
   * imageView10 at 2131296479 sorts before imageView2 at 2131296480. The digit 1 precedes 2 and
   * the extra character does not matter once they differ.
   */
  public static final int imageView10 = 2131296479;

  public static final int imageView2 = 2131296480;

  public static final int imageView3 = 2131296481;

  public static final int imageView4 = 2131296482;

  public static final int imageView5 = 2131296483;

  public static final int imageView6 = 2131296484;

  /**
   * imageView61 and imageView612 fall between imageView6 and imageView7 for the same reason. Each
   * name is a prefix of the next, so they take 2131296484, 2131296485 and 2131296486 in turn.
   */
  public static final int imageView61 = 2131296485;

  public static final int imageView612 = 2131296486;

  public static final int imageView7 = 2131296487;

  public static final int imageView8 = 2131296488;

  public static final int immersion_fits_layout_overlap = 2131296489;

  public static final int immersion_navigation_bar_view = 2131296490;

  public static final int immersion_status_bar_view = 2131296491;

  public static final int include_layout = 2131296492;

  public static final int info = 2131296493;

  public static final int invisible = 2131296495;

  public static final int italic = 2131296496;

  public static final int item_touch_helper_previous_elevation = 2131296497;

  public static final int iv_back = 2131296499;

  public static final int iv_bg = 2131296500;

  public static final int iv_center = 2131296502;

  public static final int iv_center2 = 2131296503;

  public static final int iv_close = 2131296504;

  public static final int iv_content = 2131296505;

  public static final int iv_corner = 2131296506;

  public static final int iv_home = 2131296507;

  public static final int iv_icon = 2131296508;

  public static final int iv_pic_inner = 2131296509;

  public static final int iv_select = 2131296511;

  public static final int iv_vip = 2131296512;

  /**
   * As with cl_, iv_vip_12 at 2131296513 precedes iv_vip_6 at 2131296514.
   */
  public static final int iv_vip_12 = 2131296513;

  public static final int iv_vip_6 = 2131296514;

  public static final int labeled = 2131296515;

  public static final int largeLabel = 2131296517;

  public static final int left = 2131296519;

  public static final int line1 = 2131296521;

  public static final int line3 = 2131296522;

  public static final int listMode = 2131296523;

  public static final int list_item = 2131296524;

  public static final int load_more_load_end_view = 2131296525;

  public static final int load_more_load_fail_view = 2131296526;

  public static final int load_more_loading_view = 2131296527;

  public static final int loading_progress = 2131296528;

  public static final int loading_text = 2131296529;

  public static final int masked = 2131296531;

  public static final int message = 2131296533;

  public static final int mini = 2131296536;

  public static final int month_grid = 2131296537;

  public static final int month_navigation_bar = 2131296538;

  public static final int month_navigation_fragment_toggle = 2131296539;

  public static final int month_navigation_next = 2131296540;

  public static final int month_navigation_previous = 2131296541;

  public static final int month_title = 2131296542;

  public static final int mtrl_calendar_day_selector_frame = 2131296543;

  public static final int mtrl_calendar_days_of_week = 2131296544;

  public static final int mtrl_calendar_frame = 2131296545;

  public static final int mtrl_calendar_main_pane = 2131296546;

  public static final int mtrl_calendar_months = 2131296547;

  public static final int mtrl_calendar_selection_frame = 2131296548;

  public static final int mtrl_calendar_text_input_frame = 2131296549;

  public static final int mtrl_calendar_year_selector_frame = 2131296550;

  public static final int mtrl_card_checked_layer_id = 2131296551;

  public static final int mtrl_child_content_container = 2131296552;

  public static final int mtrl_internal_children_alpha_tag = 2131296553;

  public static final int mtrl_picker_fullscreen = 2131296554;

  public static final int mtrl_picker_header = 2131296555;

  public static final int mtrl_picker_header_selection_text = 2131296556;

  public static final int mtrl_picker_header_title_and_selection = 2131296557;

  public static final int mtrl_picker_header_toggle = 2131296558;

  public static final int mtrl_picker_text_input_date = 2131296559;

  public static final int mtrl_picker_text_input_range_end = 2131296560;

  public static final int mtrl_picker_text_input_range_start = 2131296561;

  public static final int mtrl_picker_title_text = 2131296562;

  /**
   * Lowercase counterpart of MULTIPLY. MULTIPLY holds 2131296281 and this holds 2131296563, so the
   * two must not be swapped where an int is accepted.
   */
  public static final int multiply = 2131296563;

  public static final int navigation_header_container = 2131296564;

  public static final int none = 2131296568;

  public static final int normal = 2131296569;

  public static final int notification_background = 2131296570;

  public static final int notification_main_column = 2131296571;

  public static final int notification_main_column_container = 2131296572;

  public static final int off = 2131296573;

  public static final int on = 2131296574;

  public static final int outline = 2131296576;

  public static final int packed = 2131296577;

  public static final int parallax = 2131296579;

  public static final int parent = 2131296580;

  public static final int parentPanel = 2131296581;

  public static final int parent_matrix = 2131296582;

  public static final int password_toggle = 2131296583;

  /**
   * A two-letter name. Only its value, 2131296584, is fixed by this class.
   */
  public static final int pb = 2131296584;

  public static final int percent = 2131296586;

  public static final int pin = 2131296587;

  public static final int progress_circular = 2131296590;

  public static final int progress_horizontal = 2131296591;

  public static final int radio = 2131296592;

  public static final int recycler = 2131296593;

  public static final int recycler_albums = 2131296594;

  public static final int recycler_banner = 2131296595;

  public static final int recycler_coin = 2131296596;

  public static final int recycler_content = 2131296597;

  public static final int recycler_show = 2131296598;

  public static final int right = 2131296601;

  public static final int right_icon = 2131296602;

  public static final int right_side = 2131296603;

  public static final int root = 2131296604;

  public static final int rounded = 2131296605;

  public static final int save_non_transition_alpha = 2131296606;

  public static final int save_overlay_view = 2131296607;

  public static final int scale = 2131296608;

  /**
   * Lowercase counterpart of SCREEN at 2131296289. The two stay distinct.
   */
  public static final int screen = 2131296609;

  public static final int scrollIndicatorDown = 2131296611;

  public static final int scrollIndicatorUp = 2131296612;

  public static final int scrollView = 2131296613;

  public static final int scrollable = 2131296614;

  public static final int search_badge = 2131296615;

  public static final int search_bar = 2131296616;

  public static final int search_button = 2131296617;

  public static final int search_close_btn = 2131296618;

  public static final int search_edit_frame = 2131296619;

  public static final int search_go_btn = 2131296620;

  public static final int search_mag_icon = 2131296621;

  public static final int search_plate = 2131296622;

  public static final int search_src_text = 2131296623;

  public static final int search_voice_btn = 2131296624;

  public static final int select_dialog_listview = 2131296625;

  public static final int selected = 2131296626;

  public static final int shortcut = 2131296627;

  public static final int slide = 2131296632;

  public static final int smallLabel = 2131296634;

  public static final int snackbar_action = 2131296635;

  public static final int snackbar_text = 2131296636;

  public static final int spacer = 2131296640;

  public static final int spin_kit = 2131296641;

  public static final int split_action_bar = 2131296642;

  public static final int spread = 2131296643;

  public static final int spread_inside = 2131296644;

  /**
   * The lowercase src_ names, from 2131296645 to 2131296647, are unrelated in value to SRC_ATOP,
   * SRC_IN and SRC_OVER, which lie between 2131296292 and 2131296295.
   */
  public static final int src_atop = 2131296645;

  public static final int src_in = 2131296646;

  public static final int src_over = 2131296647;

  public static final int start = 2131296649;

  public static final int stretch = 2131296653;

  public static final int submenuarrow = 2131296654;

  public static final int submit_area = 2131296655;

  public static final int surface = 2131296656;

  public static final int tabMode = 2131296657;

  public static final int tag_accessibility_actions = 2131296658;

  public static final int tag_accessibility_clickable_spans = 2131296659;

  public static final int tag_accessibility_heading = 2131296660;

  public static final int tag_accessibility_pane_title = 2131296661;

  public static final int tag_screen_reader_focusable = 2131296662;

  public static final int tag_transition_group = 2131296663;

  public static final int tag_unhandled_key_event_manager = 2131296664;

  public static final int tag_unhandled_key_listeners = 2131296665;

  public static final int test_checkbox_android_button_tint = 2131296666;

  public static final int test_checkbox_app_button_tint = 2131296667;

  public static final int text = 2131296668;

  public static final int text2 = 2131296669;

  public static final int textSpacerNoButtons = 2131296671;

  public static final int textSpacerNoTitle = 2131296672;

  public static final int textView = 2131296674;

  public static final int textView2 = 2131296675;

  /**
   * textView21 and textView212 sit between textView2 and textView3, at 2131296676 and 2131296677,
   * following text order.
   */
  public static final int textView21 = 2131296676;

  public static final int textView212 = 2131296677;

  public static final int textView3 = 2131296678;

  public static final int textView4 = 2131296679;

  public static final int textView5 = 2131296680;

  public static final int textView6 = 2131296681;

  public static final int textView7 = 2131296682;

  /**
   * Follows textView7 at 2131296682 with the very next value, 2131296683. Adjacent values do not
   * imply adjacent numeric suffixes in the names.
   */
  public static final int textView9 = 2131296683;

  public static final int text_input_end_icon = 2131296684;

  public static final int text_input_start_icon = 2131296685;

  public static final int textinput_counter = 2131296686;

  public static final int textinput_error = 2131296687;

  public static final int textinput_helper_text = 2131296688;

  public static final int textinput_placeholder = 2131296689;

  public static final int textinput_prefix_text = 2131296690;

  public static final int textinput_suffix_text = 2131296691;

  public static final int time = 2131296692;

  public static final int title = 2131296693;

  public static final int titleDividerNoCustom = 2131296694;

  public static final int title_template = 2131296695;

  public static final int top = 2131296696;

  public static final int topPanel = 2131296697;

  public static final int touch_outside = 2131296698;

  public static final int transition_current_scene = 2131296699;

  public static final int transition_layout_save = 2131296700;

  public static final int transition_position = 2131296701;

  public static final int transition_scene_layoutid_cache = 2131296702;

  public static final int transition_transform = 2131296703;

  public static final int tv_album = 2131296705;

  public static final int tv_album_name = 2131296706;

  public static final int tv_are_vip = 2131296707;

  public static final int tv_beat = 2131296708;

  public static final int tv_camera = 2131296709;

  public static final int tv_cancel = 2131296710;

  public static final int tv_coins = 2131296711;

  public static final int tv_content = 2131296712;

  public static final int tv_effect = 2131296714;

  public static final int tv_effect_1 = 2131296715;

  /**
   * tv_effect_12 at 2131296716 precedes tv_effect_6 at 2131296717, the same text ordering as the
   * price and vip groups.
   */
  public static final int tv_effect_12 = 2131296716;

  public static final int tv_effect_6 = 2131296717;

  public static final int tv_explain = 2131296718;

  public static final int tv_fb = 2131296719;

  public static final int tv_generate = 2131296720;

  public static final int tv_history = 2131296721;

  public static final int tv_ins = 2131296722;

  public static final int tv_more = 2131296723;

  public static final int tv_music = 2131296724;

  public static final int tv_ok = 2131296725;

  public static final int tv_pic_count = 2131296726;

  public static final int tv_price = 2131296727;

  /**
   * tv_price_1, tv_price_12 and tv_price_6 take 2131296728, 2131296729 and 2131296730 in that
   * order. Code matching a price to its effect or vip field by suffix should use names, not
   * arithmetic on values.
   */
  public static final int tv_price_1 = 2131296728;

  public static final int tv_price_12 = 2131296729;

  public static final int tv_price_6 = 2131296730;

  public static final int tv_prompt = 2131296731;

  public static final int tv_store = 2131296732;

  public static final int tv_tiktok = 2131296733;

  public static final int tv_title = 2131296734;

  public static final int tv_vip = 2131296736;

  /**
   * The gap from tv_vip at 2131296736 is one value, so 2131296735 has no name here.
   */
  public static final int unchecked = 2131296737;

  public static final int uniform = 2131296738;

  public static final int unlabeled = 2131296740;

  public static final int up = 2131296741;

  public static final int view_bg = 2131296743;

  public static final int view_bottom = 2131296744;

  public static final int view_empty = 2131296745;

  public static final int view_empty2 = 2131296746;

  public static final int view_offset_helper = 2131296747;

  public static final int visible = 2131296748;

  public static final int visible_removing_fragment_view_tag = 2131296749;

  /**
   * web is 2131296750 and the next constant, wrap, is 2131296753. The two values between them
   * belong to no name in this class.
   */
  public static final int web = 2131296750;

  public static final int wrap = 2131296753;

  /**
   * Largest value and the last name in sort order. All values stay positive and below the int
   * maximum of 2147483647. A new name sorting after this one would need a value above 2131296754
   * to keep the ascending order.
   */
  public static final int wrap_content = 2131296754;
}
