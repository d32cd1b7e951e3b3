package cn.quavedex.dxs.shops;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.DiagnosisInfoBean;
import cn.quavedex.dxs.bean.DiagnosisResult;
import cn.quavedex.dxs.bean.DiagnosisReventListBean;
import cn.quavedex.dxs.bean.PlanBean;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.net.response.DiagnosisResponse;
import cn.quavedex.dxs.net.response.DiagnosisReventListResponse;

/**
 * 经营诊断 (DiagnosisActivity): the current shop's three score pages; metrics under 70 pick the articles
 * of those metrics (getTagIdsByScore), get the plan with the server's message, and 70 and up get the
 * good/excellent text.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisRulesTest {
    private ShopBackend backend;

    @Before
    public void start() throws Exception {
        backend = new ShopBackend("13800000001");
        ServerConfig.loadEnvironmentConfig(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static List<String> titles(List<DiagnosisReventListBean.DiagnosisReventBean> page) {
        List<String> ids = new ArrayList<>();
        for (DiagnosisReventListBean.DiagnosisReventBean b : page) {
            ids.add(b.getId());
        }
        return ids;
    }

    @Test
    public void lowScoresPickTheirArticles() throws Exception {
        DiagnosisResponse d = backend.post("dxs-api/app/v1/getDiagnosticAnalysis", "10001", DiagnosisResponse.class, "type", "1");
        assertEquals(3, d.getData().size());
        // 雷达图顺序: score2..score5, score1 (与 title1 的图标同序)
        assertArrayEquals(new double[]{64, 91, 75, 58, 82}, d.getDiagnosisInfo(0), 0);

        String tags = "";
        for (int page = 0; page < 3; page++) {
            DiagnosisInfoBean b = d.getData().get(page);
            double[] s = {b.getScore1(), b.getScore2(), b.getScore3(), b.getScore4(), b.getScore5()};
            tags += (page == 0 ? "" : ",") + DiagnosisReventListBean.DiagnosisReventBean.getTagIdsByScore(page, s);
        }
        // 经营: 月度坪效(2) 销售额走势(4); 坪效: 红线达标率(1); 效率: 人月毛利贡献额(9) 附加值率(12)
        assertEquals("2_4,1,9_12", tags);

        DiagnosisReventListResponse articles = backend.post("ces-web/user/api/appService/analysisArticleList", "10001",
                DiagnosisReventListResponse.class, "art_tags", tags, "source", "0");
        assertEquals(java.util.Arrays.asList("503", "508"), titles(articles.getData().getPage0()));
        assertEquals(java.util.Arrays.asList("508"), titles(articles.getData().getPage1()));
        assertEquals(java.util.Arrays.asList("507", "508"), titles(articles.getData().getPage2()));
    }

    @Test
    public void plansCarryTheServersMessageUnderTheirMetric() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DiagnosisResponse d = backend.post("dxs-api/app/v1/getDiagnosticAnalysis", "10001", DiagnosisResponse.class, "type", "1");
        String[] title1 = app.getResources().getStringArray(R.array.title1);

        List<PlanBean> plans = new DiagnosisResult(app).getMinSocreAndPlan(1, title1, d.getDiagnosisInfo(0), d.getData().get(0).getMsgData());

        assertEquals(5, plans.size());
        assertEquals("月度坪效", plans.get(0).getImprove());
        assertTrue(plans.get(0).getPlan(), plans.get(0).getPlan().contains("月度坪效得分64"));
        assertTrue(plans.get(0).getRecommendBeanList() != null);
        assertEquals(app.getString(R.string.highscore), plans.get(1).getPlan());
        assertEquals(app.getString(R.string.mediu_score), plans.get(2).getPlan());
        assertTrue(plans.get(3).getPlan().contains("销售额走势得分58"));
    }
}
