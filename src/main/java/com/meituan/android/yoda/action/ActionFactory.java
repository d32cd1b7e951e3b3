/*
 * Maps an integer verification type to an Action that can build and show the matching screen. Each
 * createAction call first reads the style extras from UIConfigManager to choose between two
 * fragment variants for the face and liveness types, then switches on the type. Every case wraps
 * an anonymous FragmentDescriptor that reports a fixed type and tag and creates a new fragment on
 * each create() call. Four types get a DialogAction and the rest a FragmentAction. Unknown types
 * yield null, so callers must check the result.
 */
package com.meituan.android.yoda.action;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.fragment.BaseDialogFragment;
import com.meituan.android.yoda.fragment.BaseFragment;
import com.meituan.android.yoda.fragment.CaptchaDialogFragment;
import com.meituan.android.yoda.fragment.CompleteBankCardFragment;
import com.meituan.android.yoda.fragment.CompleteBirthdayFragment;
import com.meituan.android.yoda.fragment.CompleteIDCardFragment;
import com.meituan.android.yoda.fragment.CompleteNameFragment;
import com.meituan.android.yoda.fragment.CompletePhoneFragment;
import com.meituan.android.yoda.fragment.ConfirmListFragment;
import com.meituan.android.yoda.fragment.CustomerServicesFragment;
import com.meituan.android.yoda.fragment.FaceDetectionFragment;
import com.meituan.android.yoda.fragment.FaceDetectionFragment2;
import com.meituan.android.yoda.fragment.FaceDetectionLoginFragment;
import com.meituan.android.yoda.fragment.FaceDetectionLoginFragment2;
import com.meituan.android.yoda.fragment.HistoryAddressFragment;
import com.meituan.android.yoda.fragment.HistoryBoughtFragment;
import com.meituan.android.yoda.fragment.InfoErrorFragment;
import com.meituan.android.yoda.fragment.MerchantTradeNumber;
import com.meituan.android.yoda.fragment.NewImgSelectionVerifyFragment;
import com.meituan.android.yoda.fragment.NineDiagramDialogFragment;
import com.meituan.android.yoda.fragment.PwdFragment;
import com.meituan.android.yoda.fragment.SliderDialogFragment;
import com.meituan.android.yoda.fragment.SmsFragment;
import com.meituan.android.yoda.fragment.ThirdPartyVerifyFragment;
import com.meituan.android.yoda.fragment.VoiceFragment;
import com.meituan.android.yoda.fragment.VoicePrintVerifyFragment;
import com.meituan.android.yoda.fragment.YodaWebViewFragment;
import com.meituan.android.yoda.interfaces.FragmentDescriptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static factory methods and keeps no state; every call builds new Action and
 * descriptor objects.
 */
public final class ActionFactory {
    /**
     * Shorthand for the two-argument form with no Bundle. The only case that reads args, type
     * 2147483644, then gets a FragmentAction whose Bundle is created lazily on first use.
     */
    public static Action createAction(int type) {
        return createAction(type, null);
    }

    /**
     * Returns a fresh Action for type, or null when no case matches. args is passed on only in the
     * 2147483644 case, where FragmentAction keeps that same Bundle object and later writes request
     * codes into it, so the caller's Bundle is changed by that use.
     */
    public static Action createAction(int type, @Nullable Bundle args) {
        // The extras are read on every call, before the switch, even for types that never use the
        // face flag; null extras leave the default in place.
        JSONObject jsonStyle = UIConfigManager.getStyle().getExtras();
        // true unless the UI config sets "ignoreFaceGuide"; selects the face guide fragments
        boolean ignoreFaceGuide = true;
        // Worked cases: extras with "ignoreFaceGuide": true make the flag false and select the
        // login fragments. "ignoreFaceGuide": false, or no such key, leaves it true and selects
        // FaceDetectionFragment and FaceDetectionFragment2.
        if (jsonStyle != null && jsonStyle.has("ignoreFaceGuide")) {
            try {
                // org.json getBoolean also accepts the strings "true" and "false" in any case; any
                // other value throws JSONException.
                ignoreFaceGuide = !jsonStyle.getBoolean("ignoreFaceGuide");
            } catch (JSONException e) {
                // On an unreadable value the exception is only printed, and the flag keeps its
                // default of true.
                e.printStackTrace();
            }
        }
        // Every case returns directly, so no case falls through to the next even though none ends
        // in break.
        switch (type) {
            // This literal and the one getType returns must stay equal, since the Action reports
            // its type only through the descriptor.
            case 2147483642:
                // getTag gives the fragment class's simple name, which becomes the tag handed to
                // DialogAction or FragmentStackManager; create builds a new instance on each call.
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return 2147483642;
                    }

                    @Override
                    public String getTag() {
                        return InfoErrorFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new InfoErrorFragment();
                    }

                });
            // Face verification picks its fragment from the flag computed above.
            case VerifyType.TYPE_FACE_VERIFY:
                // With the flag true, the default, the screen is FaceDetectionFragment.
                if (ignoreFaceGuide) {
                    return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                        @Override
                        public int getType() {
                            return VerifyType.TYPE_FACE_VERIFY;
                        }

                        @Override
                        public String getTag() {
                            return FaceDetectionFragment.class.getSimpleName();
                        }

                        @Override
                        public BaseFragment create() {
                            return new FaceDetectionFragment();
                        }


                    });
                } else {
                    // With the flag false, which comes from extras "ignoreFaceGuide": true, the
                    // screen is FaceDetectionLoginFragment.
                    return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                        @Override
                        public int getType() {
                            return VerifyType.TYPE_FACE_VERIFY;
                        }

                        @Override
                        public String getTag() {
                            // The tag stays FaceDetectionFragment's simple name in this branch
                            // too, so both face variants are registered under one tag.
                            return FaceDetectionFragment.class.getSimpleName();
                        }

                        @Override
                        public BaseFragment create() {
                            return new FaceDetectionLoginFragment();
                        }
                    });
                }

            // Liveness verification follows the same flag, choosing FaceDetectionFragment2 or
            // FaceDetectionLoginFragment2.
            case VerifyType.TYPE_LIVENESS_VERIFY:
                if (ignoreFaceGuide) {
                    return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                        @Override
                        public int getType() {
                            return VerifyType.TYPE_LIVENESS_VERIFY;
                        }

                        @Override
                        public String getTag() {
                            return FaceDetectionFragment2.class.getSimpleName();
                        }

                        @Override
                        public BaseFragment create() {
                            return new FaceDetectionFragment2();
                        }
                    });
                } else {
                    return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                        @Override
                        public int getType() {
                            return VerifyType.TYPE_LIVENESS_VERIFY;
                        }

                        @Override
                        public String getTag() {
                            // As with face verification, both liveness variants share
                            // FaceDetectionFragment2's tag.
                            return FaceDetectionFragment2.class.getSimpleName();
                        }

                        @Override
                        public BaseFragment create() {
                            return new FaceDetectionLoginFragment2();
                        }
                    });
                }

            // SMS is a FragmentAction, so it is placed in the activity's container through
            // FragmentStackManager rather than through DialogAction.
            case VerifyType.TYPE_MESSAGE:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_MESSAGE;
                    }

                    @Override
                    public String getTag() {
                        return SmsFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new SmsFragment();
                    }
                });
            // Only case that forwards args: the Bundle goes to the two-argument FragmentAction
            // constructor and is later passed to initArguments, together with the request codes
            // written into it.
            case 2147483644:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return 2147483644;
                    }

                    @Override
                    public String getTag() {
                        return YodaWebViewFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new YodaWebViewFragment();
                    }

                }, args);
            // Captcha is one of the four DialogAction types; its descriptor is typed to
            // BaseDialogFragment, so create must return a BaseDialogFragment subclass.
            case VerifyType.TYPE_CAPTCHA:
                return new DialogAction(new FragmentDescriptor<BaseDialogFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_CAPTCHA;
                    }

                    @Override
                    public String getTag() {
                        return CaptchaDialogFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseDialogFragment create() {
                        return new CaptchaDialogFragment();
                    }
                });
            // TYPE_VOICE and TYPE_VOICE_VERIFY are separate cases with different fragments:
            // VoiceFragment here and VoicePrintVerifyFragment further down.
            case VerifyType.TYPE_VOICE:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_VOICE;
                    }

                    @Override
                    public String getTag() {
                        return VoiceFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new VoiceFragment();
                    }
                });
            // Pay password maps to PwdFragment; like every FragmentAction case except the
            // 2147483644 one, it starts with no argument Bundle.
            case VerifyType.TYPE_PAY_PWD:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_PAY_PWD;
                    }

                    @Override
                    public String getTag() {
                        return PwdFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new PwdFragment();
                    }
                });
            // History location maps to HistoryAddressFragment, whose simple name becomes the tag
            // given to FragmentStackManager.
            case VerifyType.TYPE_HISTORY_LOCATION:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_HISTORY_LOCATION;
                    }

                    @Override
                    public String getTag() {
                        return HistoryAddressFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new HistoryAddressFragment();
                    }
                });
            // TYPE_PHONE_NUMBER, TYPE_NAME, TYPE_IDCARD_VERIFY, TYPE_BIRTHDAY and
            // TYPE_BANK_CARD_VERIFY each map to their own Complete fragment through the same
            // FragmentAction pattern.
            case VerifyType.TYPE_PHONE_NUMBER:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_PHONE_NUMBER;
                    }

                    @Override
                    public String getTag() {
                        return CompletePhoneFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new CompletePhoneFragment();
                    }
                });
            case VerifyType.TYPE_HISTORY_BOUGHT:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_HISTORY_BOUGHT;
                    }

                    @Override
                    public String getTag() {
                        return HistoryBoughtFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new HistoryBoughtFragment();
                    }

                });
            // 2147483647 equals Integer.MAX_VALUE; getType writes it as that constant, so the
            // reported type still matches this case label.
            case 2147483647:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return Integer.MAX_VALUE;
                    }

                    @Override
                    public String getTag() {
                        return ConfirmListFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new ConfirmListFragment();
                    }
                });
            // As with the other literal cases, getType must return the same literal as this label.
            case 2147483646:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return 2147483646;
                    }

                    @Override
                    public String getTag() {
                        return CustomerServicesFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new CustomerServicesFragment();
                    }
                });
            case VerifyType.TYPE_THIRD_PARTY_VERIFY:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_THIRD_PARTY_VERIFY;
                    }

                    @Override
                    public String getTag() {
                        return ThirdPartyVerifyFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new ThirdPartyVerifyFragment();
                    }
                });
            // Slide is a DialogAction, so showFragment first looks for an existing
            // SliderDialogFragment by tag and, if one is found, only updates its listener.
            case VerifyType.TYPE_SLIDE:
                return new DialogAction(new FragmentDescriptor<BaseDialogFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_SLIDE;
                    }

                    @Override
                    public String getTag() {
                        return SliderDialogFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseDialogFragment create() {
                        return new SliderDialogFragment();
                    }
                });

            // The nine-diagram dialog follows the same DialogAction path as slide.
            case VerifyType.TYPE_NINE_DIAGRAM:
                return new DialogAction(new FragmentDescriptor<BaseDialogFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_NINE_DIAGRAM;
                    }

                    @Override
                    public String getTag() {
                        return NineDiagramDialogFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseDialogFragment create() {
                        return new NineDiagramDialogFragment();
                    }
                });
            // TYPE_PAY_CODE builds MerchantTradeNumber; even though its class name does not end in
            // Fragment, its simple name is still the tag.
            case VerifyType.TYPE_PAY_CODE:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_PAY_CODE;
                    }

                    @Override
                    public String getTag() {
                        return MerchantTradeNumber.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new MerchantTradeNumber();
                    }
                });
            // Last of the four DialogAction types; NewImgSelectionVerifyFragment must extend
            // BaseDialogFragment to satisfy this descriptor's create signature.
            case VerifyType.TYPE_NEW_IMG_SELECTION:
                return new DialogAction(new FragmentDescriptor<BaseDialogFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_NEW_IMG_SELECTION;
                    }

                    @Override
                    public String getTag() {
                        return NewImgSelectionVerifyFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseDialogFragment create() {
                        return new NewImgSelectionVerifyFragment();
                    }
                });

            case VerifyType.TYPE_NAME:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_NAME;
                    }

                    @Override
                    public String getTag() {
                        return CompleteNameFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new CompleteNameFragment();
                    }
                });

            case VerifyType.TYPE_IDCARD_VERIFY:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_IDCARD_VERIFY;
                    }

                    @Override
                    public String getTag() {
                        return CompleteIDCardFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new CompleteIDCardFragment();
                    }
                });
            case VerifyType.TYPE_BIRTHDAY:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_BIRTHDAY;
                    }

                    @Override
                    public String getTag() {
                        return CompleteBirthdayFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new CompleteBirthdayFragment();
                    }
                });

            case VerifyType.TYPE_VOICE_VERIFY:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_VOICE_VERIFY;
                    }

                    @Override
                    public String getTag() {
                        return VoicePrintVerifyFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new VoicePrintVerifyFragment();
                    }
                });

            case VerifyType.TYPE_BANK_CARD_VERIFY:
                return new FragmentAction(new FragmentDescriptor<BaseFragment>() {
                    @Override
                    public int getType() {
                        return VerifyType.TYPE_BANK_CARD_VERIFY;
                    }

                    @Override
                    public String getTag() {
                        return CompleteBankCardFragment.class.getSimpleName();
                    }

                    @Override
                    public BaseFragment create() {
                        return new CompleteBankCardFragment();
                    }
                });
        }
        // Reached for any type without a case. Callers get null rather than an exception, and
        // calling showFragment on that null would throw NullPointerException.
        return null;
    }
}
