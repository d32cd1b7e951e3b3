/*
 * Shared intent-extra keys and request codes for the scan screen. CaptureActivity.lunchForResult
 * writes the string keys and the activity reads them back; the decoded text is returned under
 * RESULT.
 */
package cn.quavedex.dxs.qrcode;

public interface CaptureConstants {
    String TITLE = "title";
    String TOP_RIGHT_TITLE = "topRightTitle";
    String TOP_RIGHT_DIRECT_URL = "topRightDirectUrl";
    String CAPTURE_CONTENT = "capture_content";
    String CLOSE_AFTER_REDIRECT = "close_after_redirect";
    String SHOW_ALBUM = "show_album";
    String RESULT = "result";
    String SCAN_RESULT_CODE = "scan_result_code";
    String CAPTURE_SOURCE_ID = "capture_source_id";
    int DEFAULT_TEXT_SIZE = 18;

    //二维码扫描请求码
    int REQUEST_PICK_IMAGE = 1;
    int REQUEST_OTHER = 2;
}
