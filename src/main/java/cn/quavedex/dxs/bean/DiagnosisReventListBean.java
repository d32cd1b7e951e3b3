/*
 * Holds the entry lists for three tabs, and in the nested bean turns a tab's five scores into an
 * id query string. getTagIdsByScore dispatches on the page index to one of three builders. Each
 * builder appends the fixed id of every score under 70 and joins the ids with underscores. It
 * falls back to "0" when the array is not exactly five long or no score is under 70.
 * getTagNameByTag maps those ids, and 0, back to display labels.
 */
package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseModel;

import java.util.List;

public class DiagnosisReventListBean extends BaseModel {
    public static final int PAGE_ONE = 0;
    public static final int PAGE_TWO = 1;
    public static final int PAGE_THREE = 2;
    /**
     * Written after each id; the last one is trimmed before returning.
     */
    private static final String DELETE_SUFFIX = "_";
    /**
     * Only scores strictly below 70 count, so exactly 70 is left out. This matches the lower bound
     * of the medium band in DiagnosisResult.
     */
    private static final double MIN_SCORE = 70;
    /**
     * The three lists correspond to PAGE_ONE to PAGE_THREE in order; a getter returns null if its
     * list was never set.
     */
    private List<DiagnosisReventBean> page0; /*经营优化tab*/
    private List<DiagnosisReventBean> page1; /*坪效优化tab*/
    private List<DiagnosisReventBean> page2; /*效率优化tab*/

    public List<DiagnosisReventBean> getPage0() {
        return page0;
    }

    public List<DiagnosisReventBean> getPage1() {
        return page1;
    }

    public List<DiagnosisReventBean> getPage2() {
        return page2;
    }

    public void setPage0(List<DiagnosisReventBean> page0) {
        this.page0 = page0;
    }

    public void setPage1(List<DiagnosisReventBean> page1) {
        this.page1 = page1;
    }

    public void setPage2(List<DiagnosisReventBean> page2) {
        this.page2 = page2;
    }

    public static class DiagnosisReventBean {

        private String id;
        private String title;
        private String introduction;
        private String img;
        private String start_time;
        private String type;
        private String url;
        private String read_amount;
        private String showImg;
        /**
         * 用于详情页跳转时使用
         */
        private int tag;

        /**
         * Page values outside 0 to 2 return "0", the same string returned when no score is under
         * 70.
         */
        public static String getTagIdsByScore(int page, double[] score) {
            switch (page) {
                case PAGE_ONE:/*经营优化*/
                    return getTabPageOne(score);
                case PAGE_TWO: /*坪效优化*/
                    return getTabPageTwo(score);
                case PAGE_THREE:/*效率优化*/
                    return getTabPageThree(score);
                default:
                    break;
            }
            return "0";
        }

        /**
         * 经营优化 -> 1.红线达标率 2.月度坪效 10.月度人效 3.翻台率 4.销售额走势
         *
         * @param score
         * @return
         */
        private static String getTabPageOne(double[] score) {
            // The array position fixes the id, so index 2 maps to 10, not 3. Example: {80, 60, 50,
            // 90, 65} appends 2_, 10_ and 4_, giving "2_10_4". A null array throws
            // NullPointerException at the length check.
            if (score.length != 5) {
                return "0";
            }
            StringBuilder sb = new StringBuilder();
            if (score[0] < MIN_SCORE) {
                sb.append("1" + DELETE_SUFFIX);
            }

            if (score[1] < MIN_SCORE) {
                sb.append("2" + DELETE_SUFFIX);
            }

            if (score[2] < MIN_SCORE) {
                sb.append("10" + DELETE_SUFFIX);
            }

            if (score[3] < MIN_SCORE) {
                sb.append("3" + DELETE_SUFFIX);
            }

            if (score[4] < MIN_SCORE) {
                sb.append("4" + DELETE_SUFFIX);
            }

            // Any append adds at least two characters, so this test is true exactly when some id
            // was added. Dropping the last character removes the trailing separator.
            if (sb.length() > 1) {
                return sb.subSequence(0, sb.length() - 1).toString();
            } else {
                return "0";
            }
        }

        /**
         * 坪效优化 -> 5.平均毛利率 6.平均净利率 1.红线达标率 7.每座日均销售额贡献 4.销售额走势
         *
         * @param score
         * @return
         */
        private static String getTabPageTwo(double[] score) {
            // Ids 1 and 4 also appear on page one, so the same id can come from different tabs and
            // different score positions.
            if (score.length != 5) {
                return "0";
            }
            StringBuilder sb = new StringBuilder();
            if (score[0] < MIN_SCORE) {
                sb.append("5" + DELETE_SUFFIX);
            }

            if (score[1] < MIN_SCORE) {
                sb.append("6" + DELETE_SUFFIX);
            }

            if (score[2] < MIN_SCORE) {
                sb.append("1" + DELETE_SUFFIX);
            }

            if (score[3] < MIN_SCORE) {
                sb.append("7" + DELETE_SUFFIX);
            }

            if (score[4] < MIN_SCORE) {
                sb.append("4" + DELETE_SUFFIX);
            }

            if (sb.length() > 1) {
                return sb.subSequence(0, sb.length() - 1).toString();
            } else {
                return "0";
            }
        }

        /**
         * 效率优化 -> 8.人月待客量 9.人月毛利贡献额 10.月度人效 11.餐厅上座率 12.附加值率
         *
         * @param score
         * @return
         */
        private static String getTabPageThree(double[] score) {
            // Example: {50, 90, 90, 90, 69} appends 8_ and 12_, giving "8_12".
            if (score.length != 5) {
                return "0";
            }
            StringBuilder sb = new StringBuilder();
            if (score[0] < MIN_SCORE) {
                sb.append("8" + DELETE_SUFFIX);
            }

            if (score[1] < MIN_SCORE) {
                sb.append("9" + DELETE_SUFFIX);
            }

            if (score[2] < MIN_SCORE) {
                sb.append("10" + DELETE_SUFFIX);
            }

            if (score[3] < MIN_SCORE) {
                sb.append("11" + DELETE_SUFFIX);
            }

            if (score[4] < MIN_SCORE) {
                sb.append("12" + DELETE_SUFFIX);
            }

            if (sb.length() > 1) {
                return sb.subSequence(0, sb.length() - 1).toString();
            } else {
                return "0";
            }
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getRead_amount() {
            return read_amount;
        }

        public String getShowImg() {
            return showImg;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setRead_amount(String read_amount) {
            this.read_amount = read_amount;
        }

        public void setShowImg(String showImg) {
            this.showImg = showImg;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Reverses the ids written by the three builders, and 0 matches their fallback string. Any
         * other value yields an empty string.
         */
        public static String getTagNameByTag(int tag) {
            String tagName = "";
            switch (tag) {
                case 1:
                    tagName = "红线达标率";
                    break;
                case 2:
                    tagName = "月度坪效";
                    break;
                case 3:
                    tagName = "翻台率";
                    break;
                case 10:
                    tagName = "月度人效";
                    break;
                case 4:
                    tagName = "销售额走势";
                    break;
                case 5:
                    tagName = "平均毛利率";
                    break;
                case 6:
                    tagName = "平均净利率";
                    break;
                case 7:
                    tagName = "每座日均销售额贡献";
                    break;
                case 8:
                    tagName = "人月待客量";
                    break;
                case 9:
                    tagName = "人月毛利贡献额";
                    break;
                case 11:
                    tagName = "餐厅上座率";
                    break;
                case 12:
                    tagName = "附加值率";
                    break;
                case 0:
                    tagName = "优秀";
                    break;
                default:
                    break;
            }
            return tagName;
        }
    }
}
