/*
 * Maps resource names to integer IDs, grouped into one nested holder class per resource kind:
 * colors, drawables, view IDs, layouts, launcher icons, strings, styles and XML files. Code reads
 * these values as static fields, such as R_2.layout.dialog_loading, wherever a resource ID is
 * needed, and nothing here computes or shares other state.
 */
package com.dalviren.mathfunland;

/** Application assets. */
public final class R_2 {
  /**
   * The private constructor keeps the outer holder and each nested group from being instantiated,
   * so they serve only as namespaces.
   */
  private R_2() {}

  public static final class color {
    private color() {}

    /**
     * The fields are static but not final, so the compiler will not inline them, and each access
     * reads the field's current value at run time. Within every group the IDs rise in name order,
     * so black (2131034145) is below white (2131034253).
     */
    public static int black = 2131034145;
    public static int ic_launcher_background = 2131034167;
    public static int purple_200 = 2131034224;
    public static int purple_500 = 2131034225;
    public static int purple_700 = 2131034226;
    public static int teal_200 = 2131034239;
    public static int teal_700 = 2131034240;
    public static int white = 2131034253;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg = 2131165270;
    public static int bg2 = 2131165271;
    public static int bt = 2131165272;
    public static int btbg = 2131165273;
    public static int err = 2131165285;
    public static int gold = 2131165288;
    public static int ic_launcher_background = 2131165296;
    public static int ic_launcher_foreground = 2131165297;
    public static int logo = 2131165509;
    public static int outline_check_circle_24 = 2131165523;
    public static int outline_circle_24 = 2131165524;
    public static int outline_content_copy_24 = 2131165525;
    public static int shape_50_black_6 = 2131165526;
    public static int wx = 2131165548;
    public static int wx_draw_success = 2131165549;
  }

  public static final class id {
    private id() {}

    /**
     * The id group holds only this one view identifier.
     */
    public static int progressBar = 2131231471;
  }

  public static final class layout {
    private layout() {}

    public static int activity_wx_entry = 2131427356;
    public static int dialog_loading = 2131427359;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131492864;
    public static int ic_launcher_foreground = 2131492865;
    public static int ic_launcher_round = 2131492866;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131623964;
  }

  public static final class style {
    private style() {}

    public static int Theme_Shuzhizhiqiao = 2131689767;
    public static int Theme_Shuzhizhiqiao_s = 2131689768;
  }

  public static final class xml {
    private xml() {}

    /**
     * The XML IDs skip a value after gdt_file_path and after network_config, so they are not
     * strictly consecutive.
     */
    public static int backup_rules = 2131820544;
    public static int bd_file_paths = 2131820545;
    public static int data_extraction_rules = 2131820546;
    public static int file_paths = 2131820547;
    public static int gdt_file_path = 2131820548;
    public static int mb_provider_paths = 2131820550;
    public static int network_config = 2131820551;
    public static int sigmob_provider_paths = 2131820553;
  }
}
