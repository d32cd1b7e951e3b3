/*
 * Replaces the title slot of a base title bar with a control of two or three tabs, and disables
 * the left and right buttons. TabView inflates three tab containers from a layout and fills them
 * from a "tabs" JSON array. With three tabs, the second title goes to the third container and the
 * third title to the second, so indexes are remapped in both directions. A tap highlights the
 * tapped tab through selectTab. Only when the selection really changed is a tabChange event,
 * carrying the index in array order, posted to the inherited callback.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.titans.utils.DensityUtils;
import com.sankuai.meituan.android.knb.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabTitleBar extends BaseTitleBar {

    public TabTitleBar(Context context) {
        super(context);
    }

    public TabTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TitleBarItem createTitleView() {
        return new TabView(getContext());
    }

    /**
     * The tab bar shows no left or right text buttons, so both setters are overridden to leave it
     * unchanged.
     */
    @Override
    public void setRightButton(String text, String textColor, boolean showDot, OnClickListener listener) {
        // do nothing
    }

    @Override
    public void setLeftButton(String text, String textColor, boolean showDot, OnClickListener listener) {
        // do nothing
    }

    @Override
    public void hideOptionViews() {
        super.hideOptionViews();

        // After the base handling, both option views are also forced to GONE.
        optionViewFirst.setVisibility(GONE);
        optionViewSecond.setVisibility(GONE);
    }

    private class TabView extends LinearLayout implements OnClickListener, TitleBarItem {
        /**
         * Slots 0 to 2 hold the tab1 to tab3 views; findViewById yields null for an id the layout
         * lacks, which is why slot 2 is null-checked elsewhere.
         */
        private LinearLayout[] tabContainers = new LinearLayout[3];
        private TextView[] titleViews = new TextView[3];
        /**
         * -1 means nothing is selected yet, so the selectTab(0) call in initViews is not skipped
         * as a repeat.
         */
        private int selectedIndex = -1;
        /**
         * Stays 0 until titles are set, then holds 2 or 3, and drives the index remapping in
         * dispatchTabChange.
         */
        private int tabCount = 0;

        public TabView(Context context) {
            this(context, null);
        }

        public TabView(Context context, AttributeSet attrs) {
            super(context, attrs);

            initViews(context);
        }

        private void initViews(Context context) {
            setGravity(Gravity.CENTER_HORIZONTAL);
            inflate(context, R.layout.titans_title_bar_tab_layout, this);

            tabContainers[0] = (LinearLayout) findViewById(R.id.tab1);
            tabContainers[2] = (LinearLayout) findViewById(R.id.tab3);
            titleViews[0] = (TextView) findViewById(R.id.title1);
            tabContainers[1] = (LinearLayout) findViewById(R.id.tab2);
            titleViews[1] = (TextView) findViewById(R.id.title2);
            titleViews[2] = (TextView) findViewById(R.id.title3);

            // The first container is highlighted before any titles arrive.
            selectTab(0);

            tabContainers[0].setOnClickListener(this);
            tabContainers[1].setOnClickListener(this);

            if (tabContainers[2] != null) {
                tabContainers[2].setOnClickListener(this);
            }
        }

        private boolean selectTab(int index) {
            // Selecting the current tab again returns false, and that keeps onClick from posting a
            // repeat event.
            if (selectedIndex == index) {
                return false;
            }

            // Each branch gives the chosen container its pressed background and white text, and
            // resets the others to the normal background and hint colour; the third container is
            // touched only when its views exist.
            if (index == 0) {
                selectedIndex = index;
                tabContainers[0].setBackgroundResource(R.drawable.zeus_tab_left_press);
                titleViews[0].setTextColor(Color.WHITE);
                tabContainers[1].setBackgroundResource(R.drawable.zeus_tab_right_normal);
                titleViews[1].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                if (tabContainers[2] != null && titleViews[2] != null) {
                    tabContainers[2].setBackgroundResource(R.drawable.zeus_tab_mid_normal);
                    titleViews[2].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                }
            } else if (index == 1) {
                selectedIndex = index;
                tabContainers[0].setBackgroundResource(R.drawable.zeus_tab_left_normal);
                titleViews[0].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                tabContainers[1].setBackgroundResource(R.drawable.zeus_tab_right_press);
                titleViews[1].setTextColor(Color.WHITE);
                if (tabContainers[2] != null && titleViews[2] != null) {
                    tabContainers[2].setBackgroundResource(R.drawable.zeus_tab_mid_normal);
                    titleViews[2].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                }
            } else if (index == 2) {
                selectedIndex = index;
                tabContainers[0].setBackgroundResource(R.drawable.zeus_tab_left_normal);
                titleViews[0].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                tabContainers[1].setBackgroundResource(R.drawable.zeus_tab_right_normal);
                titleViews[1].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                tabContainers[2].setBackgroundResource(R.drawable.zeus_tab_mid_press);
                titleViews[2].setTextColor(Color.WHITE);
            }

            return true;
        }

        private void setTabTitles(String[] titlesArray) {
            if (titlesArray == null) {
                return;
            }

            // Any count other than 2 or 3 throws instead of being trimmed or padded.
            if (titlesArray.length != 3 && titlesArray.length != 2) {
                throw new RuntimeException("Tab的数量只能是2或者3");
            }

            tabCount = titlesArray.length;

            // With two titles the third container is hidden; with three, array entry 1 goes to the
            // third container and entry 2 to the second.
            if (titlesArray.length == 2) {
                titleViews[0].setText(titlesArray[0]);
                titleViews[1].setText(titlesArray[1]);

                tabContainers[2].setVisibility(GONE);
            } else if (titlesArray.length == 3) {
                titleViews[0].setText(titlesArray[0]);
                titleViews[1].setText(titlesArray[2]);

                titleViews[2].setText(titlesArray[1]);
                tabContainers[2].setVisibility(VISIBLE);
            }
        }

        @Override
        public void setTitleHtml(String htmlTitle) {
            // do nothing
        }

        @Override
        public String getTitle() {
            // The control has no single title text, so an empty string is returned.
            return "";
        }

        @Override
        public int measureWidth() {
            // A fixed 228dp, converted to pixels, whatever the tab titles are.
            return DensityUtils.dipToPx(getContext(), 228.0F);
        }

        @Override
        public void onClick(View v) {
            boolean indexChanged = false;

            // Only the three containers are registered as listeners; a view that matches none
            // leaves indexChanged false.
            if (v == tabContainers[0]) {
                indexChanged = selectTab(0);
            } else if (v == tabContainers[1]) {
                indexChanged = selectTab(1);
            } else if (v == tabContainers[2]) {
                indexChanged = selectTab(2);
            }

            if (indexChanged) {
                // The event is posted to run after the current click handling, and only when the
                // selection moved.
                post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchTabChange();
                    }
                });
            }
        }

        private void dispatchTabChange() {

            // Converts the container index back to the titles-array index. Example with three
            // tabs: the third container (selectedIndex 2) reports 1, the second container reports
            // 2, and the first stays 0. With two tabs, container 2 would map to 1. With no titles
            // set, the index passes through unchanged.
            int tabIndex = selectedIndex;

            if (tabCount == 2 && tabIndex == 2) {
                tabIndex = 1;
            } else if (tabCount == 3) {
                if (selectedIndex == 1) {
                    tabIndex = 2;
                } else if (selectedIndex == 2) {
                    tabIndex = 1;
                }
            }

            // No event is built when no callback is set.
            if (callback != null) {
                JSONObject event = new JSONObject();
                try {
                    event.put("event", "tabChange");
                    event.put("index", tabIndex);
                    callback.onTitleEvent(event);
                } catch (JSONException ignored) {

                }
            }
        }

        @Override
        public void setTitleContentParams(JSONObject config) {
            JSONArray optJSONArray = config.optJSONArray("tabs");
            // A config without a tabs array leaves the current titles as they are.
            if (optJSONArray == null) {
                return;
            }

            int length = optJSONArray.length();

            // If reading any element throws JSONException, no titles are applied. The
            // RuntimeException that setTabTitles throws for a wrong count is not caught here, so
            // it reaches the caller.
            try {
                String[] titles = new String[length];
                for (int i = 0; i < length; i++) {

                    titles[i] = optJSONArray.getString(i);
                }

                setTabTitles(titles);

            } catch (JSONException ignored) {

            }
        }
    }
}
