package com.m3839.sdk.archives;

/**
 * Resource 类
 * <p>统一管理工程 Res 资源</p>
 */
public final class R {
	private R() {
	}

	public static final class color {
		private color() {}

		public static final int hykb_common_color_dialog_content = 2130837504;

		public static final int hykb_common_color_dialog_left = 2130837505;

		public static final int hykb_common_color_dialog_left_border = 2130837506;

		public static final int hykb_common_color_dialog_link = 2130837507;

		public static final int hykb_common_color_dialog_right = 2130837508;

		public static final int hykb_common_color_dialog_right_solid = 2130837509;

		public static final int hykb_common_color_dialog_tip = 2130837510;

		public static final int hykb_common_color_dialog_tip_bg = 2130837511;

		public static final int hykb_common_color_dialog_title = 2130837512;
	}

	public static final class dimen {
		private dimen() {}

		public static final int hykb_common_dimen_dialog_head = 2130903040;

		public static final int hykb_common_dimen_dialog_head_title_bottom = 2130903041;

		public static final int hykb_common_font_dialog_content = 2130903042;

		public static final int hykb_common_font_dialog_tip = 2130903043;

		public static final int hykb_common_font_dialog_title = 2130903044;
	}

	public static final class xml {
		private xml() {}

		public static final int network_security_config = 2131427328;
	}

	public static final class drawable {
		private drawable() {}

		public static final int hkyb_keyboard_delete = 2130968576;

		public static final int hykb_bg_default_dialog = 2130968581;

		public static final int hykb_bg_default_dialog_bottom = 2130968582;

		public static final int hykb_bg_default_dialog_left_btn = 2130968583;

		public static final int hykb_bg_default_dialog_right_btn = 2130968584;

		public static final int hykb_bg_default_dialog_single_btn = 2130968585;

		public static final int hykb_bg_default_dialog_tip = 2130968586;

		public static final int hykb_bg_default_scrollview_thumb_vertical = 2130968587;

		public static final int hykb_bg_dialog_head = 2130968588;

		public static final int hykb_bg_disable_button = 2130968589;

		public static final int hykb_bg_edit = 2130968590;

		public static final int hykb_bg_enable_button = 2130968591;

		public static final int hykb_bg_toast = 2130968593;

		public static final int hykb_img_dialog_head = 2130968604;

		public static final int hykb_keyboard_delete = 2130968605;

		public static final int hykb_keyboard_delete_normal = 2130968606;

		public static final int hykb_keyboard_delete_pressed = 2130968607;
	}

	public static final class attr {
		private attr() {}

		/**
		 * 最大高度
		 */
		public static final int hykb_max_height = 2130771968;
	}

	public static final class style {
		private style() {}

		public static final int CommonDlgBottomTheme = 2131296257;

		public static final int CommonDlgTheme = 2131296258;
	}

	public static final class id {
		private id() {}

		public static final int bettermovementmethod_highlight_background_span = 2131034112;

		public static final int bottom_layout = 2131034113;

		public static final int btn_paste = 2131034114;

		public static final int btn_send = 2131034115;

		public static final int cancel_txt = 2131034116;

		public static final int common_dialog_web_webView = 2131034117;

		public static final int confirm_txt = 2131034119;

		public static final int content_txt = 2131034120;

		public static final int dialog_all_layout = 2131034122;

		public static final int dialog_bottom_layout = 2131034123;

		public static final int dialog_content_layout = 2131034124;

		public static final int edit_input = 2131034125;

		public static final int ll_input = 2131034137;

		public static final int tip_txt = 2131034140;

		public static final int title_txt = 2131034141;

		public static final int toast_txt = 2131034142;
	}

	public static final class string {
		private string() {}

		public static final int hykb_common_anti_dialog_close = 2131230727;

		public static final int hykb_common_anti_major = 2131230728;

		public static final int hykb_common_exit = 2131230729;

		public static final int hykb_common_login_exit_game = 2131230730;

		public static final int hykb_common_login_reset = 2131230731;

		public static final int hykb_common_login_switch = 2131230732;

		public static final int hykb_common_network_bad = 2131230733;

		public static final int hykb_common_network_bad_content = 2131230734;

		public static final int hykb_common_network_bad_tips = 2131230735;

		public static final int hykb_common_not_init = 2131230736;

		public static final int hykb_common_not_login = 2131230737;

		public static final int hykb_common_param_error = 2131230738;

		public static final int hykb_common_pay_dialog_close = 2131230739;

		public static final int hykb_common_pay_good = 2131230740;

		public static final int hykb_common_pay_good_long = 2131230741;

		public static final int hykb_common_pay_limit_dialog_close = 2131230742;

		public static final int hykb_common_pay_maintenance_close = 2131230743;

		public static final int hykb_common_pay_money = 2131230744;

		public static final int hykb_common_pay_money_long = 2131230745;

		public static final int hykb_common_pay_order_id = 2131230746;

		public static final int hykb_common_pay_order_id_long = 2131230747;

		public static final int hykb_common_pay_retry_dialog_close = 2131230748;

		public static final int hykb_common_server_exception = 2131230749;

		public static final int hykb_common_sever_error_content = 2131230750;
	}

	public static final class layout {
		private layout() {}

		public static final int hykb_common_dialog_abstract_body = 2131099656;

		public static final int hykb_common_dialog_abstract_bottom = 2131099657;

		public static final int hykb_common_dialog_abstract_web = 2131099658;

		public static final int hykb_common_dialog_tip = 2131099659;

		public static final int hykb_common_toast = 2131099660;

		/**
		 * 自定义数字键盘
		 */
		public static final int hykb_digit_keyboard = 2131099662;

		public static final int hykb_widget_float_pop = 2131099665;
	}

	/**
	 * 自定义属性集合 attrs
	 */
	public static final class styleable {
		/**
		 * hykb_max_height 在 HykbMaxHeightView 中的下标
		 */
		public static final int HykbMaxHeightView_hykb_max_height = 0;

		/**
		 * {@link R.attr#hykb_max_height}
		 */
		public static final int[] HykbMaxHeightView = new int[] {
			2130771968
		};

		private styleable() {}
	}
}
