/*
 * Response holding a last message's start time and nick name, both as strings. start_time and its
 * getStart_time and setStart_time accessors keep the snake_case key spelling, so renaming them
 * changes what a by-name mapping reads. Time is an inner class tied to its response.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

public class LastMsgResponse extends BaseResponse {

    public Time data;

    public Time getData() {
        return data;
    }

    public void setData(Time data) {
        this.data = data;
    }

    public class Time {
        public String start_time;
        public String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getStart_time() {

            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }
}
