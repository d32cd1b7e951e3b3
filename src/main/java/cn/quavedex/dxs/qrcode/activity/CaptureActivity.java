/*
 * Full-screen scan screen. Creation of the preview surface, or a surface that still exists on
 * resume, opens the camera through CameraManager2 and starts a CaptureActivityHandler, which hands
 * decoded codes to handleDecode. A picture picked from the album goes through onActivityResult and
 * scanningImage instead. Either path returns non-empty text in a RESULT_OK intent under
 * CaptureConstants.RESULT and finishes. onPause drops the handler, closes the camera and resets
 * the torch state, and the hasSurface flag decides whether onResume opens the camera at once or
 * waits for surfaceCreated. Titles, warning text and album visibility come from extras written by
 * lunchForResult.
 */
package cn.quavedex.dxs.qrcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.qrcode.CaptureConstants;
import cn.quavedex.dxs.qrcode.QRCodeBean;
import cn.quavedex.dxs.qrcode.camera.CameraManager2;
import cn.quavedex.dxs.qrcode.decoding.CaptureActivityHandler;
import cn.quavedex.dxs.qrcode.decoding.InactivityTimer;
import cn.quavedex.dxs.qrcode.decoding.BitmapLuminanceSource;
import cn.quavedex.dxs.qrcode.view.ViewfinderView;
import cn.quavedex.dxs.util.ToastUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Initial the camera
 *
 */
public class CaptureActivity extends Activity implements Callback {

    /**
     * Created in onCreate, told of each decode in handleDecode, and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Set again on every resume: true only when the ringer is in normal mode.
     */
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Torch tap counter: an odd value means the torch was last turned on. onPause sets it back to
     * 0.
     */
    private int ifOpenLight=0;
    ImageView mLightStateIcon;
    TextView mLightStateText;
    boolean isCloseAfterRedirect;
    View chooseFromAlbum;
    View lightStageArea;
    TextView rightTopTitleView;
    TextView mTitleContentView;
    boolean initLightArea; // 是否初始化手电的位置辅助变量
    /**
     * Read from extras in initData; initView uses it to show or hide the album button, so initData
     * must run first.
     */
    boolean isShowAlbum;

    /**
     * Opens the camera on the surface, then places the torch control. Any exception shows the
     * camera-permission alert string and finishes, so no handler is created.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
             CameraManager2.getInstance().openDriver(surfaceHolder);
             initFloatArea();
        } catch (Exception e) {
            ToastUtils.showCustomLong(getString(R.string.camera_permission_alert));
            finish();
            return;
        }
        // onPause nulls the handler, so after each resume the first successful open builds a new
        // one, and a later call does not create a second one.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is handled. A cancelled pick and other request codes go
        // straight to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CaptureConstants.REQUEST_PICK_IMAGE:
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Turns the picked content URI into a file path through the MediaStore DATA
                    // column, because scanningImage decodes from a path.
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    // Stays null when the query gives no cursor or no row. scanningImage then
                    // returns null and the parse-error toast is shown.
                    String imagePath = null;
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                int idx = cursor.getColumnIndex(proj[0]);
                                imagePath = cursor.getString(idx);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    // 获取选中图片的路径
                    Result result = scanningImage(imagePath);
                    // On a failed decode the screen stays open so another picture can be tried.
                    if (result == null) {
                        Toast.makeText(getApplicationContext(), "解析错误，请选择正确的二维码／条形码图片", Toast.LENGTH_LONG).show();
                    } else {
                        String strResult = result.getText();
                        if (strResult.equals("")) {
                            Toast.makeText(CaptureActivity.this, "扫描失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent resultIntent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString(CaptureConstants.RESULT, strResult);
                            resultIntent.putExtras(bundle);
                            this.setResult(RESULT_OK, resultIntent);
                        }
                        // Finishes after both an empty and a non-empty result. With empty text no
                        // result was set, so the caller receives RESULT_CANCELED.
                        CaptureActivity.this.finish();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes the image file into a full-size bitmap, wraps it in a luminance source and a
     * HybridBinarizer, and lets MultiFormatReader try all supported formats with a UTF-8 hint.
     * Returns null for an empty path, an unreadable file, or no code found, a checksum error or a
     * format error.
     */
    private Result scanningImage(String path) {
        if(TextUtils.isEmpty(path)){
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码
        Bitmap scanBitmap = BitmapFactory.decodeFile(path);
        if (scanBitmap == null) {
            return null;
        }

        BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        Reader reader = new MultiFormatReader();
        try {
            return reader.decode(binaryBitmap, hints);
        } catch (NotFoundException | ChecksumException | FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this comes before initView
        // calls setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On Lollipop and later, lays the content behind transparent status and navigation bars so
        // the preview fills the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int option  = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        super.onCreate(savedInstanceState);
        // initData comes before initView because initView reads isShowAlbum. CameraManager2 is set
        // up before any surface callback can open the camera.
        initData();
        CameraManager2.init(getApplication());
        initView();
        // Stays false until surfaceCreated, so the first onResume registers the callback instead
        // of opening the camera.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    private void initData() {
        Intent intent = getIntent();
        isCloseAfterRedirect = intent.getBooleanExtra(CaptureConstants.CLOSE_AFTER_REDIRECT, false);
        isShowAlbum = intent.getBooleanExtra(CaptureConstants.SHOW_ALBUM, false);
    }

    private void initView() {
        setContentView(R.layout.act_capture);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        mTitleContentView = (TextView) findViewById(R.id.tv_title);
        rightTopTitleView = (TextView) findViewById(R.id.tv_right_title);
        chooseFromAlbum = findViewById(R.id.choose_from_album);
        chooseFromAlbum.setVisibility(isShowAlbum ? View.VISIBLE : View.GONE);
        mLightStateText = (TextView) findViewById(R.id.light_state_text);
        mLightStateIcon = (ImageView) findViewById(R.id.light_state_icon);
        lightStageArea = findViewById(R.id.open_or_close_light);
        setTitle();
        setScanWarningContent();
        setListener();
    }

    /**
     * With a null bean no extras are sent, so the screen shows its default title, hides the album
     * button and keeps the viewfinder's own warning text. The scan text arrives in the caller's
     * onActivityResult under RESULT, with the given request code.
     */
    public static void lunchForResult(Activity activity, int requestCode, QRCodeBean qrCodeBean){
        Intent intent = new Intent(activity, CaptureActivity.class);
        if(qrCodeBean != null) {
            intent.putExtra(CaptureConstants.CAPTURE_CONTENT, qrCodeBean.getTips());
            intent.putExtra(CaptureConstants.TITLE, qrCodeBean.getTitle());
            intent.putExtra(CaptureConstants.TOP_RIGHT_TITLE, qrCodeBean.getTopRightTitle());
            intent.putExtra(CaptureConstants.TOP_RIGHT_DIRECT_URL, qrCodeBean.getTopRightDirectUrl());
            intent.putExtra(CaptureConstants.CLOSE_AFTER_REDIRECT, qrCodeBean.isCloseAfterRedirect());
            intent.putExtra(CaptureConstants.SHOW_ALBUM,qrCodeBean.isShowAlbum());
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the handler here lets initCamera build a fresh one with the reopened camera on
        // the next resume.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        CameraManager2.getInstance().closeDriver();
        // Closing the camera turns the torch off, so the counter and control show off too.
        ifOpenLight = 0;
        mLightStateText.setText(getString(R.string.str_open_light));
        mLightStateIcon.setImageResource(R.mipmap.close_light);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // If the surface survived the pause it will not fire surfaceCreated again, so the camera
        // is opened now. Otherwise this activity registers as the callback and surfaceCreated
        // opens it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // These are only ever null, so the handler is always built with null formats and charset.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Vibration is always on; only the beep depends on the ringer mode.
        vibrate = true;
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    public void drawViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    /**
     * Returns null between onPause and the next successful camera open.
     */
    public Handler getHandler() {
        return handler;
    }

    private CaptureActivityHandler handler;

    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private ViewfinderView viewfinderView;

    /**
     * Called with each decoded code. It resets the inactivity timer and gives beep and vibration
     * feedback. Non-empty text is returned to the caller and the screen finishes; empty text only
     * shows a toast and the screen stays open.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        //二维码扫描结果
        String result = rawResult.getText();
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(CaptureActivity.this, "扫描失败!", Toast.LENGTH_SHORT).show();
        } else {
            //申明接收intent
            Intent resultIntent = new Intent();
            //填充bundle，bundle实际上是键，值的形式，发送时候就是利用key来获取值
            Bundle bundle = new Bundle();
            //填充要发送的数据值到bundle
            bundle.putString(CaptureConstants.RESULT, result);
            //将bundle的数据封装到intent中
            resultIntent.putExtras(bundle);
            //将resultintent中的数据传递到调用处(这里是activity)
            this.setResult(RESULT_OK, resultIntent);
            CaptureActivity.this.finish();
        }
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }


    /**
     * Runs once per activity instance, after the camera opens. It puts the torch control 60 dp
     * above the bottom of the scan area: with density 3 and a scan-area bottom at 1500 px,
     * topMargin is 1500 - 180 = 1320. It needs a RelativeLayout parent for the cast.
     */
    private void initFloatArea(){
        if(!initLightArea){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)lightStageArea.getLayoutParams();
            layoutParams.topMargin =  (int)(viewfinderView.getScanAreaBottom() - 60 * getResources().getDisplayMetrics().density);
            lightStageArea.setLayoutParams(layoutParams);
            initLightArea = true;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps a second surfaceCreated from opening the camera again while it is already
        // set up.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that the next onResume waits for a new surface instead of opening the camera
        // on one that is gone.
        hasSurface = false;

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    /**
     * 播放声音和震动
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
     }

    /**
     * 打开/关闭闪光灯
     */
    public void IfOpenLight(View view) {
        // The counter's parity picks the action: the first tap makes it 1 and turns the torch on,
        // the second makes it 2 and turns it off. Because onPause resets it to 0, the first tap
        // after a resume always turns the torch on.
        ifOpenLight=ifOpenLight +1;
        switch (ifOpenLight%2){
            case 0:
                 CameraManager2.getInstance().closeLight();
                 mLightStateText.setText(getString(R.string.str_open_light));
                 mLightStateIcon.setImageResource(R.mipmap.close_light);
                 break;
            case 1:
                 CameraManager2.getInstance().openLight();
                 mLightStateText.setText(getString(R.string.str_close_light));
                 mLightStateIcon.setImageResource(R.mipmap.open_light);
                break;
            default:
        }
    }

    /**
     * 播放结束后回到开头
     */
    private final OnCompletionListener beepListener = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * 从系统图库中选择一张图片并进行分析
     *
     */
    public void pickPictureFromAblum(View ablumIcon){
      // 选择图片
        Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(innerIntent, CaptureConstants.REQUEST_PICK_IMAGE);
    }

    /**
     * 根据传入的参数，设置标题和右上角的标题
     */
    public void setTitle() {
        String title = "";//扫描文字
        Intent intent = getIntent();
        title = intent.getStringExtra(CaptureConstants.TITLE);
        // A missing or empty title extra falls back to the fixed default title.
        if (!TextUtils.isEmpty(title)) {
            mTitleContentView.setText(title);
        } else {
            mTitleContentView.setText("扫描二维码");
        }

        String rightTitle = intent.getStringExtra(CaptureConstants.TOP_RIGHT_TITLE);
        // Without a right-title extra the view keeps its layout text and gets no click listener.
        if(!(TextUtils.isEmpty(rightTitle))){
            rightTopTitleView.setText(rightTitle);
            final String rightDirectUrl = intent.getStringExtra(CaptureConstants.TOP_RIGHT_DIRECT_URL);
            // 点击暂不处理跳转
            rightTopTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * 获取外部intent传进来的关于警告框中的信息
     */
    private void setScanWarningContent() {
        String capture_content = "";//扫描文字
        Intent intent = getIntent();
        if (intent != null) {
            capture_content = intent.getStringExtra(CaptureConstants.CAPTURE_CONTENT);
        }

        // A missing or empty extra leaves the viewfinder's own warning text in place.
        if (!TextUtils.isEmpty(capture_content)) {
            viewfinderView.setScanWarningContent(capture_content);
        }
    }

    /**
     * 设置各操作按钮的onclick监听器
     */
    private void setListener() {
        findViewById(R.id.tv_left_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes through the normal back path without setting a result, so the caller
                // receives RESULT_CANCELED.
                onBackPressed();
            }
        });

        chooseFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPictureFromAblum(view);
            }
        });
    }
}
