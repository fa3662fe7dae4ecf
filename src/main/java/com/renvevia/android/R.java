package com.renvevia.android;

public final class R {
    public static final class attr {
        public static final int xnkv_deleteBackgroundColor = 2130772524;
        public static final int xnkv_deleteDrawable = 2130772521;
        public static final int xnkv_deleteHeight = 2130772523;
        public static final int xnkv_deleteWidth = 2130772522;
    }

    public static final class xml {
        public static final int keyboard_number = 2131165184;
    }

    public static final class styleable {
        public static final int RenveViaView_xnkv_deleteBackgroundColor = 3;
        public static final int RenveViaView_xnkv_deleteDrawable = 0;
        public static final int RenveViaView_xnkv_deleteHeight = 2;
        public static final int RenveViaView_xnkv_deleteWidth = 1;
        public static final int[] RenveViaView = {2130772521, 2130772522, 2130772523, 2130772524};
    }
}
