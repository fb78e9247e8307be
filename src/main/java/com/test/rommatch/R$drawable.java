/*
 * Maps drawable resource names to fixed integer identifiers, so other code can refer to a drawable
 * by field name instead of by raw number. There is no logic and no mutable state: every member is
 * a public static final int set at its declaration, and the private constructor stops instances
 * from being made. Fields run in name order and their values rise with them, from 2131165190 at
 * the top to 2131166022 at the bottom. Because each value is a constant expression, it can serve
 * as a case label in a switch over a drawable id.
 */
package com.test.rommatch;

/**
 * Declared final, so it cannot be subclassed. All members are static, so callers use the class
 * name and never an instance. The name keeps its dollar sign and must be written exactly so
 * wherever the class is referenced.
 */
public final class R$drawable {
    /**
     * Every initializer here is a literal, which makes these fields constant variables that javac
     * copies into each class that reads them. If a value in this file changes and a referencing
     * class is not recompiled, that class keeps the old number. This group shares the abc_ prefix
     * and holds the longest run of the file, with ids from 2131165190 to 2131165268.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    /**
     * Values are not contiguous. abc_btn_check_material is 2131165193 and the next field is
     * 2131165195, so 2131165194 appears nowhere in this class. Code must not step from one id to
     * the next by adding one; it should name the field it wants.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    /**
     * The same gap pattern repeats here: abc_btn_radio_material is 2131165199 and this field is
     * 2131165201, so 2131165200 has no field here.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    /**
     * The numeric suffixes 00001 and 00012 are part of the field names as written. They do not
     * relate to the integer values, which are 2131165203 and 2131165204.
     */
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
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_list_pressed_holo_light = 2131165231;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    /**
     * A wider gap sits before this field. The previous value is 2131165252, so 2131165253 and
     * 2131165254 have no field in this class.
     */
    public static final int abc_switch_thumb_material = 2131165255;
    public static final int abc_switch_track_mtrl_alpha = 2131165256;
    public static final int abc_tab_indicator_material = 2131165257;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
    public static final int abc_text_cursor_material = 2131165259;
    /**
     * The previous field ends at 2131165259 and this one starts at 2131165263, so three ids in
     * between have no field here.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_material = 2131165267;
    public static final int abc_vector_test = 2131165268;
    /**
     * After the abc_ group ends at 2131165268, the ids jump to 2131165276. The two fields here
     * differ only in their first word and take consecutive values.
     */
    public static final int avd_hide_password = 2131165276;
    public static final int avd_show_password = 2131165277;
    /**
     * These fields share the bg_ prefix, but their values are spread out, from 2131165299 to
     * 2131165347. A lookup keyed by prefix cannot assume one dense block.
     */
    public static final int bg_dialog_floating_window_permission_tips = 2131165299;
    public static final int bg_dialog_permissiontps = 2131165301;
    public static final int bg_dialog_permissiontps_88000000 = 2131165302;
    public static final int bg_dialog_permissiontps_repair = 2131165303;
    public static final int bg_fragment_permission_list_repair = 2131165313;
    public static final int bg_fragment_permission_list_repair6 = 2131165314;
    public static final int bg_toast = 2131165343;
    public static final int bg_vivo_toast = 2131165347;
    /**
     * These two ids, 2131165351 and 2131165352, are adjacent. The second name extends the first
     * with _progress.
     */
    public static final int brvah_sample_footer_loading = 2131165351;
    public static final int brvah_sample_footer_loading_progress = 2131165352;
    /**
     * Each of these names stands alone, without a shared prefix, and gets its own id. complete, at
     * 2131165380, comes after color_app_bg at 2131165372 in both name and value.
     */
    public static final int color_app_bg = 2131165372;
    public static final int complete = 2131165380;
    /**
     * These design_ fields form one unbroken run from 2131165397 to 2131165402, one value per
     * field.
     */
    public static final int design_bottom_navigation_item_background = 2131165397;
    public static final int design_fab_background = 2131165398;
    public static final int design_ic_visibility = 2131165399;
    public static final int design_ic_visibility_off = 2131165400;
    public static final int design_password_eye = 2131165401;
    public static final int design_snackbar_background = 2131165402;
    public static final int guide_toast_bg = 2131165409;
    /**
     * The largest jump in the file comes after this block. ic_mtrl_chip_close_circle is
     * 2131165448, and the next field, main_bg, is 2131165752, more than three hundred ids higher.
     */
    public static final int ic_mtrl_chip_checked_black = 2131165446;
    public static final int ic_mtrl_chip_checked_circle = 2131165447;
    public static final int ic_mtrl_chip_close_circle = 2131165448;
    public static final int main_bg = 2131165752;
    public static final int mi_style_btn_bg = 2131165762;
    /**
     * The nav and navigation names are adjacent in value from 2131165802 to 2131165806, even
     * though they carry different prefixes.
     */
    public static final int mtrl_tabs_default_indicator = 2131165802;
    public static final int nav_close_bg = 2131165803;
    public static final int nav_close_black = 2131165804;
    public static final int nav_close_white = 2131165805;
    public static final int navigation_empty_icon = 2131165806;
    /**
     * The notification fields have gaps between them. notification_bg is 2131165812 and
     * notification_bg_low is 2131165820, so values cannot be inferred from name order alone.
     */
    public static final int notification_action_background = 2131165811;
    public static final int notification_bg = 2131165812;
    public static final int notification_bg_low = 2131165820;
    public static final int notification_bg_low_normal = 2131165821;
    public static final int notification_bg_low_pressed = 2131165822;
    public static final int notification_bg_normal = 2131165825;
    public static final int notification_bg_normal_pressed = 2131165826;
    public static final int notification_icon_background = 2131165831;
    public static final int notification_template_icon_bg = 2131165832;
    public static final int notification_template_icon_low_bg = 2131165833;
    public static final int notification_tile_bg = 2131165834;
    public static final int notify_panel_notification_icon_bg = 2131165835;
    /**
     * The qmui_ block is the densest in the file. It runs without a gap from 2131165867 through
     * 2131165920, with one id for each field in order.
     */
    public static final int qmui_dialog_bg = 2131165867;
    public static final int qmui_divider = 2131165868;
    public static final int qmui_divider_bottom_bitmap = 2131165869;
    public static final int qmui_divider_top_bitmap = 2131165870;
    public static final int qmui_edittext_bg_border_bottom = 2131165871;
    public static final int qmui_icon_checkbox_checked = 2131165872;
    public static final int qmui_icon_checkbox_normal = 2131165873;
    public static final int qmui_icon_checkmark = 2131165874;
    public static final int qmui_icon_chevron = 2131165875;
    public static final int qmui_icon_notify_done = 2131165876;
    public static final int qmui_icon_notify_error = 2131165877;
    public static final int qmui_icon_notify_info = 2131165878;
    public static final int qmui_icon_scroll_bar = 2131165879;
    public static final int qmui_icon_switch_checked = 2131165880;
    public static final int qmui_icon_switch_normal = 2131165881;
    public static final int qmui_icon_tip_new = 2131165882;
    public static final int qmui_icon_topbar_back = 2131165883;
    /**
     * Names in this run come in plain and _pressed forms. Their values follow name order, not
     * pairing: qmui_list_item_bg_with_border_bottom is 2131165884, while its _pressed name sits at
     * 2131165889.
     */
    public static final int qmui_list_item_bg_with_border_bottom = 2131165884;
    public static final int qmui_list_item_bg_with_border_bottom_inset = 2131165885;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left = 2131165886;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 2131165887;
    public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 2131165888;
    public static final int qmui_list_item_bg_with_border_bottom_pressed = 2131165889;
    public static final int qmui_list_item_bg_with_border_top = 2131165890;
    public static final int qmui_list_item_bg_with_border_top_inset = 2131165891;
    public static final int qmui_list_item_bg_with_border_top_inset_left = 2131165892;
    public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 2131165893;
    public static final int qmui_list_item_bg_with_border_top_inset_pressed = 2131165894;
    public static final int qmui_list_item_bg_with_border_top_pressed = 2131165895;
    public static final int qmui_list_item_bg_with_double_border = 2131165896;
    public static final int qmui_list_item_bg_with_double_border_pressed = 2131165897;
    public static final int qmui_popup_arrow_down = 2131165898;
    public static final int qmui_popup_arrow_up = 2131165899;
    public static final int qmui_popup_bg = 2131165900;
    /**
     * Fields with the qmui_s_ prefix follow the qmui_popup_ ones. In name order an underscore
     * sorts before letters, so qmui_s_ comes before qmui_sign_count_view_bg, and the values keep
     * that same order.
     */
    public static final int qmui_s_checkbox = 2131165901;
    public static final int qmui_s_dialog_check_mark = 2131165902;
    public static final int qmui_s_icon_switch = 2131165903;
    public static final int qmui_s_list_item_bg_with_border_bottom = 2131165904;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset = 2131165905;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 2131165906;
    public static final int qmui_s_list_item_bg_with_border_double = 2131165907;
    public static final int qmui_s_list_item_bg_with_border_none = 2131165908;
    public static final int qmui_s_list_item_bg_with_border_top = 2131165909;
    public static final int qmui_s_list_item_bg_with_border_top_inset = 2131165910;
    public static final int qmui_s_list_item_bg_with_border_top_inset_left = 2131165911;
    public static final int qmui_s_switch_thumb = 2131165912;
    public static final int qmui_s_switch_track = 2131165913;
    public static final int qmui_sign_count_view_bg = 2131165914;
    public static final int qmui_switch_thumb = 2131165915;
    public static final int qmui_switch_thumb_checked = 2131165916;
    public static final int qmui_switch_track = 2131165917;
    public static final int qmui_switch_track_checked = 2131165918;
    public static final int qmui_tip_dialog_bg = 2131165919;
    public static final int qmui_tips_point = 2131165920;
    /**
     * Most repair_ names appear as a base and a _done form with consecutive ids. For example,
     * repair_call is 2131165925 and repair_call_done is 2131165926. repair_caution and
     * repair_loading have no _done partner here.
     */
    public static final int repair_call = 2131165925;
    public static final int repair_call_done = 2131165926;
    public static final int repair_caution = 2131165927;
    public static final int repair_exchange = 2131165928;
    public static final int repair_exchange_done = 2131165929;
    public static final int repair_keep = 2131165930;
    public static final int repair_keep_done = 2131165931;
    public static final int repair_loading = 2131165932;
    public static final int repair_locking = 2131165933;
    public static final int repair_locking_done = 2131165934;
    public static final int repair_notice = 2131165935;
    public static final int repair_notice_done = 2131165936;
    public static final int repair_ring = 2131165937;
    public static final int repair_ring_done = 2131165938;
    /**
     * This is the last repair_ field, at 2131165939. The next block starts at 2131165992.
     */
    public static final int repair_start_btn_bg = 2131165939;
    /**
     * tips_item_circle_bg and toast_bg take consecutive ids. toast_bg is a separate field from
     * bg_toast above, which holds 2131165343, so the two names are not interchangeable.
     */
    public static final int tips_item_circle_bg = 2131165992;
    public static final int toast_bg = 2131165993;
    public static final int tooltip_frame_dark = 2131165994;
    public static final int tooltip_frame_light = 2131165995;
    /**
     * This is the highest value in the class, 2131166022, and it follows tooltip_frame_light at
     * 2131165995.
     */
    public static final int vivo_guide_count_down_bg = 2131166022;

    /**
     * Private and empty, so the class cannot be instantiated from outside. It exists only as a
     * holder for the static constants above.
     */
    private R$drawable() {
    }
}
