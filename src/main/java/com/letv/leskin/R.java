package com.letv.leskin;

public final class R {
	public static final class attr {
		public static int antiAliasingType = 0x7f010008;
		public static int bitsAlpha = 0x7f010005;
		public static int bitsBlue = 0x7f010004;
		public static int bitsDepth = 0x7f010006;
		public static int bitsGreen = 0x7f010003;
		public static int bitsRed = 0x7f010002;
		public static int frameRate = 0x7f010000;
		public static int isTransparent = 0x7f010001;
		public static int matProg_barColor = 0x7f01000b;
		public static int matProg_barSpinCycleTime = 0x7f01000f;
		public static int matProg_barWidth = 0x7f010012;
		public static int matProg_circleRadius = 0x7f010010;
		public static int matProg_fillRadius = 0x7f010011;
		public static int matProg_linearProgress = 0x7f010013;
		public static int matProg_progressIndeterminate = 0x7f01000a;
		public static int matProg_rimColor = 0x7f01000c;
		public static int matProg_rimWidth = 0x7f01000d;
		public static int matProg_spinSpeed = 0x7f01000e;
		public static int multiSampleCount = 0x7f010007;
		public static int renderMode = 0x7f010009;
	}

	public static final class color {
		public static int action_mult_live_shape = 0x7f060007;
		public static int download_btn_enable = 0x7f060006;
		public static int download_btn_normal = 0x7f060004;
		public static int download_btn_pressed = 0x7f060005;
		public static int feed_tag_color = 0x7f060036;
		public static int letv_color_b3000000 = 0x7f060000;
		public static int letv_color_ff00a0e9 = 0x7f060003;
		public static int letv_color_fff6f6f6 = 0x7f060002;
		public static int letv_color_ffffffff = 0x7f060001;
		public static int letv_skin_vnew_controller_background = 0x7f060008;
	}

	public static final class drawable {
		public static int back_2x = 0x7f020004;
		public static int back_3x = 0x7f020005;
		public static int feed_back_title_back_drawable = 0x7f020023;
		public static int feed_tag_drawable = 0x7f020028;
		public static int ic_launcher = 0x7f020049;
		public static int letv_skin_v4_back_btn_selecter = 0x7f02006f;
		public static int letv_skin_v4_back_to_live = 0x7f020070;
		public static int letv_skin_v4_battery1 = 0x7f020071;
		public static int letv_skin_v4_battery2 = 0x7f020072;
		public static int letv_skin_v4_battery3 = 0x7f020073;
		public static int letv_skin_v4_battery4 = 0x7f020074;
		public static int letv_skin_v4_battery5 = 0x7f020075;
		public static int letv_skin_v4_battery_charge = 0x7f020076;
		public static int letv_skin_v4_battery_selecter = 0x7f020077;
		public static int letv_skin_v4_btn_back_default_white = 0x7f020078;
		public static int letv_skin_v4_btn_back_focus = 0x7f020079;
		public static int letv_skin_v4_btn_chgscreen_large = 0x7f02007a;
		public static int letv_skin_v4_btn_chgscreen_small = 0x7f02007b;
		public static int letv_skin_v4_btn_download = 0x7f02007c;
		public static int letv_skin_v4_btn_move = 0x7f02007d;
		public static int letv_skin_v4_btn_pause = 0x7f02007e;
		public static int letv_skin_v4_btn_play = 0x7f02007f;
		public static int letv_skin_v4_btn_touch = 0x7f020080;
		public static int letv_skin_v4_download_btn_selector = 0x7f020081;
		public static int letv_skin_v4_forward = 0x7f020082;
		public static int letv_skin_v4_large_controller_ratetype_bg = 0x7f020083;
		public static int letv_skin_v4_large_gesture_brightness_icon = 0x7f020084;
		public static int letv_skin_v4_large_gesture_progress_vertical_style = 0x7f020085;
		public static int letv_skin_v4_large_gesture_seek_bg = 0x7f020086;
		public static int letv_skin_v4_large_gesture_volume_icon = 0x7f020087;
		public static int letv_skin_v4_large_mult_live_action_jubao_3 = 0x7f020088;
		public static int letv_skin_v4_large_mult_live_action_jubao_back = 0x7f020089;
		public static int letv_skin_v4_large_mult_live_action_jubaosuccess_3 = 0x7f02008a;
		public static int letv_skin_v4_large_mult_live_action_list_onclick_style = 0x7f02008b;
		public static int letv_skin_v4_large_mult_live_action_lock = 0x7f02008c;
		public static int letv_skin_v4_large_mult_live_action_off = 0x7f02008d;
		public static int letv_skin_v4_large_mult_live_action_on = 0x7f02008e;
		public static int letv_skin_v4_large_mult_live_action_people = 0x7f02008f;
		public static int letv_skin_v4_large_mult_live_action_querenjubao_3 = 0x7f020090;
		public static int letv_skin_v4_large_mult_live_action_replay = 0x7f020091;
		public static int letv_skin_v4_large_mult_live_action_unlock = 0x7f020092;
		public static int letv_skin_v4_large_mult_live_action_v_1 = 0x7f020093;
		public static int letv_skin_v4_large_mult_live_action_v_2 = 0x7f020094;
		public static int letv_skin_v4_large_mult_live_logo_2 = 0x7f020095;
		public static int letv_skin_v4_letv_iv_loading_image = 0x7f020096;
		public static int letv_skin_v4_line01 = 0x7f020097;
		public static int letv_skin_v4_line02 = 0x7f020098;
		public static int letv_skin_v4_line03 = 0x7f020099;
		public static int letv_skin_v4_line04 = 0x7f02009a;
		public static int letv_skin_v4_line05 = 0x7f02009b;
		public static int letv_skin_v4_line06 = 0x7f02009c;
		public static int letv_skin_v4_line07 = 0x7f02009d;
		public static int letv_skin_v4_loading = 0x7f02009e;
		public static int letv_skin_v4_logo = 0x7f02009f;
		public static int letv_skin_v4_net_no = 0x7f0200a0;
		public static int letv_skin_v4_net_wifi = 0x7f0200a1;
		public static int letv_skin_v4_new_seek_bar_thumb = 0x7f0200a2;
		public static int letv_skin_v4_pano_cover = 0x7f0200a3;
		public static int letv_skin_v4_rewind = 0x7f0200a4;
		public static int letv_skin_v4_small_seek_bar_2_style = 0x7f0200a5;
		public static int letv_skin_v4_top_floatin_bg = 0x7f0200a6;
		public static int letv_skin_v4_wifi_selecter = 0x7f0200a7;
		public static int tijiao_2x = 0x7f0200da;
		public static int tijiao_3x = 0x7f0200db;
		public static int title_back_drawable = 0x7f0200dc;
		public static int xuankaung_2x = 0x7f0200f3;
		public static int xuankaung_3x = 0x7f0200f4;
		public static int xuanze_2x = 0x7f0200f5;
		public static int xuanze_3x = 0x7f0200f6;
	}

	public static final class dimen {
		public static int activity_horizontal_margin = 0x7f070000;
		public static int activity_vertical_margin = 0x7f070001;
		public static int letv_skin_v4_ratetype_item_height = 0x7f070003;
		public static int letv_skin_v4_ratetype_item_width = 0x7f070002;
		public static int letv_skin_v4_volume_seekbar_height = 0x7f070005;
		public static int letv_skin_v4_volume_seekbar_width = 0x7f070004;
	}

	public static final class id {
		public static int RENDER_CONTINUOUS = 0x7f0a0005;
		public static int RENDER_WHEN_DIRTY = 0x7f0a0006;
		public static int btn_back = 0x7f0a01b3;
		public static int btn_cancel_inform = 0x7f0a01d0;
		public static int btn_confirm_inform = 0x7f0a01cf;
		public static int btn_error_replay = 0x7f0a01d8;
		public static int btn_error_report = 0x7f0a01d9;
		public static int btn_submit = 0x7f0a01b7;
		public static int check_group = 0x7f0a01b4;
		public static int coverage = 0x7f0a0003;
		public static int download_btn = 0x7f0a01c1;
		public static int edit_feed_content = 0x7f0a01b5;
		public static int edit_phone = 0x7f0a01b6;
		public static int floating_right_mutl_live_lay = 0x7f0a01d5;
		public static int full_back = 0x7f0a01dd;
		public static int full_battery = 0x7f0a01e1;
		public static int full_net = 0x7f0a01e0;
		public static int full_time = 0x7f0a01e2;
		public static int full_title = 0x7f0a01de;
		public static int iv_backgroud = 0x7f0a01c9;
		public static int iv_video_inform = 0x7f0a01e3;
		public static int iv_video_lock = 0x7f0a01df;
		public static int jiwei = 0x7f0a01d1;
		public static int jiwei_lay = 0x7f0a01d2;
		public static int letv_skin_loading = 0x7f0a01c0;
		public static int letv_skin_v4_letv_iv_loading = 0x7f0a01bb;
		public static int letv_skin_v4_letv_iv_loading_line = 0x7f0a01bc;
		public static int letv_skin_v4_letv_ll_loading = 0x7f0a01ba;
		public static int letv_skin_v4_letv_rl_loading = 0x7f0a01b9;
		public static int multisample = 0x7f0a0004;
		public static int mutl_live_btn = 0x7f0a01d6;
		public static int mutl_live_lay = 0x7f0a01d4;
		public static int pb_loading = 0x7f0a01d3;
		public static int people_count = 0x7f0a01e4;
		public static int progressBar = 0x7f0a01ca;
		public static int progress_time = 0x7f0a01cc;
		public static int progress_time_duration = 0x7f0a01ce;
		public static int progress_time_split = 0x7f0a01cd;
		public static int progress_wheel = 0x7f0a01b8;
		public static int seek_imageView = 0x7f0a01cb;
		public static int skin_text_duration = 0x7f0a01bd;
		public static int skin_txt_duration = 0x7f0a01bf;
		public static int skin_txt_position = 0x7f0a01be;
		public static int tv_error_code = 0x7f0a01db;
		public static int tv_error_feedback = 0x7f0a01da;
		public static int tv_error_message = 0x7f0a01d7;
		public static int tv_error_msg = 0x7f0a01dc;
		public static int vnew_change_mode = 0x7f0a01c5;
		public static int vnew_chg_btn = 0x7f0a01c3;
		public static int vnew_play_btn = 0x7f0a01c2;
		public static int vnew_rate_btn = 0x7f0a01c4;
		public static int vnew_seekbar = 0x7f0a01c7;
		public static int vnew_text_duration_ref = 0x7f0a01c6;
		public static int vnew_time_text = 0x7f0a01c8;
	}

	public static final class layout {
		public static int letv_feed_back_activity_layout = 0x7f030048;
		public static int letv_skin_bonus_loading_layout = 0x7f030049;
		public static int letv_skin_controller_text_timer = 0x7f03004a;
		public static int letv_skin_loading_layout = 0x7f03004b;
		public static int letv_skin_v4_back_to_live = 0x7f03004c;
		public static int letv_skin_v4_btn_chgscreen_layout = 0x7f03004d;
		public static int letv_skin_v4_btn_play_layout = 0x7f03004e;
		public static int letv_skin_v4_change_mode_button_layout = 0x7f03004f;
		public static int letv_skin_v4_controller_large_layout = 0x7f030050;
		public static int letv_skin_v4_controller_large_live_layout = 0x7f030051;
		public static int letv_skin_v4_controller_layout = 0x7f030052;
		public static int letv_skin_v4_controller_live_layout = 0x7f030053;
		public static int letv_skin_v4_download_button_layout = 0x7f030054;
		public static int letv_skin_v4_large_gesture_brightness_layout = 0x7f030055;
		public static int letv_skin_v4_large_gesture_seek_layout = 0x7f030056;
		public static int letv_skin_v4_large_gesture_volume_layout = 0x7f030057;
		public static int letv_skin_v4_large_mult_live_action_layout_inform_dialog = 0x7f030058;
		public static int letv_skin_v4_large_mult_live_action_no_video_layout = 0x7f030059;
		public static int letv_skin_v4_large_mult_live_action_sub_live_lay = 0x7f03005a;
		public static int letv_skin_v4_large_mult_live_layout = 0x7f03005b;
		public static int letv_skin_v4_notice_layout = 0x7f03005c;
		public static int letv_skin_v4_pano_cover_layout = 0x7f03005d;
		public static int letv_skin_v4_ratetype_button_layout = 0x7f03005e;
		public static int letv_skin_v4_ratetype_item = 0x7f03005f;
		public static int letv_skin_v4_ratetype_layout = 0x7f030060;
		public static int letv_skin_v4_small_seekbar_layout = 0x7f030061;
		public static int letv_skin_v4_top_layout = 0x7f030062;
		public static int letv_skin_v4_top_mult_live_layout = 0x7f030063;
	}

	public static final class string {
		public static int app_name = 0x7f080000;
		public static int letv_network_message = 0x7f080001;
		public static int letv_notice_message = 0x7f080002;
	}

	public static final class style {
		public static int AppBaseTheme = 0x7f090000;
		public static int AppTheme = 0x7f090001;
	}

	public static final class styleable {
		public static final int[] ProgressWheel = { 0x7f01000a, 0x7f01000b,
				0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
				0x7f010011, 0x7f010012, 0x7f010013 };
		public static int ProgressWheel_matProg_barColor = 1;
		public static int ProgressWheel_matProg_barSpinCycleTime = 5;
		public static int ProgressWheel_matProg_barWidth = 8;
		public static int ProgressWheel_matProg_circleRadius = 6;
		public static int ProgressWheel_matProg_fillRadius = 7;
		public static int ProgressWheel_matProg_linearProgress = 9;
		public static int ProgressWheel_matProg_progressIndeterminate = 0;
		public static int ProgressWheel_matProg_rimColor = 2;
		public static int ProgressWheel_matProg_rimWidth = 3;
		public static int ProgressWheel_matProg_spinSpeed = 4;
		public static final int[] RajawaliSurfaceView = { 0x7f010000,
				0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
				0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009 };
		public static int RajawaliSurfaceView_antiAliasingType = 8;
		public static int RajawaliSurfaceView_bitsAlpha = 5;
		public static int RajawaliSurfaceView_bitsBlue = 4;
		public static int RajawaliSurfaceView_bitsDepth = 6;
		public static int RajawaliSurfaceView_bitsGreen = 3;
		public static int RajawaliSurfaceView_bitsRed = 2;
		public static int RajawaliSurfaceView_frameRate = 0;
		public static int RajawaliSurfaceView_isTransparent = 1;
		public static int RajawaliSurfaceView_multiSampleCount = 7;
		public static int RajawaliSurfaceView_renderMode = 9;
		public static final int[] RajawaliTextureView = { 0x7f010000,
				0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
				0x7f010007, 0x7f010008, 0x7f010009 };
		public static int RajawaliTextureView_antiAliasingType = 7;
		public static int RajawaliTextureView_bitsAlpha = 4;
		public static int RajawaliTextureView_bitsBlue = 3;
		public static int RajawaliTextureView_bitsDepth = 5;
		public static int RajawaliTextureView_bitsGreen = 2;
		public static int RajawaliTextureView_bitsRed = 1;
		public static int RajawaliTextureView_frameRate = 0;
		public static int RajawaliTextureView_multiSampleCount = 6;
		public static int RajawaliTextureView_renderMode = 8;
	}
}
