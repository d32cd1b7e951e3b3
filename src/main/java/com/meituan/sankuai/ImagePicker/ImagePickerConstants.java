package com.meituan.sankuai.ImagePicker;

public interface ImagePickerConstants {
    String LOG_TAG = "TAG";

    // Actions reported to the status listener by the picker dialog
    int ACTION_CHOOSE_IMAGE = 1;
    int ACTION_OPEN_CAMERA = 2;
    /**
     * Values are 1, 2 and 4; the menu dialog reports 0 on cancel.
     */
    int ACTION_CHOOSE_CUSTOM = 4;

    int MODE_ONE = 1, MODE_TWO = 2, MODE_THREE = 3;
    int REQUEST_CODE_ONE = 101, REQUEST_CODE_TWO = 102, REQUEST_CODE_THREE = 103;
}
