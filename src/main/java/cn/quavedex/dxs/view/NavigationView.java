/*
 * Three-tab header whose tabs are the data center, small questions and food knowledge, inflated
 * from view_home_head_navigation. A click on a tab container reports position 0, 1 or 2 to the
 * OnSwitchNavigationClickListener. The click does not change the highlight itself; setSelect does
 * that by recolouring the texts and showing one indicator. The perform*Click helpers simulate a
 * click on a container, so they reach the listener only after setOnSwitchNavigationClickListener
 * has installed the click handlers.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public class NavigationView extends FrameLayout{
    private RelativeLayout dataCenterContainer;
    private TextView dataCenterIndicate;
    private TextView dataCenterContent;
    private RelativeLayout smallQuestionContainer;
    private TextView smallQuestionIndicate;
    private TextView smallQuestionContent;
    private RelativeLayout foodKnowledgeContainer;
    private TextView foodKnowledgeIndicate;
    private TextView foodKnowledgeContent;
    private OnSwitchNavigationClickListener switchListener;

    public OnSwitchNavigationClickListener getOnSwitchNavigationClickListener() {
        return switchListener;
    }

    /**
     * Positions passed are 0 for the data center, 1 for small questions and 2 for food knowledge.
     */
    public interface OnSwitchNavigationClickListener{
        void onSwitchNavigation(@NonNull NavigationView view, int position);
    }

    /**
     * 0 数据中心， 1 小问题， 2 食材
     */
    private int selectPos;

    /**
     * Every constructor calls initViews, so the child fields are set before any other method runs.
     */
    public NavigationView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public NavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * The layout is inflated attached to this, so the returned view is this and the lookups search
     * its children. Later methods use these fields without null checks.
     */
    private void initViews(@NonNull Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_home_head_navigation, this,true);
        foodKnowledgeContainer =  (RelativeLayout)view.findViewById(R.id.food_knowledge);
        foodKnowledgeIndicate = (TextView)view.findViewById(R.id.food_knowledge_indicate);
        foodKnowledgeContent = (TextView)view.findViewById(R.id.food_knowledge_content);
        smallQuestionContainer =  (RelativeLayout)view.findViewById(R.id.small_question);
        smallQuestionIndicate = (TextView)view.findViewById(R.id.small_question_indicate);
        smallQuestionContent = (TextView)view.findViewById(R.id.small_question_content);
        dataCenterContainer = (RelativeLayout)view.findViewById(R.id.data_center_container);
        dataCenterIndicate = (TextView)view. findViewById(R.id.data_center_indicate);
        dataCenterContent = (TextView)view.findViewById(R.id.data_center_content);
    }

    /**
     * Triggers the container's click handler, which reports position 0 if a listener was set.
     */
    public void performDataCenterClick(){
        dataCenterContainer.performClick();
    }

    public void performFoodKnowledgeClick(){
        foodKnowledgeContainer.performClick();
    }

    public void performSmallQuestionClick(){
        smallQuestionContainer.performClick();
    }

    /**
     * Each call replaces all three click handlers. The handlers use the listener passed in, so
     * passing null installs handlers that do nothing.
     */
    public void setOnSwitchNavigationClickListener(OnSwitchNavigationClickListener listener){
        switchListener = listener;
        dataCenterContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onSwitchNavigation(NavigationView.this, 0);
                }
            }
        });
        smallQuestionContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onSwitchNavigation(NavigationView.this, 1);
                }
            }
        });
        foodKnowledgeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onSwitchNavigation(NavigationView.this, 2);
                }
            }
        });
    }

    /**
     * Any value other than 1 or 2 falls to the default and highlights the data center, but
     * selectPos keeps the raw value. For example, setSelect(5) shows the data center while
     * getSelectPos returns 5.
     */
    public void setSelect(int pos){
        selectPos = pos;
        switch (pos){
            case 0:
            default:
                // The chosen tab gets color_4785FF and a visible indicator. The others get
                // color_2C334A and an indicator set to GONE.
                dataCenterContent.setTextColor(getResources().getColor(R.color.color_4785FF));
                dataCenterIndicate.setVisibility(View.VISIBLE);
                smallQuestionContent.setTextColor(getResources().getColor(R.color.color_2C334A));
                smallQuestionIndicate.setVisibility(View.GONE);
                foodKnowledgeContent.setTextColor(getResources().getColor(R.color.color_2C334A));
                foodKnowledgeIndicate.setVisibility(View.GONE);
                break;
            case 1:
                dataCenterContent.setTextColor(getResources().getColor(R.color.color_2C334A));
                dataCenterIndicate.setVisibility(View.GONE);
                smallQuestionContent.setTextColor(getResources().getColor(R.color.color_4785FF));
                smallQuestionIndicate.setVisibility(View.VISIBLE);
                foodKnowledgeContent.setTextColor(getResources().getColor(R.color.color_2C334A));
                foodKnowledgeIndicate.setVisibility(View.GONE);
                break;
            case 2:
                dataCenterContent.setTextColor(getResources().getColor(R.color.color_2C334A));
                dataCenterIndicate.setVisibility(View.GONE);
                smallQuestionContent.setTextColor(getResources().getColor(R.color.color_2C334A));
                smallQuestionIndicate.setVisibility(View.GONE);
                foodKnowledgeContent.setTextColor(getResources().getColor(R.color.color_4785FF));
                foodKnowledgeIndicate.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Records the position without updating the views, so the highlighted tab can differ from
     * selectPos until setSelect is called.
     */
    public void setSelectPos(int pos) {
        selectPos = pos;
    }

    public int getSelectPos() {
        return selectPos;
    }
}
