/*
 * Hosts the voiceprint verification screen. It shows a toolbar whose back arrow finishes the
 * activity and loads VoicePrintSubFragment1 into a child container, using the "tips" entry cached
 * for the request code as its hint. Results and forwarded events go to the child stored under
 * FRAGMENT2_TAG when it exists and are dropped otherwise. Signed requests replace the caller's
 * parameters with a single "qe" value, and uploadAudio sends a recorded file the same way. The
 * fragment registers itself with a host activity that implements HostCallbacks, and it passes back
 * presses and permission results to its children.
 */
package com.meituan.android.yoda.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.HostCallbacks;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.data.ActionResultHolder;
import com.meituan.android.yoda.data.DataCache;
import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.fragment.voiceprint.VoicePrintSubFragment1;
import com.meituan.android.yoda.fragment.voiceprint.VoicePrintSubFragment2;
import com.meituan.android.yoda.interfaces.CompletionCallback;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.interfaces.YodaPageCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.FragmentSwitcher;
import com.meituan.android.yoda.widget.drawable.ArrowDrawable;
import com.meituan.android.yoda.xxtea.XxteaCipher;
import com.meituan.android.yoda.xxtea.XxteaEncoder;
import com.meituan.android.yoda.xxtea.XxteaHasher;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;

public final class VoicePrintVerifyFragment extends BaseFragment implements YodaPageCallback {

    /**
     * Tags under which the switcher stores the two steps; every forward and result method looks up
     * the second step by FRAGMENT2_TAG.
     */
    public static final String FRAGMENT1_TAG = "voice_fragment1";
    public static final String FRAGMENT2_TAG = "voice_fragment2";

    private Toolbar toolbar;
    /**
     * Public so child steps can switch fragments. It is created in initViews, so handleBackPressed
     * relies on onCreateView having run.
     */
    public FragmentSwitcher fragmentSwitcher;
    private HostCallbacks hostCallbacks;

    @Override
    int getFragmentCode() {
        return VerifyType.TYPE_VOICE_VERIFY;
    }

    @Override
    protected int getPageType() {
        return 0;
    }

    @Override
    String getPageKey() {
        return null;
    }

    @Override
    void releaseResources() {

    }

    @Override
    public void onHostAttached(Activity activity, Bundle savedState) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    protected void clearInputs(boolean isErrorHappened) {

    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public boolean handleBackPressed() {
        // The switcher decides whether back is consumed, so back presses move between sub-steps
        // before leaving the screen.
        return fragmentSwitcher.goBack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing HostCallbacks gets this fragment registered; with any other
        // host nothing is added.
        if (context instanceof HostCallbacks) {
            hostCallbacks = (HostCallbacks) context;
            hostCallbacks.add(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.yoda_fragment_voiceprint, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        // releaseResources does nothing here, so detaching only runs the base-class behaviour.
        releaseResources();
        super.onDetach();
    }

    private void initViews(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.yoda_statusBar_toolbar);
        toolbar.setNavigationIcon(new ArrowDrawable().setColor(UIConfigManager.getStyle().getStatusArrowColor()).setOffset(20.0f));
        toolbar.setNavigationOnClickListener(v -> {
            getActivity().finish();
        });

        //create fragment
        fragmentSwitcher = new FragmentSwitcher(getChildFragmentManager(), R.id.container);
        String hintMessage = "";

        // A missing holder, result, data map or "tips" key leaves the hint empty. A "tips" value
        // that is not a String would throw at the cast.
        final ActionResultHolder resultHolder = DataCache.get(requestCode);
        if (resultHolder != null && resultHolder.result != null && resultHolder.result.data != null
                && resultHolder.result.data.containsKey("tips")) {
            hintMessage = (String) resultHolder.result.data.get("tips");
        }
        fragmentSwitcher.showFragment(VoicePrintSubFragment1.newInstance(hintMessage, ""), FRAGMENT1_TAG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each child fragment receives the same permission result. getFragments may return null or
        // hold null entries, which is why both checks are needed.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View createView(@NonNull View view, int trackId, String pageKey, CompletionCallback callback) {
        return super.createView(view, trackId, pageKey, callback);
    }

    @Override
    protected void forwardSuccess(String data, int code, @Nullable Bundle extras) {
        // Forward and result callbacks reach only the second step; before it has been shown,
        // findFragment returns null and they are ignored.
        VoicePrintSubFragment2 subFragment2 = (VoicePrintSubFragment2) fragmentSwitcher.findFragment(FRAGMENT2_TAG);
        if (subFragment2 != null) {
            subFragment2.handleSuccess(data, code, extras);
        }
    }

    @Override
    protected void forwardFailure(String data, int code, @Nullable Bundle extras) {
        VoicePrintSubFragment2 subFragment2 = (VoicePrintSubFragment2) fragmentSwitcher.findFragment(FRAGMENT2_TAG);
        if (subFragment2 != null) {
            subFragment2.handleFailure(data, code, extras);
        }
    }

    @Override
    protected void forwardEvent(String type) {
        VoicePrintSubFragment2 subFragment2 = (VoicePrintSubFragment2) fragmentSwitcher.findFragment(FRAGMENT2_TAG);
        if (subFragment2 != null) {
            subFragment2.handleEvent(type);
        }
    }

    @Override
    protected void forwardMessage(String type) {
        VoicePrintSubFragment2 subFragment2 = (VoicePrintSubFragment2) fragmentSwitcher.findFragment(FRAGMENT2_TAG);
        if (subFragment2 != null) {
            subFragment2.handleMessage(type);
        }
    }

    /**
     * The listener is passed on unchanged, so replies follow the same path as base-class signed
     * requests.
     */
    @Override
    public void requestWithSignature(HashMap<String, String> params, final ResponseListener<YodaResult> listener) {
        // the passed params are replaced by the signed "qe" entry
        String qs = XxteaEncoder.encode(requestCode + getConfirmType());
        // qs encodes requestCode plus confirm type. The bytes of requestCode + confirm type + qs
        // are hashed, then passed with qs to XxteaCipher.encrypt. The result is the only "qe"
        // parameter.
        String qe = XxteaCipher.encrypt(XxteaHasher.hash((requestCode + getConfirmType() + qs).getBytes()), qs);
        HashMap<String, String> map = new HashMap<>();
        map.put("qe", qe);
        super.requestWithSignature(map, listener);
    }

    /**
     * Shows loading, then reads the whole file into a buffer sized from file.length() and builds
     * "qe". Unlike requestWithSignature, the hash covers requestCode, confirm type and the encoded
     * audio, while qs is still what gets encrypted. If any step throws, the stack trace is printed
     * and the file is still sent as audio/wav with an empty map.
     */
    public void uploadAudio(File file, String content) {
        showLoading();
        HashMap<String, String> filePathMap = new HashMap<>();
        try {
            String qs = XxteaEncoder.encode(requestCode + getConfirmType());
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            fileInputStream.read(buffer);
            String sample = XxteaEncoder.encode(buffer);
            String qe = XxteaCipher.encrypt(XxteaHasher.hash((requestCode + getConfirmType() + sample).getBytes()), qs);
            filePathMap.put("qe", qe);
            fileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestWithFile(filePathMap, file, "audio/wav", responseListener);
    }

    @Override
    protected void onSuccessResult(String requestCode, String data) {
        VoicePrintSubFragment2 subFragment2 = (VoicePrintSubFragment2) fragmentSwitcher.findFragment(FRAGMENT2_TAG);
        if (subFragment2 != null) {
            subFragment2.handleResult(requestCode, data);
        }
    }

    @Override
    protected void onFailureResult(String requestCode, Error error) {
        // Failures go to the second step's handleError, so this fragment shows no error UI of its
        // own.
        VoicePrintSubFragment2 subFragment2 = (VoicePrintSubFragment2) fragmentSwitcher.findFragment(FRAGMENT2_TAG);
        if (subFragment2 != null) {
            subFragment2.handleError(requestCode, error);
        }
    }
}
