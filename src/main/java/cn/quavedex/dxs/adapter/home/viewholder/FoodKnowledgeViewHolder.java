/*
 * Binds a home-page block of up to four article rows from a HomeTwoBean and sends taps on it to a
 * HomeArticlesView returned by getTag(). The three-argument constructor looks up every row view
 * once. bindItem then sets click listeners and fills each row through bindArticle, or through
 * showDefaultItems, which writes fixed placeholder content into all four rows when the list is
 * missing, empty or holds a null or default entry. Row listeners read the bean again at click time
 * and report the article then at their index, or null.
 */
package cn.quavedex.dxs.adapter.home.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.base.BaseViewHolder2;
import cn.quavedex.dxs.bean.home.ArticlesBean;
import cn.quavedex.dxs.bean.home.HomeTwoBean;
import cn.quavedex.dxs.bean.home.IndexDataBean;
import cn.quavedex.dxs.fragments.home.HomeArticlesView;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;

import java.util.List;

/**
 * <p> 餐饮小知识 <p>
 */
public class FoodKnowledgeViewHolder extends BaseViewHolder2<HomeTwoBean> {
    /**
     * Tapping it calls showArticlesLoading on the tag, when the tag is a HomeArticlesView.
     */
    private RelativeLayout foodKnowledgeLayout;
    /**
     * Tapping it calls hideArticlesLoading on the tag, when the tag is a HomeArticlesView.
     */
    private RelativeLayout moreLayout;
    private TextView itemNameThird;
    private ImageView itemImgThird;
    /**
     * Views of the four article rows follow. The answer view holds the read-count text built from
     * the article's read amount, and the label view holds the category text.
     */
    private ImageView fourthItemImage;
    private TextView fourthItemTitle;
    private TextView fourthItemAnswer;
    private TextView fourthItemLabel;
    private ImageView thirdItemImage;
    private TextView thirdItemTitle;
    private TextView thirdItemAnswer;
    private TextView thirdItemLabel;
    private ImageView secondItemImage;
    private TextView secondItemTitle;
    private TextView secondItemAnswer;
    private TextView secondItemLabel;
    private ImageView firstItemImage;
    private TextView firstItemTitle;
    private TextView firstItemAnswer;
    private TextView firstItemLabel;
    /**
     * Clickable row containers: a tap on the first row reports index 0 to onArticleClicked, and a
     * tap on the fourth row reports index 3.
     */
    private RelativeLayout thirdItemContainer;
    private RelativeLayout fourthItemContainer;
    private RelativeLayout firstItemContainer;
    private RelativeLayout secondItemContainer;

    /**
     * Looks up no child views, so every view field stays null; bindItem needs a holder made with
     * the three-argument constructor.
     */
    public FoodKnowledgeViewHolder(View itemView) {
        super(itemView);
    }

    public FoodKnowledgeViewHolder(@NonNull Context context, int viewId, ViewGroup parent) {
        super(context, viewId, parent);
        // Each view is found once here, so every bind only changes text, images, visibility and
        // listeners.
        foodKnowledgeLayout = (RelativeLayout) itemView.findViewById(R.id.item_food_knowledge);
        moreLayout = (RelativeLayout) itemView.findViewById(R.id.item_more);
        itemNameThird = (TextView) itemView.findViewById(R.id.item_name_third);
        itemImgThird = (ImageView) itemView.findViewById(R.id.item_img_third);
        fourthItemContainer = (RelativeLayout) itemView.findViewById(R.id.item_container_4);
        fourthItemImage = (ImageView) itemView.findViewById(R.id.item_img_4);
        fourthItemAnswer = (TextView) itemView.findViewById(R.id.item_answer_4);
        fourthItemLabel = (TextView) itemView.findViewById(R.id.item_label_4);
        fourthItemTitle = (TextView) itemView.findViewById(R.id.item_title_4);
        thirdItemContainer = (RelativeLayout) itemView.findViewById(R.id.item_container_3);
        thirdItemImage = (ImageView) itemView.findViewById(R.id.item_img_3);
        thirdItemAnswer = (TextView) itemView.findViewById(R.id.item_answer_3);
        thirdItemLabel = (TextView) itemView.findViewById(R.id.item_label_3);
        thirdItemTitle = (TextView) itemView.findViewById(R.id.item_title_3);
        secondItemContainer = (RelativeLayout) itemView.findViewById(R.id.item_container_2);
        secondItemImage = (ImageView) itemView.findViewById(R.id.item_img_2);
        secondItemAnswer = (TextView) itemView.findViewById(R.id.item_answer_2);
        secondItemLabel = (TextView) itemView.findViewById(R.id.item_label_2);
        secondItemTitle = (TextView) itemView.findViewById(R.id.item_title_2);
        firstItemContainer = (RelativeLayout) itemView.findViewById(R.id.item_container_1);
        firstItemImage = (ImageView) itemView.findViewById(R.id.item_img_1);
        firstItemAnswer = (TextView) itemView.findViewById(R.id.item_answer_1);
        firstItemLabel = (TextView) itemView.findViewById(R.id.item_label_1);
        firstItemTitle = (TextView) itemView.findViewById(R.id.item_title_1);
    }

    /**
     * Listeners are set anew on every bind and capture this call's data, replacing those of any
     * earlier bind. Only the first four articles are shown, and rows beyond the list's size keep
     * whatever an earlier bind put in them.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, HomeTwoBean data) {
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getTag() is checked on each tap rather than at bind time, so a tag set after
                // binding still takes effect.
                if (getTag() != null && getTag() instanceof HomeArticlesView) {
                    ((HomeArticlesView) getTag()).hideArticlesLoading();
                }
            }
        });
        firstItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Falls back to onArticleClicked(null, 0) when the index data, the list or its
                // first entry is missing, so inside this branch the row index is always reported.
                if (getTag() != null && getTag() instanceof HomeArticlesView) {
                    IndexDataBean indexData = data.getIndexData();
                    if (null == indexData) {
                        ((HomeArticlesView) getTag()).onArticleClicked(null, 0);
                        return;
                    }
                    List<ArticlesBean> beans = indexData.getArticles();
                    if (null != beans && !beans.isEmpty()) {
                        if (null != beans.get(0)) {
                            ((HomeArticlesView) getTag()).onArticleClicked(beans.get(0), 0);
                        } else {
                            ((HomeArticlesView) getTag()).onArticleClicked(null, 0);
                        }
                    } else {
                        ((HomeArticlesView) getTag()).onArticleClicked(null, 0);
                    }

                }
            }
        });
        secondItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getTag() != null && getTag() instanceof HomeArticlesView) {
                    IndexDataBean indexData = data.getIndexData();
                    if (null == indexData) {
                        ((HomeArticlesView) getTag()).onArticleClicked(null, 1);
                        return;
                    }
                    List<ArticlesBean> beans = indexData.getArticles();
                    // Needs at least two entries for index 1; for example, a list of one article
                    // reports onArticleClicked(null, 1).
                    if (null != beans && !beans.isEmpty() && beans.size() >= 2) {
                        if (null != beans.get(1)) {
                            ((HomeArticlesView) getTag()).onArticleClicked(beans.get(1), 1);
                        } else {
                            ((HomeArticlesView) getTag()).onArticleClicked(null, 1);
                        }
                    } else {
                        ((HomeArticlesView) getTag()).onArticleClicked(null, 1);
                    }
                }
            }
        });
        thirdItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getTag() != null && getTag() instanceof HomeArticlesView) {
                    IndexDataBean indexData = data.getIndexData();
                    if (null == indexData) {
                        ((HomeArticlesView) getTag()).onArticleClicked(null, 2);
                        return;
                    }
                    List<ArticlesBean> beans = indexData.getArticles();
                    // Needs at least three entries; with only two, index 2 is reported with a null
                    // article.
                    if (null != beans && !beans.isEmpty() && beans.size() >= 3) {
                        if (null != beans.get(2)) {
                            ((HomeArticlesView) getTag()).onArticleClicked(beans.get(2), 2);
                        } else {
                            ((HomeArticlesView) getTag()).onArticleClicked(null, 2);
                        }
                    } else {
                        ((HomeArticlesView) getTag()).onArticleClicked(null, 2);
                    }
                }
            }
        });
        fourthItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getTag() != null && getTag() instanceof HomeArticlesView) {
                    IndexDataBean indexData = data.getIndexData();
                    if (null == indexData) {
                        ((HomeArticlesView) getTag()).onArticleClicked(null, 3);
                        return;
                    }
                    List<ArticlesBean> beans = indexData.getArticles();
                    // Four or more entries pass the article at index 3; anything shorter passes
                    // null.
                    if (null != beans && !beans.isEmpty() && beans.size() >= 4) {
                        if (null != beans.get(3)) {
                            ((HomeArticlesView) getTag()).onArticleClicked(beans.get(3), 3);
                        } else {
                            ((HomeArticlesView) getTag()).onArticleClicked(null, 3);
                        }
                    } else {
                        ((HomeArticlesView) getTag()).onArticleClicked(null, 3);
                    }

                }
            }
        });

        foodKnowledgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getTag() != null && getTag() instanceof HomeArticlesView) {
                    ((HomeArticlesView) getTag()).showArticlesLoading();
                }
            }
        });
        IndexDataBean indexData = data.getIndexData();
        // With no index data, the rows are left untouched and keep whatever they showed before.
        if (null == indexData) {
            return;
        }
        List<ArticlesBean> articles = indexData.getArticles();
        // A null list gets the placeholder rows, the same as an empty one below.
        if (null == articles) {
            showDefaultItems();
            return;
        }
        int size = articles.size();
        if (size > 0) {
            // Stops at four because the block has four rows, so longer lists are cut after index
            // 3.
            for (int loop = 0; loop < size && loop < 4; loop++) {
                ArticlesBean article = articles.get(loop);
                // A null or default entry resets all four rows to placeholders, including rows
                // already bound earlier in this loop, while later entries still bind over them.
                // For example, [a, null, c] ends with row 3 showing c and rows 1, 2 and 4 showing
                // placeholders.
                if (null == article || article.isDefaultData() ) {
                    showDefaultItems();
                } else {
                    bindArticle(article, loop);
                }
            }
        } else {
            //可能传入的数据就是为空的
            showDefaultItems();
        }
    }

    /**
     * Writes fixed titles from string resources, fixed labels, fixed count text and bundled
     * drawables into all four rows. It also makes every row view visible again, undoing a label
     * that bindArticle hid. Counts are formatted as the number followed by 查看, giving for example
     * "15355 查看".
     */
    private void showDefaultItems() {
        //第一个默认值
        firstItemTitle.setVisibility(View.VISIBLE);
        firstItemImage.setVisibility(View.VISIBLE);
        firstItemAnswer.setVisibility(View.VISIBLE);
        firstItemLabel.setVisibility(View.VISIBLE);
        firstItemTitle.setText(R.string.home_food_knowledge_item_name_1);
        firstItemLabel.setText("热点案例");
        firstItemAnswer.setText(String.format("%1$s 查看", "15355"));
        firstItemImage.setImageResource(R.drawable.icon_food_knowledge_1);
        //第二个默认值
        secondItemTitle.setVisibility(View.VISIBLE);
        secondItemImage.setVisibility(View.VISIBLE);
        secondItemAnswer.setVisibility(View.VISIBLE);
        secondItemLabel.setVisibility(View.VISIBLE);
        secondItemTitle.setText(R.string.home_food_knowledge_item_name_2);
        secondItemLabel.setText("热点案例");
        secondItemAnswer.setText(String.format("%1$s 查看", "11877"));
        secondItemImage.setImageResource(R.drawable.icon_food_knowledge_2);
        //第三个默认值
        thirdItemTitle.setVisibility(View.VISIBLE);
        thirdItemImage.setVisibility(View.VISIBLE);
        thirdItemAnswer.setVisibility(View.VISIBLE);
        thirdItemLabel.setVisibility(View.VISIBLE);
        thirdItemTitle.setText(R.string.home_food_knowledge_item_name_3);
        thirdItemLabel.setText("餐饮干货");
        thirdItemAnswer.setText(String.format("%1$s 查看", "7509"));
        thirdItemImage.setImageResource(R.drawable.icon_food_knowledge_3);
        //第四个默认值
        fourthItemTitle.setVisibility(View.VISIBLE);
        fourthItemImage.setVisibility(View.VISIBLE);
        fourthItemAnswer.setVisibility(View.VISIBLE);
        fourthItemLabel.setVisibility(View.VISIBLE);
        fourthItemTitle.setText(R.string.home_food_knowledge_item_name_4);
        fourthItemLabel.setText("餐饮干货");
        fourthItemAnswer.setText(String.format("%1$s 查看", "4722"));
        fourthItemImage.setImageResource(R.drawable.icon_food_knowledge_4);
    }

    /**
     * Fills one row, chosen by loop from 0 to 3, with the article's title, a category label,
     * read-count text and a rounded image. All four views are made visible first, so a row hidden
     * by an earlier bind shows again.
     */
    private void bindArticle(@NonNull ArticlesBean article, int loop) {
        int read_amount = article.getRead_amount();
        String number;
        // Read amounts above 100000 are capped in the text: 250000 gives "100000+ 查看", while
        // 100000 itself gives "100000 查看" and 42 gives "42 查看".
        if (read_amount > 100000){
            number = "100000+ 查看";
        } else {
            number = read_amount+" 查看";
        } 
        switch (loop) {
            case 0:
                firstItemTitle.setVisibility(View.VISIBLE);
                firstItemImage.setVisibility(View.VISIBLE);
                firstItemAnswer.setVisibility(View.VISIBLE);
                firstItemLabel.setVisibility(View.VISIBLE);
                firstItemTitle.setText(article.getTitle());
                // Type 1 and type 2 get their fixed label text. Any other type hides the label
                // with INVISIBLE, which keeps its space in the row.
                if (1 == article.getType()) {
                    firstItemLabel.setText("热点案例");
                } else if (2 == article.getType()) {
                    firstItemLabel.setText("餐饮干货");
                } else {
                    firstItemLabel.setVisibility(View.INVISIBLE);
                }
                firstItemAnswer.setText(number);
                // The image is loaded through ImageLoadHelper with the small placeholder drawable
                // and 5 passed for the rounded corners; the other cases repeat this for their own
                // views.
                ImageLoadHelper.loadRoundedCorners(getContext(), article.getImg(), firstItemImage, R.drawable.icon_small_place_holder,
                        5);
                break;
            case 1:
                secondItemTitle.setVisibility(View.VISIBLE);
                secondItemImage.setVisibility(View.VISIBLE);
                secondItemAnswer.setVisibility(View.VISIBLE);
                secondItemLabel.setVisibility(View.VISIBLE);
                secondItemTitle.setText(article.getTitle());
                if (1 == article.getType()) {
                    secondItemLabel.setText("热点案例");
                } else if (2 == article.getType()) {
                    secondItemLabel.setText("餐饮干货");
                } else {
                    secondItemLabel.setVisibility(View.INVISIBLE);
                }
                secondItemAnswer.setText(number);
                ImageLoadHelper.loadRoundedCorners(getContext(), article.getImg(), secondItemImage, R.drawable.icon_small_place_holder,
                        5);
                break;
            case 2:
                thirdItemTitle.setVisibility(View.VISIBLE);
                thirdItemImage.setVisibility(View.VISIBLE);
                thirdItemAnswer.setVisibility(View.VISIBLE);
                thirdItemLabel.setVisibility(View.VISIBLE);
                thirdItemTitle.setText(article.getTitle());
                if (1 == article.getType()) {
                    thirdItemLabel.setText("热点案例");
                } else if (2 == article.getType()) {
                    thirdItemLabel.setText("餐饮干货");
                } else {
                    thirdItemLabel.setVisibility(View.INVISIBLE);
                }
                thirdItemAnswer.setText(number);
                ImageLoadHelper.loadRoundedCorners(getContext(), article.getImg(), thirdItemImage, R.drawable.icon_small_place_holder,
                        5);
                break;
            case 3:
                fourthItemTitle.setVisibility(View.VISIBLE);
                fourthItemImage.setVisibility(View.VISIBLE);
                fourthItemAnswer.setVisibility(View.VISIBLE);
                fourthItemLabel.setVisibility(View.VISIBLE);
                fourthItemTitle.setText(article.getTitle());
                if (1 == article.getType()) {
                    fourthItemLabel.setText("热点案例");
                } else if (2 == article.getType()) {
                    fourthItemLabel.setText("餐饮干货");
                } else {
                    fourthItemLabel.setVisibility(View.INVISIBLE);
                }
                fourthItemAnswer.setText(number);
                ImageLoadHelper.loadRoundedCorners(getContext(), article.getImg(), fourthItemImage, R.drawable.icon_small_place_holder,
                        5);
                break;
            default:
                //需要隐藏所有条目
                hideAllItems();
                break;

        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the rows stay in the layout and keep their size while
     * blank.
     */
    private void hideAllItems() {
        firstItemTitle.setVisibility(View.INVISIBLE);
        firstItemImage.setVisibility(View.INVISIBLE);
        firstItemLabel.setVisibility(View.INVISIBLE);
        firstItemAnswer.setVisibility(View.INVISIBLE);
        secondItemTitle.setVisibility(View.INVISIBLE);
        secondItemImage.setVisibility(View.INVISIBLE);
        secondItemLabel.setVisibility(View.INVISIBLE);
        secondItemAnswer.setVisibility(View.INVISIBLE);
        thirdItemTitle.setVisibility(View.INVISIBLE);
        thirdItemImage.setVisibility(View.INVISIBLE);
        thirdItemLabel.setVisibility(View.INVISIBLE);
        thirdItemAnswer.setVisibility(View.INVISIBLE);
        fourthItemTitle.setVisibility(View.INVISIBLE);
        fourthItemImage.setVisibility(View.INVISIBLE);
        fourthItemLabel.setVisibility(View.INVISIBLE);
        fourthItemAnswer.setVisibility(View.INVISIBLE);
    }
}
