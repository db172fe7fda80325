package com.belnovel.mobile.ocr;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int ocr_viewfinder_color = 2131100574;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        public static final int ocr_result_text_bottom_spacer = 2131166243;
        public static final int ocr_result_text_size = 2131166244;
        public static final int ocr_viewfinder_default_padding = 2131166245;
        public static final int ocr_viewfinder_line_width = 2131166246;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int belnovel_ocr_viewfinder = 2131231616;

        private drawable() {
        }
    }

    public static final class id {
        public static final int background_texture = 2131362100;
        public static final int debugPreview = 2131362303;
        public static final int ocr_container = 2131362755;
        public static final int overlay = 2131362780;
        public static final int preview_bounds = 2131362840;
        public static final int texture = 2131363033;
        public static final int viewfinder = 2131363158;
        public static final int viewfinder_container = 2131363159;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_ocr = 2131558433;
        public static final int fragment_belnovel_ocr = 2131558509;

        private layout() {
        }
    }

    public static final class string {
        public static final int BelnovelOCROverlayContentDescription = 2131951674;
        public static final int app_name = 2131951713;

        private string() {
        }
    }
}
