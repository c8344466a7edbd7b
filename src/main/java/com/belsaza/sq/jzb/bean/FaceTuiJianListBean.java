package com.belsaza.sq.jzb.bean;

import java.util.List;

/**
 * assets/面对面推荐.json: response.result holds the recommended profiles.
 */
public class FaceTuiJianListBean {

    public ResponseBean response;

    public static class ResponseBean {
        public List<ResultBean> result;

        /** One profile; 面对面精选's profiles have the same fields. */
        public static class ResultBean {
            public String nickname;
            /** URL of the head image. */
            public String avatar;
        }
    }
}
