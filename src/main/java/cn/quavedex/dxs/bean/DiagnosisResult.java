/*
 * Turns a list of item scores into display beans. Each score becomes a PlanBean with a verdict
 * text, and low scores also get a list of RecommendBean entries built from image, title, url and
 * info resources. getMinSocreAndPlan picks one of three plan text arrays loaded in the constructor
 * and passes it to setData. setData grades each score, asks getRecommedImage for recommendations
 * on weak items, and then appends any matching messages. getRecommendRelationList later flattens
 * the recommendations of a returned plan list into one list. The Context given at construction is
 * kept and used for every resource lookup.
 */
package cn.quavedex.dxs.bean;

import android.content.Context;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.common.ServerConfig;

import java.util.ArrayList;
import java.util.List;

public class DiagnosisResult {

    /**
     * Codes compared in getRecommedImage, which also checks the literal 3 to select the fourth
     * group.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;

    private Context context;

    /*方案*/
    private String[] plan1;
    /**
     * setData indexes each plan array by score position, so it needs at least as many entries as
     * the scores passed for its type.
     */
    private String[] plan2;
    private String[] plan3;

    /*推荐图片*/
    private int[] redlineImage = new int[]{R.mipmap.redline_commed1};
    /**
     * The length of each image array fixes how many RecommendBean entries setRecommedData builds
     * for that item. For example, recommed_sales_trend holds two ids, so the sales trend item
     * yields two entries, and its title, url and info arrays need at least two strings each.
     */
    private int[] recommed_sales_trend = new int[]{R.mipmap.recommed_sales_trend1, R.mipmap.recommed_sales_trend4};
    private int[] recommed_table_turnover_rate = new int[]{R.mipmap.recommed_table_turnover_rate1};
    private int[] recommed_month_uesr = new int[]{R.mipmap.recommed_month_user1, R.mipmap.recommend_month_people_output1};
    private int[] recommed_month_people = new int[]{R.mipmap.recommed_month_people1};
    private int[] recommend_month_plateau_effec_img = new int[]{R.mipmap.recommend_month_plateau_effec};
    private int[] recommend_day_sales_img = new int[]{R.mipmap.recommend_month_sales};
    private int[] recommend_attendance_rate_img = new int[]{R.mipmap.recommend_attendance_rate};
    private int[] recommend_value_added_rates_img = new int[]{R.mipmap.recommend_value_added_rates1};
    private int[] recommend_average_net_interest_rate = new int[]{R.mipmap.recommend_average_gross_profit_rate2};
    private int[] recommend_average_gross_profit_rate = new int[]{R.mipmap.recommend_average_gross_profit_rate1};
    private int[] recommend_month_people_output_img = new int[]{R.mipmap.recommend_average_net_interest_rate2};
    private int[] recommend_labor_distribution_rate_img = new int[]{R.mipmap.recommed_month_user2};
    private int[] recommend_month_sale_img = new int[]{R.mipmap.recommed_sales_trend2, R.mipmap.recommed_sales_trend3};


    /**
     * Loads the three plan text arrays once. Verdict texts and recommendation strings are instead
     * fetched from the Context on every call.
     */
    public DiagnosisResult(Context context) {
        this.context = context;
        plan1 = context.getResources().getStringArray(R.array.plan1);
        plan2 = context.getResources().getStringArray(R.array.plan2);
        plan3 = context.getResources().getStringArray(R.array.plan3);
    }

    /**
     * 方案数据
     */
    public List<PlanBean> getMinSocreAndPlan(int type, String[] improves, double[] scores, List<MsgData> msgData) {
        // Types 1 to 3 select plan1 to plan3 and pass the same number on as the recommendation
        // type. Any other type returns null rather than an empty list.
        if (type == 1) {
            return setData(1, improves, scores, plan1, msgData);
        }
        else if (type == 2) {
            return setData(2, improves, scores, plan2, msgData);
        }
        else if (type == 3) {
            return setData(3, improves, scores, plan3, msgData);
        }
        return null;
    }

    /**
     * Builds one PlanBean per score and returns an empty list when scores is null. It throws
     * ArrayIndexOutOfBoundsException when improves or plans is shorter than scores.
     */
    private List<PlanBean> setData(int type, String[] improves, double[] scores, String[] plans, List<MsgData> msgData) {
        PlanBean bean;
        List<PlanBean> arrayList = new ArrayList<>();
        if (scores == null) {
            return arrayList;
        }
        for (int i = 0; i < scores.length; i++) {
            bean = new PlanBean();
            bean.setImprove(improves[i]);
            bean.setScroe(scores[i]);
            // Grading bands: 90 to 100 inclusive gets the high-score text, and 70 up to but
            // excluding 90 gets the medium text. Everything else falls through to the item's own
            // plan text plus recommendations: scores below 70, above 100, or NaN.
            if (90.0 <= scores[i] && scores[i] <= 100.0) {
                bean.setPlan(context.getResources().getString(R.string.highscore));
            } else if (70.0 <= scores[i] && scores[i] < 90.0) {
                bean.setPlan(context.getResources().getString(R.string.mediu_score));
            } else {
                bean.setPlan(plans[i]);
                // Worked case: type 1, index 2, score 65 calls getRecommedImage(1, 2), which
                // reaches getRecommedImageTwo and returns the table turnover entries. A position
                // with no case there leaves the recommendation list null.
                bean.setRecommendBeanList(getRecommedImage(type, i));
            }

            arrayList.add(bean);
        }
        // Each message whose type equals a plan's improve string is appended to that plan as a new
        // bullet line, whatever the plan's score band. A plan matched by two messages gets two
        // bullets, and a message with a null type throws NullPointerException.
        if (msgData != null && msgData.size() > 0) {
            for (MsgData msg : msgData) {
                for (PlanBean plan : arrayList) {
                    if (msg.getType().equals(plan.getImprove())) {
                        plan.setPlan(plan.getPlan() + "\n• " + msg.getMsg());
                    }
                }
            }
        }

        return arrayList;
    }

    /**
     * 推荐图片内容
     */
    public List<RecommendBean> getRecommedImage(int type, int position) {
        // Dispatch uses 0-based codes while getMinSocreAndPlan passes 1 to 3, so calls from
        // setData land in groups Two, Three and Four. getRecommedImageOne is reached only when a
        // caller passes 0 directly, and unknown types return null.
        if (type == TYPE_ONE) {
            return getRecommedImageOne(position);
        } else if (type == TYPE_TWO) {
            return getRecommedImageTwo(position);
        } else if (type == TYPE_THREE) {
            return getRecommedImageThree(position);
        } else if (type == 3) {
            return getRecommedImageFour(position);
        }
        return null;
    }

    private List<RecommendBean> getRecommedImageOne(int position) {
        // Positions follow the order of the scores array for this group; any position other than 0
        // and 1 returns null.
        switch (position) {
            case 0:/*劳动力分配率*/
                return setRecommedData(
                        recommend_labor_distribution_rate_img,
                        R.array.recommend_labor_distribution_rate_title,
                        R.array.recommend_labor_distribution_rate_url,
                        R.array.recommend_labor_distribution_rate_info,
                        context.getResources().getString(R.string.labor_distribution_rate));
            case 1:/*月销售额*/
                return setRecommedData(
                        recommend_month_sale_img,
                        R.array.recommend_month_sale_title,
                        R.array.recommend_month_sale_url,
                        R.array.recommend_month_sale_info,
                        context.getResources().getString(R.string.month_sale));
            default:
                break;
        }
        return null;
    }

    private List<RecommendBean> getRecommedImageTwo(int position) {
        // Cases are written out of order but are keyed by score position 0 to 4; any other
        // position returns null.
        switch (position) {
            case 0:/*月度坪效*/
                return setRecommedData(
                        recommend_month_plateau_effec_img,
                        R.array.recommend_month_plateau_effec_title,
                        R.array.recommend_month_plateau_effec_url,
                        R.array.recommend_month_plateau_effec_info,
                        context.getResources().getString(R.string.month_plateau_effec));
            // Shares the same two-image sales trend data as position 3 of getRecommedImageThree.
            case 3:/*销售额走势*/
                return setRecommedData(
                        recommed_sales_trend,
                        R.array.recommed_sales_trend_title,
                        R.array.recommed_sales_trend_url,
                        R.array.recommed_sales_trend_info,
                        context.getResources().getString(R.string.sales_trend));
            case 2:/*翻台率*/
                return setRecommedData(recommed_table_turnover_rate,
                        R.array.recommend_table_turnover_rate_title,
                        R.array.recommend_table_turnover_rate_url,
                        R.array.recommend_table_turnover_rate_info,
                        context.getResources().getString(R.string.table_turnover_rate));
            case 4:/*毛利红线达标率*/
                // The redline entries are shared with position 1 of getRecommedImageThree.
                return setRecommedData(
                        redlineImage,
                        R.array.recommend_redline_title,
                        R.array.recommend_redline_url,
                        R.array.recommend_redline_info,
                        context.getResources().getString(R.string.redline));
            case 1:/*月度号用工结构*/
                return setRecommedData(
                        recommed_month_uesr,
                        R.array.recommend_month_user_title,
                        R.array.recommend_month_user_url,
                        R.array.recommend_month_user_info,
                        context.getResources().getString(R.string.month_uesr));
            default:
                break;
        }
        return null;
    }

    private List<RecommendBean> getRecommedImageThree(int position) {
        // Position 1 repeats the redline data and position 3 the sales trend data also used by
        // getRecommedImageTwo; positions outside 0 to 4 return null.
        switch (position) {
            case 4:/*平均毛利率*/
                return setRecommedData(
                        recommend_average_gross_profit_rate,
                        R.array.recommend_average_gross_profit_rate_title,
                        R.array.recommend_average_gross_profit_rate_url,
                        R.array.recommend_average_gross_profit_rate_info,
                        context.getResources().getString(R.string.average_gross_profit_rate));
            case 0:/*平均净利率*/
                return setRecommedData(
                        recommend_average_net_interest_rate,
                        R.array.recommend_average_net_interest_rate_title,
                        R.array.recommend_average_net_interest_rate_url,
                        R.array.recommend_average_net_interest_rate_info,
                        context.getResources().getString(R.string.average_net_interest_rate));
            case 1:/*毛利红线达标率*/
                return setRecommedData(
                        redlineImage,
                        R.array.recommend_redline_title,
                        R.array.recommend_redline_url,
                        R.array.recommend_redline_info,
                        context.getResources().getString(R.string.redline));
            case 2:/*日均销售额*/
                return setRecommedData(
                        recommend_day_sales_img,
                        R.array.recommend_sales_title,
                        R.array.recommend_sales_url,
                        R.array.recommend_sales_info,
                        context.getResources().getString(R.string.day_sales));
            case 3:/*销售额走势*/
                return setRecommedData(
                        recommed_sales_trend,
                        R.array.recommed_sales_trend_title,
                        R.array.recommed_sales_trend_url,
                        R.array.recommed_sales_trend_info,
                        context.getResources().getString(R.string.sales_trend));
            default:
                break;
        }
        return null;
    }

    private List<RecommendBean> getRecommedImageFour(int position) {
        // Position 1 reuses the same monthly user data as position 1 of getRecommedImageTwo;
        // positions outside 0 to 4 return null.
        switch (position) {
            case 0:/*月度人均产出*/
                return setRecommedData(
                        recommend_month_people_output_img,
                        R.array.recommend_month_people_output_title,
                        R.array.recommend_month_people_output_url,
                        R.array.recommend_month_people_output_info,
                        context.getResources().getString(R.string.month_people_output));
            case 2:/*出勤率*/
                return setRecommedData(
                        recommend_attendance_rate_img,
                        R.array.recommend_attendance_rate_title,
                        R.array.recommend_attendance_rate_url,
                        R.array.recommend_attendance_rate_info,
                        context.getResources().getString(R.string.attendance_rate));
            case 1:/*月度号用工结构*/
                return setRecommedData(
                        recommed_month_uesr,
                        R.array.recommend_month_user_title,
                        R.array.recommend_month_user_url,
                        R.array.recommend_month_user_info,
                        context.getResources().getString(R.string.month_uesr));
            case 4:/*月度人效*/
                return setRecommedData(
                        recommed_month_people,
                        R.array.recommend_month_people_title,
                        R.array.recommend_month_people_url,
                        R.array.recommend_month_people_info,
                        context.getResources().getString(R.string.month_people));
            case 3:/*附价值率*/
                return setRecommedData(
                        recommend_value_added_rates_img,
                        R.array.recommend_value_added_rates_title,
                        R.array.recommend_value_added_rates_url,
                        R.array.recommend_value_added_rates_info,
                        context.getResources().getString(R.string.value_added_rates));
            default:
                break;
        }
        return null;
    }

    /**
     * 推荐内容拼装
     *
     * @param id
     * @param title
     * @param info
     * @return
     */
    private List<RecommendBean> setRecommedData(int[] id, int title, int url, int info, String improve) {
        // title, url and info are string-array resource ids, and each array must hold at least
        // id.length entries or the loop throws. The improve label is copied into every bean, so
        // each entry in a flattened list still carries its item name.
        List<RecommendBean> list = new ArrayList<>();
        String[] titles = context.getResources().getStringArray(title);
        String[] urls = context.getResources().getStringArray(url);
        String[] infos = context.getResources().getStringArray(info);
        for (int i = 0; i < id.length; i++) {
            RecommendBean bean = new RecommendBean();
            bean.setImageResouce(id[i]);
            bean.setTitle(titles[i]);
            bean.setInfo(infos[i]);
            bean.setImprove(improve);
            // Relative paths are prefixed with the server base URL when the list is built, so a
            // later base URL change affects only lists built afterwards.
            bean.setUrl(ServerConfig.getBaseUrl() + urls[i]);
            list.add(bean);
        }
        return list;
    }

    /**
     * 推诊list数据
     *
     * @param score
     * @return
     */
    public List<RecommendBean> getRecommendRelationList(List<PlanBean> score) {
        // Concatenates the recommendation lists of all plans in plan order. It skips plans whose
        // list is null, which covers high and medium scores and unmatched positions. A null
        // argument throws NullPointerException.
        List<RecommendBean> list = new ArrayList<>();
        for (PlanBean bean : score) {
            if (bean.getRecommendBeanList() != null) {
                list.addAll(bean.getRecommendBeanList());
            }
        }
        return list;
    }
}
