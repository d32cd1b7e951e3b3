/*
 * Models a nested configuration reply: a success flag and fail_code at the top, and a detail
 * object with one app-wide policy and a list of per-key policies. Unlike the other responses here
 * it does not extend BaseResponse, so it carries only these three fields. Most leaves are small
 * beans wrapping a String v, sometimes with an ext_v, and lists hold those beans. The toString
 * methods on the top level and most nested beans call each other through string concatenation, so
 * printing a TestResponse renders the whole tree, while beans without their own toString fall back
 * to Object's class-name-and-hash form.
 */
package cn.quavedex.dxs.net.response;

import java.util.List;

public class TestResponse {
    private DetailBean detail;
    /**
     * Primitive fields default to 0 and false, so an instance where these were never set reads as
     * fail_code 0 and success false.
     */
    private int fail_code;
    private boolean success;

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Accessor names keep the field's underscore, as getFail_code and setFail_code, instead of the
     * usual camelCase form.
     */
    public int getFail_code() {
        return fail_code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setFail_code(int fail_code) {
        this.fail_code = fail_code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Concatenation turns a null detail into the text null, so a fresh instance prints
     * TestResponse{detail=null, fail_code=0, success=false}.
     */
    @Override
    public String toString() {
        return "TestResponse{" +
                "detail=" + detail +
                ", fail_code=" + fail_code +
                ", success=" + success +
                '}';
    }

    /**
     * Groups the app-wide policy with the list of per-key policies; both start null and nothing
     * here requires either to be present.
     */
    public static class DetailBean {
        private AppPolicyBean app_policy;
        private List<KeyDetailBean> key_detail;

        public AppPolicyBean getApp_policy() {
            return app_policy;
        }

        public List<KeyDetailBean> getKey_detail() {
            return key_detail;
        }

        public void setApp_policy(AppPolicyBean app_policy) {
            this.app_policy = app_policy;
        }

        public void setKey_detail(List<KeyDetailBean> key_detail) {
            this.key_detail = key_detail;
        }

        /**
         * Nests app_policy's own toString and the list's rendering, so the output grows with every
         * key entry.
         */
        @Override
        public String toString() {
            return "DetailBean{" +
                    "app_policy=" + app_policy +
                    ", key_detail=" + key_detail +
                    '}';
        }

        /**
         * One entry per configuration key, pairing the key string with its policy bean.
         */
        public static class KeyDetailBean {

            private KeyPolicyBean key_policy;
            private String config_key;

            public KeyPolicyBean getKey_policy() {
                return key_policy;
            }

            public String getConfig_key() {
                return config_key;
            }

            public void setKey_policy(KeyPolicyBean key_policy) {
                this.key_policy = key_policy;
            }

            public void setConfig_key(String config_key) {
                this.config_key = config_key;
            }

            /**
             * Prints config_key first even though key_policy is declared first; with config_key k
             * and no policy it yields KeyDetailBean{config_key='k', key_policy=null}.
             */
            @Override
            public String toString() {
                return "KeyDetailBean{" +
                        "config_key='" + config_key + '\'' +
                        ", key_policy=" + key_policy +
                        '}';
            }

            /**
             * Per-key policy: three plain strings for sample rate, local config and upload URL,
             * four single-value beans and one list of beans, all held as text with no parsing or
             * range checks.
             */
            public static class KeyPolicyBean {

                /**
                 * A String, so a caller that needs a numeric rate must parse it and handle null or
                 * non-numeric text itself.
                 */
                private String sample_rate;
                private String local_config;
                private String upload_url;
                private PrivacyPolicyBean privacy_policy;
                private LogLevelBean log_level;
                private UploadPolicyBean upload_policy;
                private NetworkBean network;
                private List<UploadUrlUseHttpsBean> upload_url_use_https;

                public String getSample_rate() {
                    return sample_rate;
                }

                public String getLocal_config() {
                    return local_config;
                }

                public String getUpload_url() {
                    return upload_url;
                }

                public PrivacyPolicyBean getPrivacy_policy() {
                    return privacy_policy;
                }

                public LogLevelBean getLog_level() {
                    return log_level;
                }

                public UploadPolicyBean getUpload_policy() {
                    return upload_policy;
                }

                public NetworkBean getNetwork() {
                    return network;
                }

                public List<UploadUrlUseHttpsBean> getUpload_url_use_https() {
                    return upload_url_use_https;
                }

                public void setSample_rate(String sample_rate) {
                    this.sample_rate = sample_rate;
                }

                public void setLocal_config(String local_config) {
                    this.local_config = local_config;
                }

                public void setUpload_url(String upload_url) {
                    this.upload_url = upload_url;
                }

                public void setPrivacy_policy(PrivacyPolicyBean privacy_policy) {
                    this.privacy_policy = privacy_policy;
                }

                public void setLog_level(LogLevelBean log_level) {
                    this.log_level = log_level;
                }

                public void setUpload_policy(UploadPolicyBean upload_policy) {
                    this.upload_policy = upload_policy;
                }

                public void setNetwork(NetworkBean network) {
                    this.network = network;
                }

                public void setUpload_url_use_https(List<UploadUrlUseHttpsBean> upload_url_use_https) {
                    this.upload_url_use_https = upload_url_use_https;
                }

                /**
                 * Strings appear in single quotes and beans without quotes; privacy_policy and
                 * log_level have no toString of their own, so they show as class name plus hash
                 * code.
                 */
                @Override
                public String toString() {
                    return "KeyPolicyBean{" +
                            "sample_rate='" + sample_rate + '\'' +
                            ", local_config='" + local_config + '\'' +
                            ", upload_url='" + upload_url + '\'' +
                            ", privacy_policy=" + privacy_policy +
                            ", log_level=" + log_level +
                            ", upload_policy=" + upload_policy +
                            ", network=" + network +
                            ", upload_url_use_https=" + upload_url_use_https +
                            '}';
                }

                /**
                 * Like the other v-only beans below, wraps one String in v; only some of them
                 * override toString.
                 */
                public static class PrivacyPolicyBean {

                    private String v;

                    public String getV() {
                        return v;
                    }

                    public void setV(String v) {
                        this.v = v;
                    }
                }

                public static class LogLevelBean {

                    private String v;

                    public String getV() {
                        return v;
                    }

                    public void setV(String v) {
                        this.v = v;
                    }
                }

                public static class UploadPolicyBean {

                    private String v;

                    public String getV() {
                        return v;
                    }

                    public void setV(String v) {
                        this.v = v;
                    }

                    /**
                     * Renders as UploadPolicyBean{v='x'} when v is x, and as v='null' when v is
                     * null, because the quotes come from the literal text around the value.
                     */
                    @Override
                    public String toString() {
                        return "UploadPolicyBean{" +
                                "v='" + v + '\'' +
                                '}';
                    }
                }

                public static class NetworkBean {

                    private String v;

                    public String getV() {
                        return v;
                    }

                    public void setV(String v) {
                        this.v = v;
                    }

                    @Override
                    public String toString() {
                        return "NetworkBean{" +
                                "v='" + v + '\'' +
                                '}';
                    }
                }

                /**
                 * Element type of the upload_url_use_https list; the list itself may be null,
                 * empty or hold several entries, and nothing here limits the count.
                 */
                public static class UploadUrlUseHttpsBean {

                    private String v;

                    public String getV() {
                        return v;
                    }

                    public void setV(String v) {
                        this.v = v;
                    }

                    @Override
                    public String toString() {
                        return "UploadUrlUseHttpsBean{" +
                                "v='" + v + '\'' +
                                '}';
                    }
                }
            }
        }

        /**
         * App-wide policy: a polling interval string, a startup bean and six lists of small beans.
         * Two of the element types, JoinPolicyBean and DisableHeadersBean, have no fields, so
         * their lists record only how many entries exist.
         */
        public static class AppPolicyBean {

            /**
             * The interval is kept as text; no unit or range is enforced here.
             */
            private String polling_interval;
            private StartupBean startup;
            private List<DiscardPolicyBean> discard_policy;
            private List<UploadTriggerPolicyBean> upload_trigger_policy;
            private List<UploadPipelineBean> upload_pipeline;
            private List<JoinPolicyBean> join_policy;
            private List<DisableHeadersBean> disable_headers;
            private List<DiscardThresholdBean> discard_threshold;

            public String getPolling_interval() {
                return polling_interval;
            }

            public StartupBean getStartup() {
                return startup;
            }

            public List<DiscardPolicyBean> getDiscard_policy() {
                return discard_policy;
            }

            public List<UploadTriggerPolicyBean> getUpload_trigger_policy() {
                return upload_trigger_policy;
            }

            public List<UploadPipelineBean> getUpload_pipeline() {
                return upload_pipeline;
            }

            public List<JoinPolicyBean> getJoin_policy() {
                return join_policy;
            }

            public List<DisableHeadersBean> getDisable_headers() {
                return disable_headers;
            }

            public List<DiscardThresholdBean> getDiscard_threshold() {
                return discard_threshold;
            }

            public void setPolling_interval(String polling_interval) {
                this.polling_interval = polling_interval;
            }

            public void setStartup(StartupBean startup) {
                this.startup = startup;
            }

            public void setDiscard_policy(List<DiscardPolicyBean> discard_policy) {
                this.discard_policy = discard_policy;
            }

            public void setUpload_trigger_policy(List<UploadTriggerPolicyBean> upload_trigger_policy) {
                this.upload_trigger_policy = upload_trigger_policy;
            }

            public void setUpload_pipeline(List<UploadPipelineBean> upload_pipeline) {
                this.upload_pipeline = upload_pipeline;
            }

            public void setJoin_policy(List<JoinPolicyBean> join_policy) {
                this.join_policy = join_policy;
            }

            public void setDisable_headers(List<DisableHeadersBean> disable_headers) {
                this.disable_headers = disable_headers;
            }

            public void setDiscard_threshold(List<DiscardThresholdBean> discard_threshold) {
                this.discard_threshold = discard_threshold;
            }

            /**
             * Each list field prints through the list's own toString, so a null list shows as null
             * and an empty ArrayList as [].
             */
            @Override
            public String toString() {
                return "AppPolicyBean{" +
                        "polling_interval='" + polling_interval + '\'' +
                        ", startup=" + startup +
                        ", discard_policy=" + discard_policy +
                        ", upload_trigger_policy=" + upload_trigger_policy +
                        ", upload_pipeline=" + upload_pipeline +
                        ", join_policy=" + join_policy +
                        ", disable_headers=" + disable_headers +
                        ", discard_threshold=" + discard_threshold +
                        '}';
            }

            /**
             * Holds one String v; lacking toString, it appears in AppPolicyBean output as its
             * class name and hash.
             */
            public static class StartupBean {

                private String v;

                public String getV() {
                    return v;
                }

                public void setV(String v) {
                    this.v = v;
                }
            }

            /**
             * Pairs a value v with ext_v, and toString prints both quoted, for example
             * DiscardPolicyBean{v='a', ext_v='b'}.
             */
            public static class DiscardPolicyBean {

                private String v;
                private String ext_v;

                public String getV() {
                    return v;
                }

                public String getExt_v() {
                    return ext_v;
                }

                public void setV(String v) {
                    this.v = v;
                }

                public void setExt_v(String ext_v) {
                    this.ext_v = ext_v;
                }

                @Override
                public String toString() {
                    return "DiscardPolicyBean{" +
                            "v='" + v + '\'' +
                            ", ext_v='" + ext_v + '\'' +
                            '}';
                }
            }

            /**
             * Same v and ext_v shape as DiscardPolicyBean, with the same quoted toString format
             * under its own name.
             */
            public static class UploadTriggerPolicyBean {

                private String v;
                private String ext_v;

                public String getV() {
                    return v;
                }

                public String getExt_v() {
                    return ext_v;
                }

                public void setV(String v) {
                    this.v = v;
                }

                public void setExt_v(String ext_v) {
                    this.ext_v = ext_v;
                }

                @Override
                public String toString() {
                    return "UploadTriggerPolicyBean{" +
                            "v='" + v + '\'' +
                            ", ext_v='" + ext_v + '\'' +
                            '}';
                }
            }

            /**
             * Single-value bean without toString, so it prints in Object's default form inside
             * list output.
             */
            public static class UploadPipelineBean {

                private String v;

                public String getV() {
                    return v;
                }

                public void setV(String v) {
                    this.v = v;
                }
            }

            /**
             * No fields or methods, so an instance carries nothing beyond its presence in
             * join_policy.
             */
            public static class JoinPolicyBean {
            }

            /**
             * Empty like JoinPolicyBean; only the number of entries in disable_headers is kept.
             */
            public static class DisableHeadersBean {
            }

            /**
             * Same v and ext_v pair as DiscardPolicyBean but without toString, so inside
             * AppPolicyBean output it shows in Object's default form.
             */
            public static class DiscardThresholdBean {

                private String v;
                private String ext_v;

                public String getV() {
                    return v;
                }

                public String getExt_v() {
                    return ext_v;
                }

                public void setV(String v) {
                    this.v = v;
                }

                public void setExt_v(String ext_v) {
                    this.ext_v = ext_v;
                }
            }
        }
    }
}
