package cn.quavedex.dxs.fragments.home;

import cn.quavedex.dxs.bean.home.ArticlesBean;

/**
 * 首页餐饮小知识行的点击。
 */
public interface HomeArticlesView extends IHomeOnClickListener {

    /**
     * 标题: 食安培训
     */
    void showArticlesLoading();

    /**
     * 更多: 文章列表
     */
    void hideArticlesLoading();

    /**
     * 第 position 篇文章; bean 为空时按位置打开默认文章
     */
    void onArticleClicked(ArticlesBean bean, int position);
}
