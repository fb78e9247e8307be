/*
 * Maps each XML resource name to a fixed integer, which other code reads through the static
 * constants; the class keeps no state and cannot be instantiated.
 */
package com.zensaza.toolwidgets;

/**
 * Resource IDs of {@code R.xml}.
 */
public final class R$xml {

    /**
     * The private constructor means only the static constants can be used, since no instance can
     * be made outside this class.
     */
    private R$xml() {
    } // can not be instantiated

    /**
     * Each value is one greater than the previous, from 2131951616 here to 2131951636 at the end,
     * so every name gets a distinct number.
     */
    public static final int accessibility = 2131951616;
    public static final int authenticator_wp = 2131951617;
    public static final int bd_file_paths = 2131951618;
    public static final int file_paths = 2131951619;
    public static final int filepath = 2131951620;
    public static final int gdt_file_path = 2131951621;
    public static final int ksad_file_paths = 2131951622;
    public static final int livewallpapervideo = 2131951623;
    public static final int network_security_config = 2131951624;
    public static final int sceneadsdk_path = 2131951625;
    public static final int standalone_badge = 2131951626;
    public static final int standalone_badge_gravity_bottom_end = 2131951627;
    public static final int standalone_badge_gravity_bottom_start = 2131951628;
    public static final int standalone_badge_gravity_top_start = 2131951629;
    public static final int standalone_badge_offset = 2131951630;
    public static final int util_code_provider_paths = 2131951631;
    public static final int widget_clean = 2131951632;
    public static final int widget_font_scale = 2131951633;
    public static final int widget_os_1 = 2131951634;
    public static final int widget_os_2 = 2131951635;
    /**
     * These static final ints with constant initializers are compile-time constants, so code that
     * uses them gets the number copied in when it is compiled.
     */
    public static final int widget_os_3 = 2131951636;
}
