/*
 * Drives the status text of a menu analysis view through timed steps, using a Handler on the given
 * looper, and tracks a coarse analysis state. Setting the view starts the sequence: the second
 * status string at once, the third after 10 s and the fourth 5 s after that. finishAnalysis
 * cancels pending steps and starts the view's analysis. postDelayedTask also cancels them, then
 * shows the fifth string after 500 ms and runs a given task after a given delay. updateState and
 * updateTimeout derive the state and a size-based timeout from server data.
 */
package cn.quavedex.dxs.activity.dishes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.dishes.DishesHomePageBean;
import cn.quavedex.dxs.bean.dishes.DishesListBean;
import cn.quavedex.dxs.view.MenuAnalysisView;

import java.util.List;

public class DishesAnalysisContorller {

    public enum ShowType {
        ANALYSING(1), NORMAL(2);

        private int state;

        ShowType(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    public enum State {
        /**
         * Numeric codes are read through getState; the controller starts at STATE_NONE.
         */
        STATE_NONE(-2), STATE_COLLING(-1), STSTE_UNINITIALIZE(0), STATE_IDLE(1), STATE_READING(2), STATE_CHECKING_NETWORK(
            3), STATE_REQUESTING(4), STATE_COMPLETE(5);

        private int state;

        State(int index) {
            this.state = index;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    private Context context;
    private MenuAnalysisView analysisView;
    private int dishCount;
    private int timeout;
    private static final int MSG_ANALYSING_START = 1;
    private static final int MSG_READING_DATA = 2;
    private static final int MSG_CHECK_NETWORK = 3;
    private static final int MSG_REQUEST_DONE = 4;
    private static final int MSG_COMPLETE = 5;
    /**
     * The codes that cancelMessages removes; MSG_COMPLETE is not listed, so a pending completion
     * text is not cancelled.
     */
    private int[] stateMessages = new int[] { MSG_ANALYSING_START, MSG_READING_DATA, MSG_CHECK_NETWORK, MSG_REQUEST_DONE };
    private Looper looper;
    private State state;
    private Handler handler;

    DishesAnalysisContorller(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
        initHandler();
    }

    private void initHandler() {
        state = State.STATE_NONE;
        handler = new Handler(looper) {
            @Override public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The array is indexed 1 to 4 below, so it must hold at least five entries.
                String[] stateStrings = context.getResources().getStringArray(R.array.states_of_analysis);
                switch (msg.what) {
                    case MSG_ANALYSING_START:
                        analysisView.setStateTextWithAnimation(stateStrings[1]);
                        // Each step schedules the next: the reading text after 10 s, then the
                        // network text 5 s later; the network step schedules nothing further.
                        handler.sendEmptyMessageDelayed(MSG_READING_DATA, 10000);
                        break;
                    case MSG_READING_DATA:
                        analysisView.setStateTextWithAnimation(stateStrings[2]);
                        handler.sendEmptyMessageDelayed(MSG_CHECK_NETWORK, 5000);
                        break;
                    case MSG_CHECK_NETWORK:
                        analysisView.setStateTextWithAnimation(stateStrings[3]);
                        break;
                    case MSG_REQUEST_DONE:
                        analysisView.startAnalysis();
                        break;
                    case MSG_COMPLETE:
                        analysisView.setStateTextWithAnimation(stateStrings[4]);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * analysisView must already be set because the handled message calls into it.
     */
    void finishAnalysis() {
        cancelMessages();
        handler.sendEmptyMessage(MSG_REQUEST_DONE);
    }

    int getTimeout() {
        return timeout;
    }

    public State getState() {
        return state;
    }

    void cancelMessages() {
        for (int msg : stateMessages) {
            // Only these message codes are removed; a runnable queued by postDelayedTask is not
            // affected.
            if (handler.hasMessages(msg)) {
                handler.removeMessages(msg);
            }
        }
    }

    void updateState(DishesHomePageBean homePageBean) {
        int type = homePageBean.getShow();
        switch (type) {
            case 1:
            case 2:
                // For show values 1 and 2, zero days gives STATE_IDLE and any other count gives
                // STATE_COLLING; other show values leave the state as it is.
                if (homePageBean.getDays() == 0) {
                    state = State.STATE_IDLE;
                } else {
                    state = State.STATE_COLLING;
                }
                break;
            case 3:
                state = State.STSTE_UNINITIALIZE;
                break;
            default:
                break;
        }
    }

    void updateTimeout(int dishCount, List<DishesListBean> classifyList) {
        // Tiers by dish count: e.g. 120 dishes give 3000, 250 give 5000, and exactly 300 gives
        // 6000 because the fifth tier uses a strict less-than.
        if (dishCount <= 50) {
            timeout = 1000;
        } else if (dishCount <= 100) {
            timeout = 2000;
        } else if (dishCount <= 150) {
            timeout = 3000;
        } else if (dishCount <= 200) {
            timeout = 4000;
        } else if (dishCount < 300) {
            timeout = 5000;
        } else {
            timeout = 6000;
        }
        this.dishCount = dishCount;
    }

    void setAnalysisView(MenuAnalysisView analysisView) {
        this.analysisView = analysisView;
        // Sending the start message here means the view is set before any step runs.
        handler.sendEmptyMessage(MSG_ANALYSING_START);
    }

    void postDelayedTask(Runnable dishesComparisionHelper, int totalTimeout) {
        cancelMessages();
        // The completion text shows after 500 ms and the task runs after totalTimeout
        // milliseconds, both on this handler's looper.
        handler.sendEmptyMessageDelayed(MSG_COMPLETE, 500);
        handler.postDelayed(dishesComparisionHelper, totalTimeout);
    }
}
