package com.pellatra.mjrxcj.aligames;

public final class R {
	private R(){

	}
	public static final class color {
		private color(){

		}
		public static final int colorAccent=0x7f010000;
		public static final int colorBlack=0x7f010001;
		public static final int colorBlue=0x7f010002;
		public static final int colorGray=0x7f010003;
		public static final int colorOrange=0x7f010004;
		public static final int colorPrimary=0x7f010005;
		public static final int colorPrimaryDark=0x7f010006;
		public static final int colorWhite=0x7f010007;
		public static final int rs_background=0x7f010008;
		public static final int rsfont_black=0x7f010009;
		public static final int rsfont_orange=0x7f01000a;
		public static final int rsfont_somber=0x7f01000b;
		public static final int rsfont_white=0x7f01000c;
		public static final int rsfontgrey_black=0x7f01000d;
		public static final int rsgrey_black=0x7f01000e;
		public static final int rsother=0x7f01000f;
		public static final int rstransparent_background=0x7f010010;
	}
	public static final class dimen {
		private dimen(){

		}
		public static final int activity_horizontal_margin=0x7f020000;
		public static final int activity_vertical_margin=0x7f020001;
	}
	public static final class drawable {
		private drawable(){

		}
		public static final int app_icon=0x7f030000;
		public static final int back=0x7f030001;
		public static final int beijingtu=0x7f030002;
		public static final int bg_loading_view=0x7f030003;
		public static final int bg_sprint_agreen=0x7f030004;
		public static final int bg_sprint_agreen_commit=0x7f030005;
		public static final int bg_sprint_border=0x7f030006;
		public static final int dialog_privacy_bg=0x7f030007;
		public static final int logo=0x7f030008;
		public static final int sdk_init_loading=0x7f030009;
	}
	public static final class id {
		private id(){

		}
		public final static int iv_icon=0x7f040000;

		public static final int iv_splash=0x7f040001;
		public static final int ll_content=0x7f040002;
		public static final int ll_loading=0x7f040003;
		public static final int progressBar_top=0x7f040004;
		public static final int texv=0x7f040005;
		public static final int tv_dialog_no=0x7f040006;
		public static final int tv_dialog_ok=0x7f040007;
		public static final int tv_sprint_content=0x7f040008;
		public static final int tv_sprint_title=0x7f040009;
		public static final int tv_text=0x7f04000a;
		public static final int webView1=0x7f04000b;
		public static final int webView2=0x7f04000c;
		public static final int web_backbtn=0x7f04000d;
		public static final int web_view_container=0x7f04000e;
	}
	public static final class layout {
		private layout(){

		}
		public static final int activity_main=0x7f050000;
		public static final int activity_policy=0x7f050001;
		public static final int activity_terms=0x7f050002;
		public static final int dialog_privacy=0x7f050003;
		public static final int loading_view=0x7f050004;
		public static final int splash=0x7f050005;
	}
	public static final class string {
		private string(){

		}
		public static final int action_settings=0x7f060000;
		public static final int app_name=0x7f060001;
		public static final int hello_world=0x7f060002;
		public static final int privacy_agree=0x7f060003;
		public static final int privacy_exit=0x7f060004;
		public static final int privacy_tips=0x7f060005;

		public static final int privacy_tips_key1=0x7f060006;
		public static final int privacy_tips_key2=0x7f060007;

		public static final int title=0x7f060008;
	}
	public static final class style{
		private style(){

		}
		public static final int AppBaseTheme=0x7f070000;
		public static final int AppTheme=0x7f070001;
		public static final int PrivacyThemeDialog=0x7f070002;
		public static final int Theme_AppStartLoad=0x7f070003;
		public static final int Theme_Dialog_Custom=0x7f070004;
		public static final int rs_MyDialog=0x7f070005;
		public static final int rs_Transparent=0x7f070006;
		public static final int rs_popwindow_anim_style=0x7f070007;
	}

	public static final class xml {
		private xml(){

		}
		public static final int sdk_file_paths=0x7f080000;
	}
    
}
