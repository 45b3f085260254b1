package com.valnerex.mediadjeb;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int back1=0x7f020001;
        public static final int backnoir=0x7f020002;
        public static final int border=0x7f020003;
        public static final int droite=0x7f020004;
        public static final int gauche=0x7f020005;
        public static final int gradient_bg=0x7f020006;
        public static final int gradient_bg_hover=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int ic_stub=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int image_bg=0x7f02000b;
        public static final int list_selector=0x7f02000c;
        public static final int mute_off=0x7f02000d;
        public static final int mute_on=0x7f02000e;
        public static final int no_image=0x7f02000f;
        public static final int radialback=0x7f020010;
        public static final int rihanna=0x7f020011;
        public static final int share=0x7f020012;
    }
    public static final class id {
        public static final int Button01=0x7f060000;
        public static final int ad=0x7f06000e;
        public static final int animado=0x7f060003;
        public static final int animado1=0x7f060004;
        public static final int artist=0x7f06000a;
        public static final int button1=0x7f06000c;
        public static final int duration=0x7f060009;
        public static final int groupe=0x7f060002;
        public static final int imageView1=0x7f060006;
        public static final int linearLayout1=0x7f060005;
        public static final int list=0x7f06000d;
        public static final int list_image=0x7f060008;
        public static final int mainListView=0x7f060001;
        public static final int thumbnail=0x7f060007;
        public static final int title=0x7f06000b;
        public static final int videoView=0x7f06000f;
    }
    public static final class layout {
        public static final int ac_home=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int list_row=0x7f030002;
        public static final int list_row_normal=0x7f030003;
        public static final int main_suite=0x7f030004;
        public static final int main_suite_normal=0x7f030005;
        public static final int simplerow=0x7f030006;
        public static final int url_activity_video=0x7f030007;
    }
    public static final class raw {
        public static final int intro=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
