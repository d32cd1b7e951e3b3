package cn.quavedex.dxs.library.imagepicker.util;

public class PickerConstants {

    public static final int REQUEST_CODE_508 = 508;
    public static final int REQUEST_CODE_509 = 509;
    public static final int REQUEST_CODE_501 = 501;
    public static final int REQUEST_CODE_510 = 510;
    public static final int REQUEST_CODE_600 = 600;

    public static final String MIME_TYPE_IMAGE = "image/*";
}
